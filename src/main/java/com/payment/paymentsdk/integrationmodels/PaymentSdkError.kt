package com.payment.paymentsdk.integrationmodels

/**
 * An error handed to the merchant: the gateway's code when it is numeric, its message and its trace.
 */
class PaymentSdkError(val code: Int?, message: String?, stackTrace: String?) {
    val msg: String? = message
    val trace: String? = stackTrace
}
