/*
 * Request handler for alternative payment methods, built on BaseRequestHandler with the given
 * encryptor.
 */
package com.payment.paymentsdk.apms.model.repo

import com.payment.paymentsdk.sharedclasses.base.BaseRequestHandler
import com.payment.paymentsdk.sharedclasses.utils.Encryptor

internal class ApmsRepository(
    encryptor: Encryptor

    ) :
    BaseRequestHandler(encryptor)
