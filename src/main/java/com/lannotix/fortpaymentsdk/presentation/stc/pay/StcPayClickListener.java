/*
 * Routes a tap on the stc pay screen to its fragment: selector 0 runs the continue handler, and
 * any other value runs the back handler.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.pay;

import android.view.View;

public final class StcPayClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one listener instance always runs the same handler.
     */
    public final int selector;
    public final StcPayFragment fragment;

    public StcPayClickListener(StcPayFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                StcPayFragment.onContinueClicked(this.fragment, view);
                return;
            default:
                StcPayFragment.onBackClicked(this.fragment, view);
                return;
        }
    }
}
