/*
 * Adds a Samsung Pay token and a region to the configuration's standard transaction request;
 * either setter may be called in any order before build.
 */
package com.payment.paymentsdk.samsungpay.model

import com.payment.paymentsdk.apms.model.TransactionRequestBuilder
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody

/** The configuration's transaction request, paid with a Samsung Pay token in the given region. */
class SamsungPayRequestBuilder(private val configDetails: PaymentSdkConfigurationDetails) {
    private var token: String? = null
    private var region: PaymentSdkRegion? = null

    /**
     * The value is stored in samsungPayToken, not in a transaction reference field.
     */
    fun withTransactionRef(token: String?) = apply { this.token = token }

    fun withRegion(region: PaymentSdkRegion) = apply { this.region = region }

    /**
     * Starts from TransactionRequestBuilder's body and copies in the token and the region's name,
     * so KSA becomes "KSA"; an unset region stays null.
     */
    fun build(): TransactionRequestBody =
        TransactionRequestBuilder(configDetails).build().copy(samsungPayToken = token, region = region?.name)
}
