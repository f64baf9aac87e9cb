/*
 * Maps the repository's stcPurchase Observable into Result states: Loading is emitted first, each
 * item becomes a Success, and an upstream error becomes one final Failure.
 */
package com.lannotix.fortpaymentsdk.domain.usecase.stc

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import io.reactivex.Observable

class StcPurchaseUseCase(private val stcRepository: StcRepository) :
    UseCase<SdkRequest, Observable<Result>> {
    override fun execute(request: SdkRequest): Observable<Result> {
        // Errors never reach subscribers through onError, because onErrorReturn converts them and
        // then completes; for example, an error after one item gives Loading, Success, Failure.
        return stcRepository.stcPurchase(request)
            .map<Result> { Result.Success(it) }
            .onErrorReturn { Result.Failure(it) }
            .startWith(Result.Loading)
    }

    /** Handlers the Rx dispatchers call by index: each hands obj to target. */
    companion object {
        @JvmStatic
        fun invokeMapper(target: (Any?) -> Any?, obj: Any?): Any? = target(obj)

        @JvmStatic
        fun invokeMapperSecond(target: (Any?) -> Any?, obj: Any?): Any? = target(obj)
    }
}
