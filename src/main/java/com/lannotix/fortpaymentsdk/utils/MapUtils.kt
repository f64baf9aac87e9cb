package com.lannotix.fortpaymentsdk.utils

import com.lannotix.fortpaymentsdk.domain.model.SdkResponse

object MapUtils {
    /** The parameters as a response; whole numbers, which JSON maps read as Double, become Long. */
    fun collectResponseFromHashMap(map: Map<String, Any?>?): SdkResponse = SdkResponse().apply {
        map?.forEach { (key, value) ->
            responseMap[key] = if (value is Double && value % 1.0 == 0.0) value.toLong() else value
        }
    }
}
