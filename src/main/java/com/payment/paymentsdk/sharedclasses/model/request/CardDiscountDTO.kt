/*
 * Gson request shapes for card discounts and card approval, built by toCardDiscounts and
 * toCardApproval; discount_cards holds comma-joined prefixes, and discount_type is "percentage" or
 * "fixed".
 */
package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName

data class CardDiscountDTO(
    @SerializedName("discount_cards") val cards: String,
    @SerializedName("discount_value") val value: Double,
    @SerializedName("discount_title") val title: String,
    @SerializedName("discount_type") val type: String,
)

data class CardApprovalDTO(
    @SerializedName("validation_url") val validationUrl: String,
    @SerializedName("bin_length") val binLength: Int,
    @SerializedName("block_if_no_response") val blockIfNoResponse: Boolean,
)
