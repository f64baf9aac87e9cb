/*
 * Gives typed access to the activity layout, whose root is a ConstraintLayout holding one required
 * FragmentContainerView. Both inflate overloads end in bind, and an already inflated root can also
 * be passed to bind directly. bind throws when the container is absent, so every instance holds
 * both views.
 */
package com.lannotix.fortpaymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lannotix.fortpaymentsdk.R;

import androidx.viewbinding.ViewBindings;

public final class StcPayActivityBinding {

    private final ConstraintLayout rootView;

    public final FragmentContainerView navHostFragmentContent;

    private StcPayActivityBinding(ConstraintLayout rootView, FragmentContainerView navHostFragmentContent) {
        this.rootView = rootView;
        this.navHostFragmentContent = navHostFragmentContent;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StcPayActivityBinding bind(View view) {
        int id = R.id.nav_host_fragment_content;
        FragmentContainerView navHostFragmentContent = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (navHostFragmentContent != null) {
            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException.
            return new StcPayActivityBinding((ConstraintLayout) view, navHostFragmentContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StcPayActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StcPayActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attaching happens
        // below. A true attachToParent with a null viewGroup therefore throws at addView.
        View root = layoutInflater.inflate(R.layout.stc_pay_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
