/*
 * Sends each SdkRequest's parameter map to the matching FortEndpoint call. Map answers are turned
 * into SdkResponse through MapUtils, while card number validation and 3DS completion return the
 * endpoint's raw String and JsonObject unchanged.
 */
package com.lannotix.fortpaymentsdk.data.repository.datasource

import com.google.gson.JsonObject
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.utils.MapUtils
import io.reactivex.Observable

/** Sends each request's parameters to its endpoint and reads the answer as an SdkResponse. */
class FortDataSource(private val endpoint: FortEndpoint) {

    fun validateCardNumber(body: SdkRequest): Observable<String> = endpoint.validateCardNumber(body.requestMap)

    /**
     * Posts to the processData endpoint.
     */
    fun pay(body: SdkRequest) = endpoint.pay(body.requestMap).toSdkResponse()

    fun validate(body: SdkRequest) = endpoint.validate(body.requestMap).toSdkResponse()

    fun logData(body: SdkRequest) = endpoint.logData(body.requestMap).toSdkResponse()

    fun generateOtp(body: SdkRequest) = endpoint.generateOtp(body.requestMap).toSdkResponse()

    fun getCustomerAccount(body: SdkRequest) = endpoint.getCustomerAccount(body.requestMap).toSdkResponse()

    fun stcPurchase(body: SdkRequest) = endpoint.stcPurchase(body.requestMap).toSdkResponse()

    /**
     * Takes the two tokens themselves rather than an SdkRequest.
     */
    fun complete3ds(sdkToken: String, responseToken: String): Observable<JsonObject> =
        endpoint.complete3ds(sdkToken, responseToken)

    /**
     * Converts each answer map as it arrives; the Rx map operator passes errors through unchanged.
     */
    private fun Observable<Map<String, Any>>.toSdkResponse(): Observable<SdkResponse> =
        map { MapUtils.collectResponseFromHashMap(it) }
}
