package com.lannotix.fortpaymentsdk.utils

import android.content.Intent
import com.lannotix.fortpaymentsdk.constants.Constants

object CommonServiceUtil {
    /** The gateway base URL the screen was started with. */
    fun getEnvironment(intent: Intent): String =
        requireNotNull(intent.getStringExtra(Constants.EXTRAS.ENVIRONMENT)) { Constants.EXTRAS.ENVIRONMENT }
}
