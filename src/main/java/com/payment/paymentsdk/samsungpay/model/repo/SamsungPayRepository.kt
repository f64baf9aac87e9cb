package com.payment.paymentsdk.samsungpay.model.repo

import com.payment.paymentsdk.sharedclasses.base.BaseRequestHandler
import com.payment.paymentsdk.sharedclasses.utils.Encryptor

/** Sends Samsung Pay token transactions; all it does is BaseRequestHandler's. */
internal class SamsungPayRepository(encryptor: Encryptor) : BaseRequestHandler(encryptor)
