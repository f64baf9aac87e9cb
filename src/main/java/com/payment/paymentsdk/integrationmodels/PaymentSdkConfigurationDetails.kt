/*
 * Holds one payment's merchant settings and moves them between Android components as a Parcel. The
 * strings and the amount use the typed Parcel calls, while the address details, the payment-method
 * and discount lists and the card approval go through Java serialization. writeToParcel and the
 * private constructor walk the fields in one fixed order, so a field added to one must be added at
 * the same position in the other.
 */
package com.payment.paymentsdk.integrationmodels

import android.os.Parcel
import android.os.Parcelable
import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails

/**
 * What the merchant sets for one payment. callback is the URL the gateway returns the customer to.
 */
data class PaymentSdkConfigurationDetails(
    val profileId: String,
    val serverKey: String,
    val clientKey: String,
    val cartId: String,
    val cartDescription: String,
    val currencyCode: String,
    val amount: Double,
    val callback: String,
    val merchantCountryCode: String = "",
    val transactionType: String = "sale",
    val transactionClass: String = "ecom",
    val locale: String = "en",
    val billingDetails: BaseBillingShippingDetails? = null,
    val shippingDetails: BaseBillingShippingDetails? = null,
    val alternativePaymentMethods: List<PaymentSdkApms>? = null,
    val cardDiscount: List<PaymentSdkCardDiscount>? = null,
    val cardApproval: PaymentSdkCardApproval? = null,
    val pluginName: String? = null,
    val pluginVersion: String? = null,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the required strings use !!
     * and throw on null, and the readSerializable casts are unchecked, which the annotation
     * silences.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        profileId = parcel.readString()!!,
        serverKey = parcel.readString()!!,
        clientKey = parcel.readString()!!,
        cartId = parcel.readString()!!,
        cartDescription = parcel.readString()!!,
        currencyCode = parcel.readString()!!,
        amount = parcel.readDouble(),
        callback = parcel.readString()!!,
        merchantCountryCode = parcel.readString()!!,
        transactionType = parcel.readString()!!,
        transactionClass = parcel.readString()!!,
        locale = parcel.readString()!!,
        billingDetails = parcel.readSerializable() as BaseBillingShippingDetails?,
        shippingDetails = parcel.readSerializable() as BaseBillingShippingDetails?,
        alternativePaymentMethods = parcel.readSerializable() as List<PaymentSdkApms>?,
        cardDiscount = parcel.readSerializable() as List<PaymentSdkCardDiscount>?,
        cardApproval = parcel.readSerializable() as PaymentSdkCardApproval?,
        pluginName = parcel.readString(),
        pluginVersion = parcel.readString(),
    )

    /**
     * Six required strings first, then the amount as a double; any reordering here misaligns every
     * read in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(
            profileId, serverKey, clientKey, cartId, cartDescription, currencyCode
        ).forEach(parcel::writeString)
        parcel.writeDouble(amount)
        // All five are non-null types, which matches the !! reads on the other side.
        listOf(callback, merchantCountryCode, transactionType, transactionClass, locale).forEach(parcel::writeString)
        parcel.writeSerializable(billingDetails)
        parcel.writeSerializable(shippingDetails)
        // The list is copied into an ArrayList, which is Serializable, so writeSerializable
        // accepts it; a null list skips the copy and is written as null, which reads back as null.
        parcel.writeSerializable(alternativePaymentMethods?.let(::ArrayList))
        parcel.writeSerializable(cardDiscount?.let(::ArrayList))
        parcel.writeSerializable(cardApproval)
        // The plugin fields are nullable and are read back without !!.
        parcel.writeString(pluginName)
        parcel.writeString(pluginVersion)
    }

    /**
     * No file descriptors are carried, so this returns 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * A static field, so the Android framework can find the creator when it rebuilds the
         * object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSdkConfigurationDetails> {
            override fun createFromParcel(parcel: Parcel) = PaymentSdkConfigurationDetails(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PaymentSdkConfigurationDetails>(size)
        }
    }
}
