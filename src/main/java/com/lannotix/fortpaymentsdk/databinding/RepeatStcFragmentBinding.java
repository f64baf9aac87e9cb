/*
 * Binds the returning customer layout's child views to typed fields. inflate builds the layout and
 * hands its root to bind, which looks up each required child in a fixed order. It either returns a
 * binding with every field filled or throws naming the first missing view.
 */
package com.lannotix.fortpaymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.lannotix.fortpaymentsdk.R;

/**
 * View binding for the returning customer layout: the masked mobile number with its change button, the
 * continue and back buttons, the amount text and the progress indicator.
 */
public final class RepeatStcFragmentBinding {

    /**
     * Private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button btnBack;

    public final Button btnChangeMobile;

    /**
     * Cast to MaterialButton, so a view of another type under this id makes bind throw
     * ClassCastException.
     */
    public final MaterialButton btnContinue;

    public final LinearLayout holder;

    public final ProgressBar progressLoading;

    public final TextView tvAmount;

    public final TextView tvMobileNumber;

    /**
     * Private, so instances come only from bind, which has already checked every view.
     */
    private RepeatStcFragmentBinding(ConstraintLayout rootView, Button btnBack, Button btnChangeMobile, MaterialButton btnContinue, LinearLayout holder, ProgressBar progressLoading, TextView tvAmount, TextView tvMobileNumber) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnChangeMobile = btnChangeMobile;
        this.btnContinue = btnContinue;
        this.holder = holder;
        this.progressLoading = progressLoading;
        this.tvAmount = tvAmount;
        this.tvMobileNumber = tvMobileNumber;
    }

    /**
     * Returns the view bind was given, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each required child is looked up in turn; id names the first one that is missing.
     */
    public static RepeatStcFragmentBinding bind(View view) {
        // Lookups go btnBack, btnChangeMobile, btnContinue, holder, progressLoading, tvAmount,
        // tvMobileNumber. For example, if btnBack is found but btnChangeMobile is not, the
        // exception names btnChangeMobile.
        int id = R.id.btnBack;
        Button btnBack = (Button) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.btnChangeMobile;
            Button btnChangeMobile = (Button) ViewBindings.findChildViewById(view, id);
            if (btnChangeMobile != null) {
                id = R.id.btnContinue;
                MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (btnContinue != null) {
                    id = R.id.holder;
                    LinearLayout holder = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (holder != null) {
                        id = R.id.progressLoading;
                        ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressLoading != null) {
                            id = R.id.tvAmount;
                            TextView tvAmount = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvAmount != null) {
                                id = R.id.tvMobileNumber;
                                TextView tvMobileNumber = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvMobileNumber != null) {
                                    // The root itself is cast to ConstraintLayout, so a layout
                                    // with another root type fails here even when every child
                                    // exists.
                                    return new RepeatStcFragmentBinding((ConstraintLayout) view, btnBack, btnChangeMobile, btnContinue, holder, progressLoading, tvAmount, tvMobileNumber);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName gives the id in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the layout's root layout parameters are not applied against a
     * parent.
     */
    public static RepeatStcFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RepeatStcFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached, then added by hand if asked. This way bind always receives
        // the layout's own root and never the parent.
        View root = layoutInflater.inflate(R.layout.repeat_stc_fragment, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null.
            viewGroup.addView(root);
        }
        // Views are checked only after any attaching, so a missing view throws with the root
        // already in viewGroup.
        return bind(root);
    }
}
