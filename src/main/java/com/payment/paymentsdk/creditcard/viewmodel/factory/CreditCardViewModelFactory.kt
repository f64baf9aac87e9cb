/*
 * Lets ViewModelProvider build a CreditCardViewModel with its repository and optional
 * configuration details passed in. create returns a new view model when the requested class is
 * CreditCardViewModel or a supertype of it. For any other class it throws
 * IllegalArgumentException.
 */
package com.payment.paymentsdk.creditcard.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.creditcard.model.repo.CreditCardRepository
import com.payment.paymentsdk.creditcard.viewmodel.CreditCardViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.validator.ConfigDataValidator

internal class CreditCardViewModelFactory constructor(
    private val repo: CreditCardRepository,
    private val configDataValidator: ConfigDataValidator,
    private val configDetails: PaymentSdkConfigurationDetails?
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CreditCardViewModel::class.java)) {
            // The unchecked cast holds because the check above ensures modelClass can refer to a
            // CreditCardViewModel.
            @Suppress("UNCHECKED_CAST")
            return CreditCardViewModel(repo, configDetails) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
