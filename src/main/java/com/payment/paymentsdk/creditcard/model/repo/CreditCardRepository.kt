package com.payment.paymentsdk.creditcard.model.repo

import com.payment.paymentsdk.sharedclasses.base.BaseRequestHandler
import com.payment.paymentsdk.sharedclasses.utils.Encryptor

/** Sends card transactions; all it does is BaseRequestHandler's. */
internal class CreditCardRepository(encryptor: Encryptor) : BaseRequestHandler(encryptor)
