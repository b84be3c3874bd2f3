/*
 * Static wrappers, each making a single Android platform call on the object passed in, for canvas
 * clipping, text paint, notification channels, autofill and configuration settings. Every wrapped
 * platform call needs API level 26 or later, so callers must check the SDK level before using
 * them.
 */
package compat;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ApiHelper {

    public static void doNothing() { }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void setFontVariation(TextPaint textPaint, String variationSettings) {
        textPaint.setFontVariationSettings(variationSettings);
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, android.app.NotificationManager.IMPORTANCE_LOW);
    }

    public static void setShowBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void setImportantForAutofill(TextInputLayout textInputLayout) {

        textInputLayout.setImportantForAutofill(android.view.View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void setColorMode(Configuration conf, int colorMode) {
        conf.colorMode = colorMode;
    }
}
