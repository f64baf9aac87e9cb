package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName
import com.payment.paymentsdk.sharedclasses.model.shared.CustomerDTO

/** The transaction request that is encrypted and sent to the gateway. */
data class TransactionRequestBody(
    @SerializedName("callback") val callback: String,
    @SerializedName("application") val application: String?,
    @SerializedName("apms") val apms: List<String>?,
    @SerializedName("amount") val amount: Double,
    @SerializedName("currency") val currencyCode: String,
    @SerializedName("cart_description") val cartDescription: String,
    @SerializedName("cart_id") val cartId: String,
    @SerializedName("customer_details") val customer: CustomerDTO?,
    @SerializedName("language") val language: String,
    @SerializedName("profile_id") val profileId: String,
    @SerializedName("shipping_details") val shippingDetails: CustomerDTO?,
    @SerializedName("tran_class") val transactionClass: String,
    @SerializedName("tran_type") val transactionType: String,
    @SerializedName("device_info") val device: PtDeviceInfo?,
    @SerializedName("card_discounts") val cardDiscounts: List<CardDiscountDTO>?,
    @SerializedName("card_approval") val cardAproval: CardApprovalDTO?,
    @SerializedName("samsung_pay_token") val samsungPayToken: String? = null,
    @SerializedName("region") val region: String? = null,
)
