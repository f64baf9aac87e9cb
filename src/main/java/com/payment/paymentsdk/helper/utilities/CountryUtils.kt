package com.payment.paymentsdk.helper.utilities

import java.util.Locale

/** Countries by their English names and ISO 3166 alpha-2 codes, from the platform's list. */
object CountryUtils {
    private val namesByCode: Map<String, String> by lazy {
        Locale.getISOCountries().associateWith { Locale("", it).getDisplayCountry(Locale.ENGLISH) }
    }

    fun getCountries(): List<String> = namesByCode.values.sorted()

    /** The code of the country with this name, ignoring case; empty when no country has it. */
    fun toIsoCode(countryName: String): String =
        namesByCode.entries.firstOrNull { it.value.equals(countryName.trim(), ignoreCase = true) }?.key ?: ""

    /** Entered country text as its code: a code is kept (in upper case), a name is looked up. */
    fun toCountryCode(text: String): String {
        val code = text.trim().uppercase(Locale.ROOT)
        return if (code in namesByCode) code else toIsoCode(text)
    }
}
