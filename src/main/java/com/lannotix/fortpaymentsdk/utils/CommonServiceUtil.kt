package com.lannotix.fortpaymentsdk.utils

import android.content.Intent

object CommonServiceUtil {
    /** The gateway base URL the screen was started with. */
    fun getEnvironment(intent: Intent): String =
        requireNotNull(intent.getStringExtra("environment")) { "environment" }
}
