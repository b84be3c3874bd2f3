/*
 * Checks that WorkerThread runs the Runnable it was given on the thread itself. join waits until
 * the work has recorded its current thread, which must be the WorkerThread object.
 */
package app.thread;

import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class WorkerThreadTest {
    @Test
    public void runsTheHoldersWorkOnItself() throws InterruptedException {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        WorkerThread thread = new WorkerThread(() -> ranOn.set(Thread.currentThread()));
        thread.start();
        thread.join();
        assertSame(thread, ranOn.get());
    }
}
