package com.payment.paymentsdk.sharedclasses.remote

import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The gateway's transaction API; the server key goes in a header (see ServiceLocator). */
interface TransactionRemoteApi {
    /** value is the encrypted transaction request. */
    @POST("payment/request")
    suspend fun send(@Body value: String): TransactionResponseBody

    @FormUrlEncoded
    @POST("payment/query")
    suspend fun query(
        @Field("profile_id") profileId: String,
        @Field("tran_ref") transactionReference: String,
    ): TransactionResponseBody
}
