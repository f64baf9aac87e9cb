package com.lannotix.fortpaymentsdk.constants

object Constants {
    object EXTRAS {
        /** The gateway's base URL that the STC Pay and 3DS screens are started with. */
        const val ENVIRONMENT = "environment"
        const val THREE_DS_URL = "three_ds_url"
        const val SDK_TOKEN = "sdk_token"

        /** The gateway's response parameters in a screen's result Intent, as a HashMap. */
        const val RESPONSE = "response"

        /** A Saudi mobile number: 05 and eight digits, or 5 and eight digits after 966, +966 or 00966. */
        val SAUDI_NUMBERS_REGEX = Regex("^(05|(\\+|00)?9665)[0-9]{8}$")
    }
}
