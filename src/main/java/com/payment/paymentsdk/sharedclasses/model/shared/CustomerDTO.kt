/*
 * The Gson shape of a person in a transaction request, used for both customer_details and
 * shipping_details; shipping copies have ip set to null.
 */
package com.payment.paymentsdk.sharedclasses.model.shared

import com.google.gson.annotations.SerializedName

data class CustomerDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("street1") val street1: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("zip") val zip: String?,
    @SerializedName("ip") val ip: String?,
)
