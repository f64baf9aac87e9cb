/*
 * Checks that card numbers resolve to their expected network, and that validation rejects a wrong
 * check digit, a wrong length, an unknown prefix and null. Also checks that a network object comes
 * back from a Parcel as the same instance, and that ranges added to the shared cache take priority
 * over the built-in ones.
 */
package card.network

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardValidatorTest {

    @Test
    fun numberMapsToItsNetworkPassesBothChecksAndTheNetworkSurvivesAParcel() {
        // Spaces and dashes in the number are expected not to stop validation.
        assertTrue(CardValidator.validator("4111 1111-1111 1111"))
        val network = CardValidator.findRange("4111111111111111")!!.network
        assertSame(Visa, network)
        assertEquals("Visa", network.getIssuerName())

        // The parcel is written and then rewound to position 0 so the creator reads from the
        // start; assertSame expects the existing Visa object back, not a copy.
        val parcel = Parcel.obtain()
        network.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertSame(Visa, Visa.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun earlierRangesWinOverlaps() {
        assertSame(Discover, CardValidator.findRange("6225001234")!!.network)
        assertSame(UnionPay, CardValidator.findRange("6200001234")!!.network)
        assertSame(Discover, CardValidator.findRange("650000")!!.network)
        assertSame(MasterCard, CardValidator.findRange("560000")!!.network)
        assertSame(AmericanExpress, CardValidator.findRange("370000")!!.network)
        assertNull(CardValidator.findRange("9"))
    }

    @Test
    fun numberFailsWithoutARangeTheLengthOrTheGeneralCheck() {
        assertFalse(CardValidator.validator("4111111111111112")) // Luhn digit wrong
        assertFalse(CardValidator.validator("41111111112")) // passes Luhn, 11 digits
        assertFalse(CardValidator.validator("9000000000000009")) // no range
        assertFalse(CardValidator.validator(null))
    }

    @Test
    fun cachedRangesAreCheckedFirst() {
        // CardValidator.cache is shared across tests, so the finally block clears it even when an
        // assertion fails.
        CardValidator.cache += Range(411111..411111, Jcb, listOf(16), listOf(3)) { CardCheck.GENERAL }
        try {
            assertSame(Jcb, CardValidator.findRange("4111111111111111")!!.network)
            // 411112 lies outside the cached single-prefix range, so Visa is still expected.
            assertSame(Visa, CardValidator.findRange("4111121111111111")!!.network)
        } finally {
            CardValidator.cache.clear()
        }
    }
}
