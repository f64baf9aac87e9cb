/*
 * Binds the OTP generation layout's child views to typed fields. inflate builds the layout and
 * passes its root to bind, which checks each required child in a fixed order. It returns a binding
 * only when all are present and otherwise throws naming the first missing view.
 */
package com.lannotix.fortpaymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lannotix.fortpaymentsdk.R;

/**
 * View binding for the OTP generation layout: the mobile number input, the continue and back buttons,
 * the amount text and the loading overlay.
 */
public final class StcGenerateOtpFragmentBinding {

    /**
     * Private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button btnBack;

    /**
     * Cast to MaterialButton, so a different view type under this id throws ClassCastException.
     */
    public final MaterialButton btnContinue;

    public final EditText etMobileNumber;

    public final FrameLayout loadingContainer;

    /**
     * A TextInputLayout field, separate from etMobileNumber.
     */
    public final TextInputLayout mobileTextInputLayout;

    public final TextView tvAmount;

    /**
     * Private, so every instance comes from bind after all views were found.
     */
    private StcGenerateOtpFragmentBinding(ConstraintLayout rootView, Button btnBack, MaterialButton btnContinue, EditText etMobileNumber, FrameLayout loadingContainer, TextInputLayout mobileTextInputLayout, TextView tvAmount) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.etMobileNumber = etMobileNumber;
        this.loadingContainer = loadingContainer;
        this.mobileTextInputLayout = mobileTextInputLayout;
        this.tvAmount = tvAmount;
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
    public static StcGenerateOtpFragmentBinding bind(View view) {
        // Lookups go btnBack, btnContinue, etMobileNumber, loadingContainer,
        // mobileTextInputLayout, tvAmount. For example, if only tvAmount is missing, every earlier
        // check passes and the exception names tvAmount.
        int id = R.id.btnBack;
        Button btnBack = (Button) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.btnContinue;
            MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnContinue != null) {
                id = R.id.etMobileNumber;
                EditText etMobileNumber = (EditText) ViewBindings.findChildViewById(view, id);
                if (etMobileNumber != null) {
                    id = R.id.loadingContainer;
                    FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (loadingContainer != null) {
                        id = R.id.mobileTextInputLayout;
                        TextInputLayout mobileTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                        if (mobileTextInputLayout != null) {
                            id = R.id.tvAmount;
                            TextView tvAmount = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvAmount != null) {
                                // The root is cast to ConstraintLayout, so a different root type
                                // fails here even with every child present.
                                return new StcGenerateOtpFragmentBinding((ConstraintLayout) view, btnBack, btnContinue, etMobileNumber, loadingContainer, mobileTextInputLayout, tvAmount);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here, with the id in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so no parent layout parameters are applied to the root.
     */
    public static StcGenerateOtpFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StcGenerateOtpFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind always gets the layout's root rather than
        // the parent.
        View root = layoutInflater.inflate(R.layout.stc_generate_otp_fragment, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null.
            viewGroup.addView(root);
        }
        // The check runs after attaching, so a missing view throws with the root already added.
        return bind(root);
    }
}
