/*
 * Checks the card input rules. LuhnNumberValidator and MonthRangeValidator return a pair of
 * whether the input failed and the FortError to report, which is (false, null) when the input
 * passes. Other tests cover the CVC exception message, the window of accepted expiry dates
 * relative to a fixed calendar, and how a card number is masked for display.
 */
package com.lannotix.fortpaymentsdk.validator

import card.network.Visa
import com.lannotix.fortpaymentsdk.domain.model.FortError
import com.lannotix.fortpaymentsdk.exceptions.InvalidCvcLengthException
import com.lannotix.fortpaymentsdk.validator.rules.LuhnNumberValidator
import com.lannotix.fortpaymentsdk.validator.rules.MonthRangeValidator
import com.payment.paymentsdk.creditcard.view.cardform.utils.CardNumberMaskTransformation
import com.payment.paymentsdk.creditcard.view.cardform.utils.ExpiryDateValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CardInputRulesTest {

    @Test
    fun luhnNormalizesSeparatorsAndFlagsFailures() {
        val validator = LuhnNumberValidator("4111-1111 1111 1111")
        // Dashes and spaces are removed before the check, and the digits remain in cardNumber.
        assertEquals(Pair(false, null), validator.validate())
        assertEquals("4111111111111111", validator.cardNumber)
        // Changing the last digit from 1 to 2 breaks the Luhn checksum.
        assertEquals(Pair(true, FortError.INVALID_CARD_NUMBER), LuhnNumberValidator("4111 1111 1111 1112").validate())
        // A null number fails with the same error rather than throwing.
        assertEquals(Pair(true, FortError.INVALID_CARD_NUMBER), LuhnNumberValidator(null).validate())
    }

    @Test
    fun monthRangeIsOneToTwelve() {
        // Both bounds are inclusive; 0, 13 and null all fail.
        listOf(1, 12).forEach { assertEquals(Pair(false, null), MonthRangeValidator(it).validate()) }
        listOf(0, 13, null).forEach {
            assertEquals(Pair(true, FortError.INVALID_CARD_EXPIRY_MONTH), MonthRangeValidator(it).validate())
        }
    }

    @Test
    fun cvcExceptionNamesTheBrand() {
        // The message ends with the brand's string form, or "null" when no brand is given.
        assertEquals("Invalid Cvc Length Exception Visa", InvalidCvcLengthException(Visa).message)
        assertEquals("Invalid Cvc Length Exception null", InvalidCvcLengthException(null).message)
    }

    @Test
    fun expiryAcceptsThisMonthToTwentyYearsAhead() {
        // The validator's current date is fixed at 15 June 2024.
        val june2024 = ExpiryDateValidator(Calendar.getInstance().apply { set(2024, Calendar.JUNE, 15) })
        assertTrue(june2024.isValidExpiry("06", "24"))
        // May 2024 is already past, while June 2024 is accepted.
        assertFalse(june2024.isValidExpiry("05", "24"))
        assertTrue(june2024.isValidExpiry("01", "44"))
        // Expiry years up to 2044, twenty years ahead, are accepted in any month; 2045 is
        // rejected.
        assertFalse(june2024.isValidExpiry("01", "45"))
        assertFalse(june2024.isValidExpiry("12", "23"))
        // A four-digit year is accepted, while a one-digit month with a three-digit year is
        // rejected, as are negative and empty months.
        assertTrue(june2024.isValidExpiry("06", "2030"))
        assertFalse(june2024.isValidExpiry("13", "30"))
        assertFalse(june2024.isValidExpiry("6", "030"))
        assertFalse(june2024.isValidExpiry("-1", "30"))
        assertFalse(june2024.isValidExpiry("", "30"))

        // Past the century: with the current year 95, "05" is ten years ahead.
        val year1995 = ExpiryDateValidator(Calendar.getInstance().apply { set(1995, Calendar.JANUARY, 1) })
        // Two-digit years count forward across the century, so "05" in 1995 means 2005.
        assertTrue(year1995.isValidExpiry("01", "05"))
    }

    @Test
    fun maskShowsTheLastFourDigitsAtTheOriginalLength() {
        val masked = CardNumberMaskTransformation().getTransformation("4111111111111111", null).toString()
        assertEquals("\u0000".repeat(7) + "\u2022\u2022\u2022\u2022 1111", masked)
        // An eight-digit number is returned unmasked.
        assertEquals("41111111", CardNumberMaskTransformation().getTransformation("41111111", null))
    }
}
