/*
 * Runs two STC Pay requests, one fetching the customer's accounts and one generating an OTP, and
 * republishes each outcome as ResponseState events on a separate SharedFlow. Each public method
 * builds a base SDK request from the FortRequest through CreatorHandler and adds its own fields.
 * It then runs the use case's Rx stream on the io scheduler and observes it on the main thread.
 * Every Result is mapped inside viewModelScope, and all subscriptions share one
 * CompositeDisposable that onCleared clears.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GetCustomerAccountUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RepeatStcViewModel(
    private val getCustomerAccountUseCase: GetCustomerAccountUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {

    private var disposable = CompositeDisposable()

    /**
     * With the default replay of 0, a result emitted while nothing collects is dropped, so
     * collectors must be active before getCustomerAccount runs.
     */
    private val _resultGetCustomer = MutableSharedFlow<ResponseState<SdkResponse>>()
    val resultGetCustomer = _resultGetCustomer.asSharedFlow()

    /**
     * Like the account flow, this has no replay, so an OTP result emitted with no active collector
     * is lost.
     */
    private val _generateOtpResult = MutableSharedFlow<ResponseState<SdkResponse>>()
    val generateOtpResult = _generateOtpResult.asSharedFlow()

    fun generateOtp(context: Context, fortRequest: FortRequest, mobileNumber: String) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        // The phone number is written after the base request is built, so it replaces any
        // phone_number entry that createSdkRequest may have put there.
        request.requestMap["phone_number"] = mobileNumber
        generateOtpUseCase.execute(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                viewModelScope.launch {
                    // emit is a suspend call, so each Rx result is wrapped in a coroutine. With no
                    // buffer, emit suspends until every current collector has received the value.
                    when (result) {
                        is Result.Failure -> {
                            // A thrown error never reaches collectors raw: it is converted into an
                            // SdkResponse built from the same context and FortRequest, so both
                            // failure kinds carry the same type.
                            val response = CreatorHandler.convertThrowableToSdkResponse(
                                context,
                                result.throwable,
                                fortRequest
                            )
                            _generateOtpResult.emit(ResponseState.Failure(response))
                        }
                        is Result.Success -> {
                            // A call that completes but reports isSuccess false is still emitted
                            // as Failure, carrying the server's own response rather than a
                            // converted throwable.
                            if (result.response.isSuccess) {
                                _generateOtpResult.emit(ResponseState.Success(result.response))
                            } else {
                                _generateOtpResult.emit(ResponseState.Failure(result.response))
                            }
                        }
                        Result.Loading -> _generateOtpResult.emit(ResponseState.Loading)
                    }
                }
            }
            .addTo(disposable)
    }

    fun getCustomerAccount(context: Context, fortRequest: FortRequest) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        // These two fixed entries are what set this request apart from the OTP request, which is
        // built from the same base.
        request.requestMap["service_command"] = "GET_CUSTOMER_ACCOUNTS"
        request.requestMap["digital_wallet"] = "STCPAY"
        getCustomerAccountUseCase.execute(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                viewModelScope.launch {
                    when (result) {
                        is Result.Failure -> {
                            val response = CreatorHandler.convertThrowableToSdkResponse(
                                context,
                                result.throwable,
                                fortRequest
                            )
                            _resultGetCustomer.emit(ResponseState.Failure(response))
                        }
                        is Result.Success -> {
                            if (result.response.isSuccess) {
                                _resultGetCustomer.emit(ResponseState.Success(result.response))
                            } else {
                                _resultGetCustomer.emit(ResponseState.Failure(result.response))
                            }
                        }
                        Result.Loading -> _resultGetCustomer.emit(ResponseState.Loading)
                    }
                }
            }
            .addTo(disposable)
    }

    override fun onCleared() {
        // clear() disposes the pending Rx subscriptions, so no result arrives after the ViewModel
        // ends. The coroutines already launched in viewModelScope are cancelled by the ViewModel
        // itself.
        disposable.clear()
    }

    /** Handlers the Rx dispatchers call by index: each hands obj to target. */
    companion object {
        @JvmStatic
        fun acceptGetCustomerAccount(target: (Any?) -> Any?, obj: Any?) {
            // Whatever target returns is discarded.
            target(obj)
        }

        @JvmStatic
        fun acceptGenerateOtp(target: (Any?) -> Any?, obj: Any?) {
            target(obj)
        }
    }
}
