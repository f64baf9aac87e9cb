package com.lannotix.fortpaymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lannotix.fortpaymentsdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the STC Pay fragment layout. It covers the mobile and OTP inputs, the continue
 * and back buttons, the amount text and the loading overlay.
 */
public final class StcPayFragmentBinding {

    private final ConstraintLayout rootView;

    public final Button btnBack;

    public final MaterialButton btnContinue;

    public final EditText etMobileNumber;

    public final EditText etOtp;

    public final FrameLayout loadingContainer;

    public final TextInputLayout mobileTextInputLayout;

    public final ProgressBar progressLoading;

    public final TextView textView;

    public final TextView tvAmount;

    private StcPayFragmentBinding(ConstraintLayout rootView, Button btnBack, MaterialButton btnContinue, EditText etMobileNumber, EditText etOtp, FrameLayout loadingContainer, TextInputLayout mobileTextInputLayout, ProgressBar progressLoading, TextView textView, TextView tvAmount) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.etMobileNumber = etMobileNumber;
        this.etOtp = etOtp;
        this.loadingContainer = loadingContainer;
        this.mobileTextInputLayout = mobileTextInputLayout;
        this.progressLoading = progressLoading;
        this.textView = textView;
        this.tvAmount = tvAmount;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each required child is looked up in a fixed order, and binding stops at the first one that
     * comes back null. A new field needs its own lookup, a constructor parameter and an id
     * assignment before the lookup. Otherwise the error below would name the previous child.
     */
    public static StcPayFragmentBinding bind(View view) {
        int id = R.id.btnBack;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btnContinue;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (materialButton != null) {
                id = R.id.etMobileNumber;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = R.id.etOtp;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, id);
                    if (editText2 != null) {
                        id = R.id.loadingContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = R.id.mobileTextInputLayout;
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (textInputLayout != null) {
                                id = R.id.progressLoading;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.textView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.tvAmount;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            // The root cast requires the layout's top-level
                                            // element to be a ConstraintLayout.
                                            return new StcPayFragmentBinding((ConstraintLayout) view, button, materialButton, editText, editText2, frameLayout, textInputLayout, progressBar, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StcPayFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StcPayFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated detached, so addView below is the only attach.
        View viewInflate = layoutInflater.inflate(R.layout.stc_pay_fragment, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
