/*
 * Lets callers branch exhaustively on how a send ended; success and redirect both carry the
 * gateway body.
 */
package com.payment.paymentsdk.sharedclasses.model

import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody

/** How sending a transaction ended. */
sealed class TransactionResult {
    data class SuccessResult(val response: TransactionResponseBody) : TransactionResult()
    data class RedirectResult(val response: TransactionResponseBody) : TransactionResult()
    data class ErrorResult(val error: ErrorResponseBody) : TransactionResult()
    /**
     * These carry no data; SamsungPayFragment reports both with showError(null).
     */
    object ExceptionResult : TransactionResult()
    object IoErrorResult : TransactionResult()
}
