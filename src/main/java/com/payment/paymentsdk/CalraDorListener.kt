package com.payment.paymentsdk

/**
 * Told by the payment screens whether a payment is still running, so the host can decide what back
 * does.
 */
interface CalraDorListener {
    fun setPaymentInProgress(paymentInProgress: Boolean)
}
