/*
 * Implements StcRepository as a pass-through: OTP generation, customer-account lookup and purchase
 * each send the SdkRequest to the matching FortDataSource call.
 */
package com.lannotix.fortpaymentsdk.data.repository

import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository

import io.reactivex.Observable

internal class StcRepositoryImpl(private val dataSource: FortDataSource) : StcRepository {

    /**
     * No mapping or error handling happens here; results and errors reach the caller exactly as
     * the data source emits them.
     */
    override fun generateOtp(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.generateOtp(body)
    }

    override fun getCustomerAccount(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.getCustomerAccount(body)
    }

    override fun stcPurchase(body: SdkRequest): Observable<SdkResponse> {

        return dataSource.stcPurchase(body)
    }


}
