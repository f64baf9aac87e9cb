/*
 * Masks a card number of nine or more characters as four bullets, a space and its last four
 * characters; shorter input is shown unchanged.
 */
package com.payment.paymentsdk.creditcard.view.cardform.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class CardNumberMaskTransformation implements TransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Nine is the shortest length whose mask needs no padding.
        if (source.length() >= 9) {
            StringBuilder sb = new StringBuilder();
            sb.append("\u2022\u2022\u2022\u2022 ");
            sb.append(source.subSequence(source.length() - 4, source.length()));
            // Pad with NUL characters so the masked text keeps the original length
            sb.insert(0, new char[source.length() - sb.length()]);
            return sb.toString();
        }

        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {

    }
}
