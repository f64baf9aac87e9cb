/*
 * Builds objects for the SDK's screens: a new Gson on each call and, for the STC Pay screens, a
 * view model factory whose repository reaches the gateway at the given base URL through
 * FortDataSource.
 */
package com.lannotix.fortpaymentsdk.utils

import com.google.gson.Gson
import com.lannotix.fortpaymentsdk.data.network.RetrofitClient
import com.lannotix.fortpaymentsdk.data.repository.StcRepositoryImpl
import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.presentation.stc.generate_otp.StcViewModelFactory

object InjectionUtils {
    fun provideGson(): Gson = Gson()

    /** environment is the gateway's base URL. */
    internal fun provideStcViewModelFactory(environment: String) =
        StcViewModelFactory(StcRepositoryImpl(FortDataSource(RetrofitClient.getInstance(environment))))
}
