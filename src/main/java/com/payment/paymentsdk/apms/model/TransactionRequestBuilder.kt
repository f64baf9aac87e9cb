/*
 * Builds the transaction request body for alternative payment methods. It takes most fields from
 * the SDK configuration, plus two values set on the builder: device info and APM names. Both
 * setters return the builder so calls can be chained. build() reads whatever the setters last
 * stored, so they must be called before build() for their values to be sent.
 */
package com.payment.paymentsdk.apms.model

import com.payment.paymentsdk.integrationmodels.PaymentSdkApms
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.customerDetails
import com.payment.paymentsdk.integrationmodels.getName
import com.payment.paymentsdk.integrationmodels.toCardApproval
import com.payment.paymentsdk.integrationmodels.toCardDiscounts
import com.payment.paymentsdk.integrationmodels.toShippingDetails
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import com.payment.paymentsdk.sharedclasses.model.shared.CustomerDTO

class TransactionRequestBuilder(ptConfigData: PaymentSdkConfigurationDetails) {
    private val configDetails: PaymentSdkConfigurationDetails = ptConfigData
    private var deviceInfo: PtDeviceInfo? = null
    /**
     * Starts as an empty list, so build() sends an empty APM list if setApmNames is never called;
     * passing null to setApmNames replaces it with null instead.
     */
    private var apmNames: List<String>? = listOf()


    fun setDeviceInfo(deviceInfo: PtDeviceInfo?): TransactionRequestBuilder {
        this.deviceInfo = deviceInfo
        return this
    }


    /**
     * Copies the plain configuration fields straight into the request and converts the billing,
     * shipping, discount and approval details to request types. Any optional detail that is null
     * in the configuration stays null in the request. The builder's state is left unchanged, so
     * calling build() twice yields two equal requests.
     */
    fun build(): TransactionRequestBody {

        val amount: Double = configDetails.amount
        val currencyCode: String = configDetails.currencyCode
        val cartId = configDetails.cartId
        val cartDescription: String = configDetails.cartDescription

        val transactionClass: String = configDetails.transactionClass

        val transactionType: String = configDetails.transactionType

        // The locale object is sent in its string form.
        val locale: String = configDetails.locale.toString()
        val profileId: String = configDetails.profileId
        val callback: String = configDetails.callback

        // The customer IP is not known on the device, so a placeholder address is sent
        val billingInfo: CustomerDTO? =
            configDetails.billingDetails?.customerDetails(
                "255.255.255.255"
            )

        val shippingInfo = configDetails.shippingDetails?.toShippingDetails()

        // Each configured discount is converted one to one, keeping list order.
        val cardDiscount = configDetails.cardDiscount?.map {
            it.toCardDiscounts()
        }
        val cardApproval = configDetails.cardApproval?.toCardApproval()

        // The application field is always left null by this builder.
        val request = TransactionRequestBody(
            callback = callback,
            application = null,
            apms = apmNames,
            amount = amount,
            currencyCode = currencyCode,
            cartDescription = cartDescription,
            cartId = cartId,
            customer = billingInfo,
            language = locale,
            profileId = profileId,
            shippingDetails = shippingInfo,

            transactionClass = transactionClass,
            transactionType = transactionType,
            device = deviceInfo,
            cardDiscounts = cardDiscount,
            cardAproval = cardApproval,
        )

        return request
    }

    fun setApmNames(apmNames: List<PaymentSdkApms>?): TransactionRequestBuilder {
        // Each APM value becomes its name through getName, keeping order and any duplicates.
        this.apmNames = apmNames?.map { it.getName() }
        return this
    }


}
