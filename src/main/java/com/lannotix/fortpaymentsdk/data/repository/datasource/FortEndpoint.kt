/*
 * Retrofit declarations for the gateway's SDK API under FortAPI/sdk. Each call returns an
 * Observable of the parsed answer: a String for card number validation, a map for most calls, and
 * a JsonObject for 3DS completion.
 */
package com.lannotix.fortpaymentsdk.data.repository.datasource

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The gateway's SDK API; each call takes the request's parameters as a JSON object. */
@JvmSuppressWildcards
interface FortEndpoint {
    /**
     * The answer is read as a plain String, not as a map.
     */
    @POST("FortAPI/sdk/validateCardNumber")
    fun validateCardNumber(@Body body: Map<String, Any>): Observable<String>

    /**
     * The endpoint name differs from the method name: FortDataSource.pay calls this one.
     */
    @POST("FortAPI/sdk/processData")
    fun pay(@Body body: Map<String, Any>): Observable<Map<String, Any>>

    @POST("FortAPI/sdk/validate")
    fun validate(@Body body: Map<String, Any>): Observable<Map<String, Any>>

    @POST("FortAPI/sdk/logData")
    fun logData(@Body body: Map<String, Any>): Observable<Map<String, Any>>

    /**
     * The three STC Pay calls share the stc sub-path.
     */
    @POST("FortAPI/sdk/stc/generateOtp")
    fun generateOtp(@Body body: Map<String, Any>): Observable<Map<String, Any>>

    @POST("FortAPI/sdk/stc/customerAccount")
    fun getCustomerAccount(@Body body: Map<String, Any>): Observable<Map<String, Any>>

    @POST("FortAPI/sdk/stc/purchase")
    fun stcPurchase(@Body body: Map<String, Any>): Observable<Map<String, Any>>

    /**
     * Unlike the other calls, this one sends its two tokens as form fields instead of a body.
     */
    @FormUrlEncoded
    @POST("FortAPI/sdk/complete3ds")
    fun complete3ds(
        @Field("sdk_token") sdkToken: String,
        @Field("response_token") responseToken: String,
    ): Observable<JsonObject>
}
