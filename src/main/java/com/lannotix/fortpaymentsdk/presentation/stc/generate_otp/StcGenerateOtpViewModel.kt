/*
 * Drives the STC Pay OTP request step. validateMobileNumber checks a number against a regex and
 * reports the result both as a return value and through a LiveData event. generateOtp builds a
 * trimmed request, runs the use case on an Rx IO thread and republishes each Result as a
 * ResponseState on a shared flow. All Rx subscriptions go into one CompositeDisposable, which
 * onCleared clears.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import com.payment.paymentsdk.helper.livedata.SingleLiveEvent2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class StcGenerateOtpViewModel(
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {

    /**
     * One-shot validity flag for observers, set only by validateMobileNumber.
     */
    private val _validateMobileNumberResult: SingleLiveEvent2<Boolean> = SingleLiveEvent2()
    val validateMobileNumberResult: LiveData<Boolean> get() = _validateMobileNumberResult

    /**
     * This flow has no replay and no buffer, so emit waits for current collectors. When nothing is
     * collecting, the state is dropped, so the UI must start collecting before it calls
     * generateOtp.
     */
    internal val _generateOtpResult =
        MutableSharedFlow<ResponseState<SdkResponse>>()
    val generateOtpResult = _generateOtpResult.asSharedFlow()

    private var disposable: CompositeDisposable = CompositeDisposable()

    fun generateOtp(context : Context, fortRequest: FortRequest, mobileNumber: String) {
        // The three STC fields are written before the filter below so that they survive it, and
        // phone_number overwrites any value already in the map.
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
            .apply {
                requestMap["phone_number"] = mobileNumber
                requestMap["service_command"] = "GENERATE_OTP"
                requestMap["digital_wallet"] = "STCPAY"
            }

        val requiredRequestKeys = listOf(
            "service_command",
            "digital_wallet",
            "phone_number",
            "merchant_reference",
            "amount",
            "currency",
            "language",
            "sdk_token",
        )
        // Keeps only the listed keys, so every other entry that createSdkRequest put in the map is
        // discarded. A listed key that was never set stays absent and is not added empty.
        request.requestMap = request.requestMap.filter { (key) -> requiredRequestKeys.contains(key) }
        generateOtpUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                viewModelScope.launch {
                    when (result) {
                        is Result.Failure -> {
                            // A thrown error is turned into an SdkResponse, so the UI sees the
                            // same Failure shape as a server rejection.
                            val response = CreatorHandler.convertThrowableToSdkResponse(
                                context,
                                result.throwable,
                                fortRequest
                            )
                            _generateOtpResult.emit(ResponseState.Failure(response))
                        }
                        Result.Loading -> _generateOtpResult.emit(ResponseState.Loading)
                        is Result.Success -> {
                            val sdkResponse = result.response
                            // A response that arrives but reports isSuccess false still counts as
                            // a failure and carries the server's own response.
                            if (sdkResponse.isSuccess)
                                _generateOtpResult.emit(ResponseState.Success(sdkResponse))
                            else
                                _generateOtpResult.emit(ResponseState.Failure(sdkResponse))
                        }
                    }
                }
            }
            .addTo(disposable)
    }

    fun validateMobileNumber(mobileNumber: String): Boolean {
        val isValid = Constants.EXTRAS.SAUDI_NUMBERS_REGEX.matches(mobileNumber)
        // postValue delivers to observers later on the main thread, while the caller gets the
        // result at once.
        _validateMobileNumberResult.postValue(isValid)
        return isValid
    }

    override fun onCleared() {
        // clear cancels the pending subscriptions so their callbacks stop, and unlike dispose it
        // leaves the container usable.
        disposable.clear()
    }

    /** Handlers the Rx dispatchers call by index: each hands obj to target. */
    companion object {
        @JvmStatic
        fun invokeCallback(target: (Any?) -> Any?, obj: Any?) {
            target(obj)
        }
    }
}
