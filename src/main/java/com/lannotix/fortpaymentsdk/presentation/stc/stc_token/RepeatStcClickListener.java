/*
 * Routes a tap to one of three RepeatStcFragment handlers, chosen by the selector fixed at
 * construction: 0 continues, 1 goes back, and any other value, for example 2, runs the
 * change-mobile handler.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token;

import android.view.View;

public final class RepeatStcClickListener implements View.OnClickListener {
    public final int selector;
    public final RepeatStcFragment fragment;

    public RepeatStcClickListener(RepeatStcFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                RepeatStcFragment.onContinueClicked(this.fragment, view);
                break;
            case 1:
                RepeatStcFragment.onBackClicked(this.fragment, view);
                break;
            default:
                RepeatStcFragment.onChangeMobileClicked(this.fragment, view);
                break;
        }
    }
}
