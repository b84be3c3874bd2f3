/*
 * Checks that starting the Robolectric application from the manifest sets App.instance to that
 * same application object, then prints its package name.
 */
package com.example.automator;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void hostCreatesAppFromManifest() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        System.out.println("App started: " + App.instance.getPackageName());
    }
}
