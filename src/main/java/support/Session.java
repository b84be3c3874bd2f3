package support;

import sync.LockObject;

/** State shared under a mutex: count is read and written only while holding mutex. */
public class Session {
    public final Object mutex = new LockObject();
    public int count;
}
