/*
 * fetchTransaction launches a coroutine in viewModelScope that queries the gateway by profile ID
 * and transaction reference through TransactionRemoteApi. A success posts the response message and
 * then the transaction; an HTTP error is parsed from its body into ErrorResponseBody and a network
 * error is wrapped with its message, both through onError. Each channel has a plain LiveData and a
 * SingleLiveEvent2 form.
 */
package com.payment.paymentsdk.d3s.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.payment.paymentsdk.helper.livedata.SingleLiveEvent2
import com.payment.paymentsdk.helper.retrofit.RetrofitErrorParser
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.remote.TransactionRemoteApi
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

/**
 * Fetches one transaction from the gateway. statusLiveData is true while the query runs; the events
 * are delivered once each.
 */
internal class QueryViewModel(private val remoteApi: TransactionRemoteApi) : ViewModel() {
    private val _transaction = MutableLiveData<TransactionResponseBody>()
    val transactionLiveData: LiveData<TransactionResponseBody> get() = _transaction

    private val _status = MutableLiveData<Boolean>()
    val statusLiveData: LiveData<Boolean> get() = _status

    private val _error = MutableLiveData<ErrorResponseBody>()
    /** The gateway's error body, or one holding only the message when the call failed otherwise. */
    val errorLiveData: LiveData<ErrorResponseBody> get() = _error

    private val _resultEvent = SingleLiveEvent2<String>()
    val resultEvent: LiveData<String> get() = _resultEvent

    private val _errorEvent = SingleLiveEvent2<String>()
    val errorEvent: LiveData<String> get() = _errorEvent

    private val _loadingEvent = SingleLiveEvent2<Boolean>()
    val loadingEvent: LiveData<Boolean> get() = _loadingEvent

    fun fetchTransaction(transactionReference: String, profileId: String) {
        viewModelScope.launch {
            _status.value = true
            _loadingEvent.value = true
            try {
                val transaction = remoteApi.query(profileId, transactionReference)
                _resultEvent.value = transaction.responseMessage
                _transaction.value = transaction
            } catch (e: HttpException) {
                // With no error body, the HTTP code and message fill in: a 404 without a body
                // gives code "404".
                onError(RetrofitErrorParser.parse(e)?.let { Gson().fromJson(it, ErrorResponseBody::class.java) }
                    ?: ErrorResponseBody(e.code().toString(), e.message(), null))
            } catch (e: IOException) {
                // A network failure has no code, only the exception's message.
                onError(ErrorResponseBody(null, e.message, null))
            } finally {
                // In finally, so the flags also drop when the query fails.
                _status.value = false
                _loadingEvent.value = false
            }
        }
    }

    private fun onError(error: ErrorResponseBody) {
        // errorEvent carries only the message; errorLiveData keeps the whole body.
        _errorEvent.value = error.msg
        _error.value = error
    }
}
