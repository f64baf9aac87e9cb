/*
 * The screen first calls createRequestBuilder, which stores the configuration and fills in the
 * method names and device info, then passes the builder back to setRequestBuilder. Sending runs in
 * viewModelScope: progress goes true, the request goes out through an ApmsRepository built with an
 * Encryptor over the global client key, and the outcome is posted either as a RedirectPageFragment
 * on result or as itself on error. apms and progress are plain LiveData and keep their last value.
 */
package com.payment.paymentsdk.apms.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.apms.model.TransactionRequestBuilder
import com.payment.paymentsdk.apms.model.repo.ApmsRepository
import com.payment.paymentsdk.apms.view.RedirectPageFragment
import com.payment.paymentsdk.helper.GlobalConfig
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.helper.livedata.SingleLiveEvent2
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.model.TransactionResult
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.utils.Encryptor
import kotlinx.coroutines.launch

/**
 * Sends the alternative-payment request; a redirect opens the method's page, any other outcome is an
 * error.
 */
internal class ApmsViewModel : BaseViewModel() {
    private val apms = MutableLiveData<List<String>>()
    private val result = SingleLiveEvent2<Fragment>()
    private val error = SingleLiveEvent2<TransactionResult>()
    private val validationError = SingleLiveEvent2<Fragment>()
    private val progress = MutableLiveData<Boolean>()
    private val cancel = SingleLiveEvent2<Unit>()
    /**
     * Must be set through setPluginInfo before createRequestBuilder, or the builder gets null
     * device info.
     */
    private var deviceInfo: PtDeviceInfo? = null
    /**
     * Set by createRequestBuilder; while null, setRequestBuilder reports even a redirect as an
     * error.
     */
    private var configData: PaymentSdkConfigurationDetails? = null

    fun apms(): LiveData<List<String>> = apms
    fun result(): LiveData<Fragment> = result
    fun error(): LiveData<TransactionResult> = error
    fun validationError(): LiveData<Fragment> = validationError
    fun progress(): LiveData<Boolean> = progress
    fun cancel(): LiveData<Unit> = cancel

    fun setPluginInfo(deviceInfo: PtDeviceInfo) {
        this.deviceInfo = deviceInfo
    }

    /**
     * Call after setPluginInfo and before setRequestBuilder.
     */
    fun createRequestBuilder(configData: PaymentSdkConfigurationDetails): TransactionRequestBuilder {
        this.configData = configData
        return TransactionRequestBuilder(configData)
            .setApmNames(configData.alternativePaymentMethods)
            .setDeviceInfo(deviceInfo)
    }

    fun setRequestBuilder(builder: TransactionRequestBuilder) {
        val request = builder.build()
        // Published before sending, so the screen shows the methods while the request runs.
        apms.value = request.apms
        // Built for each send with the client key current at that moment, which PaymentSdkActivity
        // sets in onCreate.
        val repository = ApmsRepository(Encryptor(GlobalConfig.getClientKey()))
        viewModelScope.launch {
            progress.value = true
            val outcome = repository.sendTransaction(request)
            val config = configData
            // A redirect counts only with a URL and a stored configuration; a redirect without a
            // URL is reported as an error like any other outcome.
            if (outcome is TransactionResult.RedirectResult && outcome.response.redirectUrl != null && config != null) {
                result.value = RedirectPageFragment.newInstance(outcome.response, config)
            } else {
                error.value = outcome
            }
            // Set after the result or error, on the main thread that viewModelScope uses.
            progress.value = false
        }
    }
}
