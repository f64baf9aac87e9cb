/*
 * Works like Result but carries a String on success; the Success and Failure constructors are
 * module-internal.
 */
package com.lannotix.fortpaymentsdk.domain.model

sealed class StringResult {
    data class Success internal constructor(val response: String) : StringResult()
    data class Failure internal constructor(val throwable: Throwable) : StringResult()
    object Loading : StringResult()
}
