package com.payment.paymentsdk.helper.retrofit

import retrofit2.HttpException

object RetrofitErrorParser {
    /** The error body the gateway sent with a failed call, or null when there is none. */
    fun parse(exception: HttpException): String? = exception.response()?.errorBody()?.string()
}
