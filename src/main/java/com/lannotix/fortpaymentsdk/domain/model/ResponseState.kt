/*
 * Represents a typed success, an SdkResponse failure or a loading state; covariance lets the
 * Nothing-typed cases fit any ResponseState.
 */
package com.lannotix.fortpaymentsdk.domain.model

sealed class ResponseState<out T> {
    data class Success<out T>(val item: T) : ResponseState<T>()
    data class Failure(val response: SdkResponse) : ResponseState<Nothing>()
    object Loading : ResponseState<Nothing>()
}
