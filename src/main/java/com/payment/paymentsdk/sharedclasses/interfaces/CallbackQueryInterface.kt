/*
 * Receives a query's outcome: the gateway's response body, an error, or a cancel, unlike payments,
 * which receive PaymentSdkTransactionDetails.
 */
package com.payment.paymentsdk.sharedclasses.interfaces

import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody

/** The merchant's side of a transaction query. */
interface CallbackQueryInterface {
    fun onError(error: PaymentSdkError)
    fun onResult(transactionResponseBody: TransactionResponseBody)
    fun onCancel()
}
