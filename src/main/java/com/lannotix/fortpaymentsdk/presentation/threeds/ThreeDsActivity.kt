/*
 * Loads the 3DS page in a WebView whose client forwards every page start, page finish and
 * main-frame error to ThreeDsViewModel, which also holds the SDK token. The activity never decides
 * the outcome itself: it only observes the view model, showing the page on showWebView and
 * finishing on errorHappened or on a final result.
 */
package com.lannotix.fortpaymentsdk.presentation.threeds

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.data.network.RetrofitClient
import com.lannotix.fortpaymentsdk.data.repository.FortRepositoryImpl
import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.databinding.WebviewBinding
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.CompleteThreeDsUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import com.lannotix.fortpaymentsdk.utils.CommonServiceUtil

/**
 * Shows the 3DS page (extras: the gateway's base URL as environment, THREE_DS_URL and SDK_TOKEN). When the
 * page returns with a response token, 3DS is completed at the gateway; the response is the activity
 * result (RESULT_OK when it succeeded, RESULT_CANCELED otherwise) under Constants.EXTRAS.RESPONSE.
 */
class ThreeDsActivity : AppCompatActivity() {
    /**
     * Created lazily on first use in onCreate, when the intent is already set; getEnvironment
     * throws if the environment extra is missing.
     */
    private val viewModel: ThreeDsViewModel by viewModels {
        ThreeDsViewModelFactory(
            CompleteThreeDsUseCase(FortRepositoryImpl(FortDataSource(RetrofitClient.getInstance(CommonServiceUtil.getEnvironment(intent)))))
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before the page is loaded below, so the view model has the token before any page
        // callback arrives.
        viewModel.sdkToken = intent.getStringExtra(Constants.EXTRAS.SDK_TOKEN)

        // Nothing here hides the page again once it is shown.
        viewModel.showWebView.observe(this) { binding.webView.visibility = View.VISIBLE }
        viewModel.errorHappened.observe(this) {
            // Every error the view model signals ends the screen with the same general connection
            // error, whatever its cause.
            finishWith(CreatorHandler.generalError(getString(R.string.pf_error_connection)))
        }
        // Loading is ignored, so the screen stays open until Success or Failure arrives; a Failure
        // is converted against an empty FortRequest.
        viewModel.result.observe(this) { result ->
            when (result) {
                is Result.Success -> finishWith(result.response)
                is Result.Failure -> finishWith(CreatorHandler.convertThrowableToSdkResponse(this, result.throwable, FortRequest()))
                Result.Loading -> Unit
            }
        }

        with(binding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // Every URL that starts loading is handed over; the view model decides whether
                    // it carries a response.
                    viewModel.checkResponseIfExist(url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.checkUrlNotContainsThreeDs(url)
                }

                // This overload gives only the error code, which the view model judges.
                @Deprecated("Still called for the main frame's errors")
                override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                    viewModel.validateErrorCode(errorCode)
                }
            }
            // A missing THREE_DS_URL loads an empty URL instead of failing here.
            loadUrl(intent.getStringExtra(Constants.EXTRAS.THREE_DS_URL).orEmpty())
        }
    }

    /**
     * responseMap is copied into a HashMap so the extra can travel as a Serializable.
     */
    private fun finishWith(response: SdkResponse) {
        setResult(
            if (response.isSuccess) RESULT_OK else RESULT_CANCELED,
            Intent().putExtra(Constants.EXTRAS.RESPONSE, HashMap(response.responseMap)),
        )
        finish()
    }
}
