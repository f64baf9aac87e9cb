/*
 * Implements FortRepository by forwarding each call to FortDataSource and returning its Observable
 * unchanged. The one exception is complete3ds: its raw JsonObject is parsed into a generic map and
 * handed to MapUtils to build an SdkResponse.
 */
package com.lannotix.fortpaymentsdk.data.repository

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import com.lannotix.fortpaymentsdk.utils.InjectionUtils
import com.lannotix.fortpaymentsdk.utils.MapUtils

import io.reactivex.Observable

internal class FortRepositoryImpl(private val dataSource: FortDataSource) : FortRepository {


    override fun validateCardNumber(body: SdkRequest): Observable<String> {
        return dataSource.validateCardNumber(body)
    }

    override fun processData(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.pay(body)
    }

    override fun validateData(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.validate(body)
    }

    override fun logData(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.logData(body)
    }

    override fun complete3ds(sdkToken: String, responseToken: String): Observable<SdkResponse> {

        // The conversion runs once per emitted JsonObject; if it throws, the stream ends with
        // onError.
        return dataSource.complete3ds(sdkToken, responseToken).map {
            convertJsonObjectToSdkResponse(it)
        }
    }

    /**
     * Gson fills a HashMap<String, Any>, and MapUtils then builds the response from that map.
     * Numbers typed as Any come out as Double, so a JSON 20 arrives in the map as 20.0.
     */
    private fun convertJsonObjectToSdkResponse(jsonObject: JsonObject?): SdkResponse {
        // The anonymous TypeToken subclass keeps the generic arguments that erasure would drop.
        val mapType = object : TypeToken<HashMap<String, Any>>() {}.type

        return MapUtils.collectResponseFromHashMap(
            InjectionUtils.provideGson().fromJson(
                jsonObject,
                mapType
            )
        )
    }


}
