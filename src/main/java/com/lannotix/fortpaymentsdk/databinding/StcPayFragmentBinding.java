/*
 * Gives typed access to the payment fragment layout: a ConstraintLayout root and nine required
 * child views in public final fields. bind looks up the children in a fixed order and builds the
 * binding only when every lookup succeeds. Otherwise it throws and names the first missing view.
 * The inflate overloads create the layout and pass its root to bind, so screen code can read the
 * fields without further lookups. No field is reassigned after construction.
 */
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

public final class StcPayFragmentBinding {

    /**
     * Returned by getRoot. It is the view bind was given, typically set as the fragment's content.
     */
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
     * Each lookup sits inside the previous one's success branch, so lookups stop at the first
     * null. id is reassigned just before each lookup. Example: if btnBack and btnContinue are
     * found but etMobileNumber is not, control leaves the nested ifs with id equal to
     * R.id.etMobileNumber, and the exception below names that resource. Children later in the
     * order are never looked up.
     */
    public static StcPayFragmentBinding bind(View view) {
        int id = R.id.btnBack;
        Button btnBack = (Button) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.btnContinue;
            MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnContinue != null) {
                id = R.id.etMobileNumber;
                EditText etMobileNumber = (EditText) ViewBindings.findChildViewById(view, id);
                if (etMobileNumber != null) {
                    id = R.id.etOtp;
                    EditText etOtp = (EditText) ViewBindings.findChildViewById(view, id);
                    if (etOtp != null) {
                        id = R.id.loadingContainer;
                        FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (loadingContainer != null) {
                            id = R.id.mobileTextInputLayout;
                            TextInputLayout mobileTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (mobileTextInputLayout != null) {
                                id = R.id.progressLoading;
                                ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressLoading != null) {
                                    id = R.id.textView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.tvAmount;
                                        TextView tvAmount = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvAmount != null) {
                                            // The root cast runs only after all nine children are
                                            // found. A layout with another root type then fails
                                            // with ClassCastException instead of the missing-view
                                            // exception.
                                            return new StcPayFragmentBinding((ConstraintLayout) view, btnBack, btnContinue, etMobileNumber, etOtp, loadingContainer, mobileTextInputLayout, progressLoading, textView, tvAmount);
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
        // With no parent, the inflater supplies no parent layout params and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static StcPayFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; attaching
        // is done explicitly below. Passing true with a null viewGroup throws NullPointerException
        // at addView.
        View root = layoutInflater.inflate(R.layout.stc_pay_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
