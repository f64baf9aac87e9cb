package com.payment.paymentsdk.sharedclasses.di

import com.payment.paymentsdk.helper.GlobalConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ServiceLocator private constructor() {

    /**
     * Built on each call from the current GlobalConfig, so a changed base URL or server key takes
     * effect for the next API that is created.
     */
    fun retrofit(): Retrofit {
        val serverKey = GlobalConfig.getServerKey()
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("authorization", serverKey).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(GlobalConfig.getBaseUrl())
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    companion object {
        val instance: ServiceLocator by lazy { ServiceLocator() }
    }
}
