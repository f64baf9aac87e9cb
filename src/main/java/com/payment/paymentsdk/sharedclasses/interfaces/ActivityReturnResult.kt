package com.payment.paymentsdk.sharedclasses.interfaces

import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

/** Implemented by the activity hosting the payment screens, which hands each outcome to the merchant. */
interface ActivityReturnResult {
    fun returnCancelToTheCaller()
    fun returnErrorToTheCaller(error: PaymentSdkError)
    fun returnPaymentFinishedToTheCaller(result: PaymentSdkTransactionDetails)
}
