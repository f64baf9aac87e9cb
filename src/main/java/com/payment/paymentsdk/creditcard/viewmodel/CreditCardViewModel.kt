package com.payment.paymentsdk.creditcard.viewmodel

import com.payment.paymentsdk.creditcard.model.repo.CreditCardRepository
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails

/** The card payment screen's view model, holding its repository and configuration. */
internal class CreditCardViewModel(
    val repository: CreditCardRepository,
    val configDetails: PaymentSdkConfigurationDetails?,
) : BaseViewModel()
