/*
 * Represents an SdkResponse success, a Throwable failure or a loading state; only this module can
 * construct Success or Failure.
 */
package com.lannotix.fortpaymentsdk.domain.model

sealed class Result {
    data class Success internal constructor(val response: SdkResponse) : Result()
    data class Failure internal constructor(val throwable: Throwable) : Result()
    object Loading : Result()
}
