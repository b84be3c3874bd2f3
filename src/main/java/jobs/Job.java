package jobs;

import java.util.concurrent.CancellationException;

/** Work that runs until it completes or is cancelled. */
public interface Job {
    void cancel(CancellationException cause);
}
