/*
 * Decides whether an activity's window background is dark from its root view's color, using a
 * weighted luminance on the 0-255 scale.
 */
package com.payment.paymentsdk.creditcard.view.cardform.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.payment.paymentsdk.R;

public abstract class DarkBackgroundChecker {
    public static boolean isBackgroundDark(Activity context) {
        double luminance;
        // This default is used when the background is not a plain ColorDrawable or when reading it
        // throws.
        int backgroundColor = context.getResources().getColor(R.color.bt_white);
        try {

            View decorView = context.getWindow().getDecorView();
            View rootView = decorView.getRootView();
            Drawable drawableBg = rootView.getBackground();

            if (drawableBg instanceof ColorDrawable) {
                backgroundColor = ((ColorDrawable) drawableBg).getColor();
            }
        } catch (Exception ex) {

        }

        luminance = 0.2126 * Color.red(backgroundColor) + 0.7152 * Color.green(backgroundColor) + 0.0722 * Color.blue(backgroundColor);
        // Example: black scores 0 and counts as dark; gray 128,128,128 scores 128 and does not.
        return luminance < 128.0;
    }
}
