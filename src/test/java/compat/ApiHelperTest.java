/*
 * Checks that each ApiHelper wrapper passes its arguments to the platform call it wraps. The calls
 * cover clipping a canvas, setting font variation on a paint, creating a notification channel and
 * its badge flag, setting autofill importance on a text input layout, and setting the colour mode
 * of a configuration.
 */
package compat;

import static org.junit.Assert.*;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {
    @Test
    public void wrappersDoWhatTheyCall() {
        RectF[] clipped = new RectF[1];
        // This Canvas subclass records the rectangle it is asked to clip out, so the test can
        // confirm the very same object was passed on.
        Canvas canvas = new Canvas() {
            @Override
            public boolean clipOutRect(RectF rect) {
                clipped[0] = rect;
                return true;
            }
        };
        RectF rect = new RectF(0, 0, 100, 50);
        ApiHelper.clipOutRect(canvas, rect);
        assertSame(rect, clipped[0]);

        TextPaint paint = new TextPaint();
        ApiHelper.setFontVariation(paint, "'wght' 700");
        assertEquals("'wght' 700", paint.getFontVariationSettings());

        NotificationChannel channel = ApiHelper.createNotificationChannel("id", "name");
        // The created channel has low importance, and after setShowBadge the channel no longer
        // shows badges.
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        ApiHelper.setShowBadge(channel);
        assertFalse(channel.canShowBadge());

        TextInputLayout input = new TextInputLayout(RuntimeEnvironment.getApplication());
        ApiHelper.setImportantForAutofill(input);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, input.getImportantForAutofill());

        Configuration conf = new Configuration();
        ApiHelper.setColorMode(conf, Configuration.COLOR_MODE_HDR_YES);
        assertEquals(Configuration.COLOR_MODE_HDR_YES, conf.colorMode);
    }
}
