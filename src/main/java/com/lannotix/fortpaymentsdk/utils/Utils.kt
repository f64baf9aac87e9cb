package com.lannotix.fortpaymentsdk.utils

import java.math.RoundingMode

object Utils {
    /** The card number without the spaces and dashes it may be typed with. */
    fun normalize(cardNumber: String): String = cardNumber.filterNot { it.isWhitespace() || it == '-' }

    /**
     * The request's amount, given in minor units, with that many decimals and followed by its currency:
     * amount 10050 and currency SAR give "100.50 SAR". Empty when the amount is missing or no number.
     */
    fun formatAmount(requestMap: Map<String, Any?>, decimals: Int): String {
        val amount = requestMap["amount"]?.toString()?.toBigDecimalOrNull() ?: return ""
        val value = amount.movePointLeft(decimals).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
        return listOfNotNull(value, requestMap["currency"]?.toString()).joinToString(" ")
    }
}
