package com.lannotix.fortpaymentsdk.handlers

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.FortSdkCache
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.utils.InjectionUtils
import com.lannotix.fortpaymentsdk.utils.MapUtils
import retrofit2.HttpException
import java.io.IOException

object CreatorHandler {
    /** The code of a failure that the gateway did not answer itself. */
    private const val GENERAL_ERROR_CODE = "00071"

    /** The merchant's parameters, with the request language when the merchant gave none. */
    fun createSdkRequest(context: Context, fortRequest: FortRequest): SdkRequest = SdkRequest().apply {
        requestMap = fortRequest.requestMap
        requestMap.getOrPut("language") { FortSdkCache.REQUEST_LANGUAGE }
    }

    /**
     * A failed call as a response: the gateway's own answer when it sent one with an error status,
     * otherwise a general error with the failure's message. The merchant reference is kept.
     */
    fun convertThrowableToSdkResponse(context: Context, throwable: Throwable, request: FortRequest): SdkResponse {
        val answer = (throwable as? HttpException)?.response()?.errorBody()?.string()?.let {
            runCatching {
                InjectionUtils.provideGson().fromJson<Map<String, Any?>>(it, object : TypeToken<HashMap<String, Any?>>() {}.type)
            }.getOrNull()
        }
        val map = HashMap<String, Any?>()
        request.requestMap["merchant_reference"]?.let { map["merchant_reference"] = it }
        map.putAll(answer ?: generalError(
            if (throwable is IOException) context.getString(R.string.pf_error_connection) else throwable.message
        ).responseMap)
        return MapUtils.collectResponseFromHashMap(map)
    }

    /** A failure that the gateway did not answer itself, with its message. */
    fun generalError(message: String?): SdkResponse =
        MapUtils.collectResponseFromHashMap(mapOf("response_code" to GENERAL_ERROR_CODE, "response_message" to message))
}
