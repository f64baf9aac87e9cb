/*
 * Shows the method's page in a WebView built in code, using the redirect URL, transaction
 * reference, profile ID and return URL that newInstance puts into the arguments. When a page that
 * starts loading matches the return URL, loading stops and QueryViewModel queries the gateway with
 * the reference and profile ID. The fetched transaction and any query error go to BaseFragment's
 * showResult and showError, observed with the view's lifecycle.
 */
package com.payment.paymentsdk.apms.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.payment.paymentsdk.d3s.viewmodel.QueryViewModel
import com.payment.paymentsdk.d3s.viewmodel.QueryViewModelFactory
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.base.BaseFragment
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody

/**
 * Shows the payment method's page. When the page returns to the merchant's return URL the
 * transaction is fetched and reported; back cancels the payment.
 */
internal class RedirectPageFragment : BaseFragment() {
    /**
     * Scoped to this fragment; QueryViewModelFactory gives it the gateway API from ServiceLocator.
     */
    private val queryViewModel: QueryViewModel by viewModels { QueryViewModelFactory() }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // Empty when the configuration has no callback URL, and then no page counts as the return.
        val returnUrl = args.getString(KEY_RETURN_URL).orEmpty()
        return WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // Matched by prefix, so a return URL "R" also matches "R?status=paid".
                    if (returnUrl.isNotEmpty() && url.startsWith(returnUrl)) {
                        // Stopped so the return page is not shown; the outcome comes from the
                        // query instead.
                        view.stopLoading()
                        // Runs again each time a page matching the return URL starts loading.
                        queryViewModel.fetchTransaction(
                            args.getString(KEY_TRANSACTION_REF).orEmpty(), args.getString(KEY_PROFILE_ID).orEmpty()
                        )
                    }
                }
            }
            loadUrl(args.getString(KEY_URL).orEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Plain LiveData, so a recreated view receives the last fetched transaction again.
        queryViewModel.transactionLiveData.observe(viewLifecycleOwner) { showResult(it) }
        queryViewModel.errorLiveData.observe(viewLifecycleOwner) { showError(it) }
        // Tied to the view's lifecycle, so the handler goes away with the view; every back press
        // while it is active cancels the payment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { cancelPayment() }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TRANSACTION_REF = "transactionRef"
        private const val KEY_PROFILE_ID = "profileId"
        private const val KEY_RETURN_URL = "returnUrl"

        /** The page of a redirect response, returning to the configuration's callback URL. */
        fun newInstance(response: TransactionResponseBody, configData: PaymentSdkConfigurationDetails) =
            RedirectPageFragment().apply {
                // A missing redirect URL or transaction reference becomes an empty string.
                arguments = bundleOf(
                    KEY_URL to response.redirectUrl.orEmpty(),
                    KEY_TRANSACTION_REF to response.transactionReference.orEmpty(),
                    KEY_PROFILE_ID to configData.profileId,
                    KEY_RETURN_URL to configData.callback,
                )
            }
    }
}
