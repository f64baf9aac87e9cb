package com.lannotix.fortpaymentsdk.constants

object Constants {
    object EXTRAS {
        /** A Saudi mobile number: 05 and eight digits, or 5 and eight digits after 966, +966 or 00966. */
        val SAUDI_NUMBERS_REGEX = Regex("^(05|(\\+|00)?9665)[0-9]{8}$")
    }
}
