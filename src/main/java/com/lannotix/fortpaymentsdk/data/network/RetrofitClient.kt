/*
 * Builds the Retrofit service for the FortEndpoint interface against a caller-supplied base URL,
 * using one OkHttp client with 30-second write, read and connect timeouts.
 */
package com.lannotix.fortpaymentsdk.data.network

import com.lannotix.fortpaymentsdk.data.repository.datasource.FortEndpoint

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {

    private const val CONNECT_TIMEOUT_SECONDS = 30L
    private var instance: FortEndpoint? = null

    /**
     * Builds a fresh client and service on every call, even for the same URL. Retrofit tries
     * converter factories in the order added, so plain String bodies go through the scalars
     * converter and everything else falls through to Gson. The RxJava2 adapter lets endpoint
     * methods return Observables.
     */
    fun getInstance(baseUrl: String): FortEndpoint {

        val okHttpClient = OkHttpClient.Builder()
            .writeTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        /*Retrofit builder*/
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FortEndpoint::class.java)
            .also {
                // Each call overwrites the stored service with the newest one.
                instance = it
            }
    }
}
