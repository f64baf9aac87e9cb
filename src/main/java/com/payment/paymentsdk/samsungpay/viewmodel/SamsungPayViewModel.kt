/*
 * Drives a single payment from the screen: startPayment builds the request body, turns progress
 * on, sends the body through the repository in viewModelScope, posts the returned
 * TransactionResult and then turns progress off. Observers read progress and result as LiveData.
 */
package com.payment.paymentsdk.samsungpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.samsungpay.model.SamsungPayRequestBuilder
import com.payment.paymentsdk.samsungpay.model.repo.SamsungPayRepository
import com.payment.paymentsdk.sharedclasses.model.TransactionResult
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import kotlinx.coroutines.launch

internal class SamsungPayViewModel(
    private val repository: SamsungPayRepository,
    private val configDetails: PaymentSdkConfigurationDetails?
) : BaseViewModel() {

    val progress = MutableLiveData<Boolean>()
    val result = MutableLiveData<TransactionResult>()
    val error = MutableLiveData<String>()

    fun buildRequest(ptRef: String?, ptConfigData: PaymentSdkConfigurationDetails): TransactionRequestBody {
        return SamsungPayRequestBuilder(ptConfigData)
            .withTransactionRef(ptRef)
            .withRegion(getRegion())
            .build()
    }

    fun startPayment(transactionRef: String?) {
        // configDetails must be non-null here, or the !! throws before progress is ever set.
        val requestBody = buildRequest(transactionRef, configDetails!!)
        progress.value = true
        viewModelScope.launch {
            // Both updates use postValue, so they reach observers on the main thread, with the
            // result queued first.
            result.postValue(repository.sendTransaction(requestBody))
            progress.postValue(false)
        }
    }

}
