package storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** A database's observers, each under its subscriber; lock guards map. */
public final class Registry {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map<Subscriber, EntryState> map = new LinkedHashMap<>();
}
