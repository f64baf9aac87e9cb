/*
 * Wraps the repository's getCustomerAccount Observable as Result states, emitting Loading before
 * any repository item, a Success for each item, and a Failure in place of an error.
 */
package com.lannotix.fortpaymentsdk.domain.usecase.stc

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import io.reactivex.Observable

class GetCustomerAccountUseCase(private val stcRepository: StcRepository) :
    UseCase<SdkRequest, Observable<Result>> {
    override fun execute(request: SdkRequest): Observable<Result> {
        // The explicit map<Result> widens the element type, so Failure and Loading can be emitted
        // downstream alongside Success.
        return stcRepository.getCustomerAccount(request)
            .map<Result> { Result.Success(it) }
            .onErrorReturn {
                Result.Failure(
                    it
                )
            }.doOnError { Result.Failure(it) }
            .startWith(Result.Loading)
    }

    /** Handlers the Rx dispatchers call by index: each hands obj to target. */
    companion object {
        @JvmStatic
        fun invokeConsumer(target: (Any?) -> Any?, obj: Any?) {
            target(obj)
        }

        @JvmStatic
        fun invokeMapper(target: (Any?) -> Any?, obj: Any?): Any? = target(obj)

        @JvmStatic
        fun invokeMapperSecond(target: (Any?) -> Any?, obj: Any?): Any? = target(obj)
    }
}
