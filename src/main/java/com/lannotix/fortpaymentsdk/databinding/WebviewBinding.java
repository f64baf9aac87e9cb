/*
 * Gives typed access to the web page layout, a LinearLayout root holding one required WebView.
 * inflate builds the layout and hands the root to bind. bind throws NullPointerException naming
 * the id when the WebView is absent.
 */
package com.lannotix.fortpaymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lannotix.fortpaymentsdk.R;

import androidx.viewbinding.ViewBindings;

public final class WebviewBinding {

    private final LinearLayout rootView;

    public final WebView webView;

    private WebviewBinding(LinearLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WebviewBinding bind(View view) {
        int id = R.id.webView;
        WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
        if (webView != null) {
            // The root must be a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new WebviewBinding((LinearLayout) view, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static WebviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WebviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout params. Attaching is done separately and needs a
        // non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
