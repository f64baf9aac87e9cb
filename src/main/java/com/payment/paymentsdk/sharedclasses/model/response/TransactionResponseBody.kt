/*
 * The gateway's transaction response, parsed by Gson from snake_case keys. Every field is
 * nullable, so a missing key leaves null. toPaymentSdkTransactionDetails gives the merchant the
 * same values without the redirect URL.
 */
package com.payment.paymentsdk.sharedclasses.model.response

import com.google.gson.annotations.SerializedName
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

/** The gateway's transaction; redirectUrl is set while the customer still has a page to visit. */
data class TransactionResponseBody(
    @SerializedName("tran_ref") val transactionReference: String?,
    @SerializedName("cart_id") val cartID: String?,
    @SerializedName("cart_description") val cartDescription: String?,
    @SerializedName("cart_currency") val cartCurrency: String?,
    @SerializedName("cart_amount") val cartAmount: String?,
    @SerializedName("response_status") val responseStatus: String?,
    @SerializedName("response_code") val responseCode: String?,
    @SerializedName("response_message") val responseMessage: String?,
    @SerializedName("redirect_url") val redirectUrl: String?,
)

/**
 * Copies eight fields by position, so their order must match PaymentSdkTransactionDetails'
 * constructor; redirectUrl is left out.
 */
fun TransactionResponseBody.toPaymentSdkTransactionDetails() = PaymentSdkTransactionDetails(
    transactionReference, cartID, cartDescription, cartCurrency, cartAmount, responseStatus, responseCode, responseMessage
)
