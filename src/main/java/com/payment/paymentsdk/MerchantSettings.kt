package com.payment.paymentsdk

import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import com.payment.paymentsdk.sharedclasses.RegionHolder
import java.util.Locale

// The merchant settings that the query and the payment screens both apply.

/**
 * With n of zero or less, the range is empty and str is returned unchanged.
 */
private fun append(str: String, chr: Char, n: Int): String = str.plus((1..n).map { chr }.joinToString(""))

// Cuts the key to the given length, or pads it with '#' up to that length.
internal fun transformClientKeyTo(key: String, length: Int): String =
    when {
        key.length > length -> key.substring(0, length)
        key.length < length -> append(key, '#', length - key.length)
        else -> key
    }

internal fun assignSelectedRegion(merchantCountryCode: String) {
    // The code is matched in uppercase, so "ae" maps to UAE. Empty or unlisted codes fall back
    // to GLOBAL.
    RegionHolder.region = (
        when (merchantCountryCode.uppercase(Locale.getDefault())) {
            "AE" -> PaymentSdkRegion.UAE
            "OM" -> PaymentSdkRegion.OMAN
            "JO" -> PaymentSdkRegion.JORDAN
            "KW" -> PaymentSdkRegion.KUWAIT
            "SA" -> PaymentSdkRegion.KSA
            "EG" -> PaymentSdkRegion.EGYPT
            "IQ" -> PaymentSdkRegion.IRAQ
            else -> PaymentSdkRegion.GLOBAL
        }
    )
}
