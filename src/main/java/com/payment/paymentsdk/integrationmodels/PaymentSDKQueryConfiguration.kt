/*
 * Carries a query's keys, merchant country, transaction reference and profile ID through an
 * Android Parcel. writeToParcel writes the five strings in declaration order, and the private
 * constructor reads them back in that same order, so the two must always change together.
 */
package com.payment.paymentsdk.integrationmodels

import android.os.Parcel
import android.os.Parcelable

/** What the merchant sets to query one transaction by its reference. */
data class PaymentSDKQueryConfiguration(
    val serverKey: String?,
    val clientKey: String?,
    val merchantCountryCode: String,
    val transactionReference: String,
    val profileID: String,
) : Parcelable {

    /**
     * The two keys may be null; the last three are asserted with !! and throw if a null was read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(serverKey, clientKey, merchantCountryCode, transactionReference, profileID).forEach(parcel::writeString)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSDKQueryConfiguration> {
            override fun createFromParcel(parcel: Parcel) = PaymentSDKQueryConfiguration(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PaymentSDKQueryConfiguration>(size)
        }
    }
}
