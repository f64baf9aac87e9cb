package com.payment.paymentsdk.sharedclasses.sealed

/**
 * The outcome of checking one billing or shipping field: which field failed, and whether it was left
 * empty or holds an invalid value.
 */
sealed class ValidationError(private val empty: Boolean = false) {
    fun isEmpty(): Boolean = empty

    object Valid : ValidationError()
    class FullName(empty: Boolean) : ValidationError(empty)
    class Email(empty: Boolean) : ValidationError(empty)
    class Phone(empty: Boolean) : ValidationError(empty)
    class Address(empty: Boolean) : ValidationError(empty)
    class City(empty: Boolean) : ValidationError(empty)
    class Country(empty: Boolean) : ValidationError(empty)
    class State(empty: Boolean) : ValidationError(empty)
    class Zip(empty: Boolean) : ValidationError(empty)
    object None : ValidationError()
}
