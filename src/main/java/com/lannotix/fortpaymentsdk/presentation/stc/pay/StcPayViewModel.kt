/*
 * Builds an STC Pay purchase request from a FortRequest plus the user's mobile number and OTP,
 * then runs it through the purchase use case. The use case runs on the Rx io scheduler and is
 * observed on the main thread. Each Result is mapped to a ResponseState and emitted on
 * purchaseResult from viewModelScope. purchaseResult is a SharedFlow with no replay, so only
 * collectors active at emit time see each state. Subscriptions are held in a CompositeDisposable
 * that is cleared in onCleared.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.pay

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.stc.StcPurchaseUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class StcPayViewModel(
    private val purchaseUseCase: StcPurchaseUseCase
) : ViewModel() {

    private var disposable = CompositeDisposable()
    private val _purchaseResult = MutableSharedFlow<ResponseState<SdkResponse>>()
    val purchaseResult: SharedFlow<ResponseState<SdkResponse>> = _purchaseResult.asSharedFlow()

    fun isOtpValid(otp: String): Boolean {
        // Only the length is checked, not the characters: "1234" and "ab12" pass, while "123" and
        // "12345" fail.
        return otp.length == 4
    }

    fun purchase(
        context: Context,
        fortRequest: FortRequest,
        mobileNumber: String,
        otp: String
    ) {
        // The base map comes from CreatorHandler; the four puts below overwrite any same-named
        // keys it already holds.
        val sdkRequest = CreatorHandler.createSdkRequest(context, fortRequest)
        sdkRequest.requestMap["phone_number"] = mobileNumber
        sdkRequest.requestMap["otp"] = otp
        sdkRequest.requestMap["command"] = "PURCHASE"
        sdkRequest.requestMap["digital_wallet"] = "STCPAY"

        // Drop service_command from the request parameters
        sdkRequest.requestMap = sdkRequest.requestMap.filterNot { (k, _) ->
            k in listOf("service_command")
        }

        // Each call adds another subscription to the disposable, and earlier purchases are not
        // cancelled.
        purchaseUseCase
            .execute(sdkRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                viewModelScope.launch {
                    // This runs inside a coroutine because emit is a suspend function.
                    when (result) {
                        is Result.Failure -> {
                            val error = CreatorHandler.convertThrowableToSdkResponse(
                                context = context,
                                throwable = result.throwable,
                                request = fortRequest
                            )
                            _purchaseResult.emit(ResponseState.Failure(error))
                        }

                        Result.Loading -> {
                            _purchaseResult.emit(ResponseState.Loading)
                        }

                        is Result.Success -> {
                            // A response that arrives successfully but reports isSuccess() as
                            // false is still emitted as a Failure, carrying the response itself.
                            if (result.response.isSuccess()) {
                                _purchaseResult.emit(ResponseState.Success(result.response))
                            } else
                                _purchaseResult.emit(ResponseState.Failure(result.response))
                        }
                    }
                }
            }.addTo(disposable)
    }

    override fun onCleared() {
        // Clearing disposes pending purchases so their callbacks do not emit after the ViewModel
        // is gone.
        disposable.clear()
    }

    /** Handlers the Rx dispatchers call by index: each hands obj to target. */
    companion object {
        /**
         * The return value of target is discarded.
         */
        @JvmStatic
        fun invokeCallback(target: (Any?) -> Any?, obj: Any?) {
            target(obj)
        }
    }
}
