package com.payment.paymentsdk.integrationmodels

/** A finished transaction as the merchant receives it. */
data class PaymentSdkTransactionDetails(
    val transactionReference: String?,
    val cartID: String?,
    val cartDescription: String?,
    val cartCurrency: String?,
    val cartAmount: String?,
    val responseStatus: String?,
    val responseCode: String?,
    val responseMessage: String?,
)
