/*
 * Tests that OnceRunnable.dispose runs runOnce a single time. On the main thread it runs at once;
 * from other threads the work is posted to the main looper.
 */
package app.once;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OnceRunnableTest {
    private final List<Thread> runs = new ArrayList<>();
    private final OnceRunnable once = new OnceRunnable() {
        @Override
        public void runOnce() {
            runs.add(Thread.currentThread());
        }
    };

    @Test
    public void disposeOnMainThreadRunsAtOnceAndOnlyOnce() {
        // Robolectric treats the test thread as the main thread, so the first dispose runs runOnce
        // right away.
        once.dispose();
        assertEquals(1, runs.size());
        once.dispose();
        assertEquals(1, runs.size());
    }

    @Test
    public void disposeElsewhereRunsOnceOnTheMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        // Four background threads each call dispose, but none of them runs runOnce itself.
        for (int i = 0; i < 4; i++) {
            threads.add(new Thread(once::dispose));
        }
        for (Thread thread : threads) {
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(0, runs.size());

        // Idling the main looper runs the posted work, and only once despite four disposes.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.size());
        assertSame(Looper.getMainLooper().getThread(), runs.get(0));
        once.dispose();
        assertEquals(1, runs.size());
    }
}
