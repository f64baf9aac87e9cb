/*
 * Supplies SamsungPayViewModel instances to ViewModelProvider, passing on the repository and
 * configuration details it was built with, and rejects any other requested class.
 */
package com.payment.paymentsdk.samsungpay.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.samsungpay.model.repo.SamsungPayRepository
import com.payment.paymentsdk.samsungpay.viewmodel.SamsungPayViewModel
import com.payment.paymentsdk.sharedclasses.validator.ConfigDataValidator

internal class SamsungPayViewModelFactory(
    private val repository: SamsungPayRepository,
    private val configValidator: ConfigDataValidator,
    private val configDetails: PaymentSdkConfigurationDetails?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Matches SamsungPayViewModel or any supertype of it, such as ViewModel itself; any other
        // class throws IllegalArgumentException.
        modelClass.isAssignableFrom(SamsungPayViewModel::class.java) -> {
            SamsungPayViewModel(repository, configDetails)
        }
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    } as T
}
