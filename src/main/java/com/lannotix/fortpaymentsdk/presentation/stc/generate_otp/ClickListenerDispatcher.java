/*
 * Routes view clicks to static handlers on the OTP fragment, passing the stored fragment and the
 * clicked view.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp;

import android.view.View;

// Routes a click to the fragment handler selected by index.
public final class ClickListenerDispatcher implements View.OnClickListener {
    public final int index;
    public final StcGenerateOtpFragment fragment;

    public ClickListenerDispatcher(StcGenerateOtpFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 runs the continue handler; every other index, not only 1, runs the back handler.
        switch (this.index) {
            case 0: {
                StcGenerateOtpFragment.onContinueClicked(fragment, view);
                return;
            }
            default: {
                StcGenerateOtpFragment.onBackClicked(fragment, view);
                return;
            }
        }
    }
}
