/*
 * Completes 3DS through FortRepository with the request's two tokens and turns the answer into
 * Result states.
 */
package com.lannotix.fortpaymentsdk.domain.usecase

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.ThreeDsRequest
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import io.reactivex.Observable

class CompleteThreeDsUseCase(private val fortRepository: FortRepository) :
    UseCase<ThreeDsRequest, Observable<Result>> {
    /**
     * Because onErrorReturn makes the error an item, subscribers never receive onError, and the
     * stream completes after the Failure.
     */
    override fun execute(request: ThreeDsRequest): Observable<Result> {
        // Loading first, then Success; a repository error becomes a last Failure item.
        return fortRepository.complete3ds(request.sdkToken, request.responseToken)
            .map<Result> { Result.Success(it) }
            .onErrorReturn { Result.Failure(it) }
            .startWith(Result.Loading)
    }
}
