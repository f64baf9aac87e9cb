/*
 * Turns the repository's generateOtp Observable into a stream of Result states for a subscriber:
 * Loading comes first, then one Success for each emitted item, or one Failure in place of an
 * error.
 */
package com.lannotix.fortpaymentsdk.domain.usecase.stc

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import io.reactivex.Observable

class GenerateOtpUseCase(private val stcRepository: StcRepository) :
    UseCase<SdkRequest, Observable<Result>> {
    override fun execute(request: SdkRequest): Observable<Result> {
        // A source that emits one item and completes yields Loading, Success(item); a source that
        // errors at once yields Loading, Failure(error), and onErrorReturn then completes the
        // stream.
        return stcRepository.generateOtp(request)
            .map<Result> { Result.Success(it) }
            .onErrorReturn { Result.Failure(it) }
            .doOnError { Result.Failure(it) }
            .startWith(Result.Loading)
    }

    /** Handlers the Rx dispatchers call by index: each hands obj to target. */
    companion object {
        @JvmStatic
        fun invokeConsumer(target: (Any?) -> Any?, obj: Any?) {
            target(obj)
        }

        @JvmStatic
        fun invokeMapperSecond(target: (Any?) -> Any?, obj: Any?): Any? = target(obj)
    }
}
