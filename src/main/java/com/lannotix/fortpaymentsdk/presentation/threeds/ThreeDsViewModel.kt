/*
 * Drives the 3-D Secure web step: the screen reports each loaded URL and WebView error code here
 * and observes the LiveData events this class emits in reply. URLs without the process3DsMobile
 * path ask for the web view to be shown. A URL with that path has its response_token paired with
 * sdkToken and sent through the use case, and the outcome lands in result. Subscriptions are held
 * until the view model is cleared.
 */
package com.lannotix.fortpaymentsdk.presentation.threeds

import android.net.Uri
import android.webkit.WebViewClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.ThreeDsRequest
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

internal class ThreeDsViewModel(
    private val useCase: UseCase<ThreeDsRequest, Observable<Result>>
) : ViewModel() {

    companion object {
        private const val RESPONSE_TOKEN = "response_token"

        @JvmStatic
        fun forwardResult(target: (Any?) -> Any?, obj: Any?) {
            target(obj)
        }

        @JvmStatic
        fun forwardError(target: (Any?) -> Any?, obj: Any?) {
            target(obj)
        }
    }

    /**
     * Read only when the completion URL arrives, so it must be set before then; null becomes an
     * empty string in the request.
     */
    var sdkToken: String? = ""

    private val disposable = CompositeDisposable()

    private val _errorHappened = MutableLiveData<Unit>()
    private val _showWebView = MutableLiveData<Unit>()
    private val _result = MutableLiveData<Result>()
    val errorHappened: LiveData<Unit>
        get() = _errorHappened
    val result: LiveData<Result>
        get() = _result
    val showWebView: LiveData<Unit>
        get() = _showWebView

    private fun callCompleteSdkFlow(request: ThreeDsRequest) {
        // Work runs on an IO thread, but LiveData.value may only be set on the main thread, hence
        // observeOn; any error is wrapped as Result.Failure so observers see a single stream.
        useCase.execute(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _result.value = it },
                { _result.value = Result.Failure(it) }
            ).addTo(disposable)
    }

    override fun onCleared() {
        // Disposes pending calls so no result is posted after the owner is gone.
        disposable.clear()
    }

    fun checkResponseIfExist(url: String) {
        // Example: ".../FortAPI/sdk/process3DsMobile?response_token=abc" sends
        // ThreeDsRequest(sdkToken, "abc"); without the parameter the token is "".
        if (url.contains("/FortAPI/sdk/process3DsMobile")) {
            val uri  = Uri.parse(url)
            val responseToken = uri.getQueryParameter(RESPONSE_TOKEN)
            callCompleteSdkFlow(ThreeDsRequest(sdkToken ?: "", responseToken ?: ""))
        }
    }

    fun checkUrlNotContainsThreeDs(url: String) {
        if (!url.contains("/FortAPI/sdk/process3DsMobile")) {
            _showWebView.value = Unit
        }
    }

    // WebView load errors that should be reported as a failure
    fun validateErrorCode(errorCode: Int) {
        // Any other code is ignored and emits nothing.
        when (errorCode) {
            WebViewClient.ERROR_BAD_URL,
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_TIMEOUT,
            WebViewClient.ERROR_IO,
            WebViewClient.ERROR_CONNECT -> {
                _errorHappened.value = Unit
            }
        }
    }
}
