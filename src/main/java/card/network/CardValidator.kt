/*
 * Maps a card number to a BIN range and validates it. validator strips non-digits, then findRange
 * turns the first six digits into an integer, zero-padding shorter input. It returns the first
 * range that contains that integer, searching entries in cache before the built-in RANGES. A
 * number is valid only if a range is found and both that range's check and CardCheck.GENERAL
 * accept the digits. The search stops at the first match, so list order decides which network wins
 * where intervals overlap.
 */
package card.network

/**
 * BIN range table for the supported card networks and card number validation against it.
 */
object CardValidator {

    /**
     * Each entry pairs an inclusive six-digit bin interval with a network, allowed card lengths,
     * allowed CVV lengths and a supplier of its check. Intervals overlap, so earlier entries take
     * precedence. For example, bin 622500 lies in both Discover 622126..622925 and UnionPay
     * 620000..629999, and it resolves to Discover because Discover is listed first.
     */
    val RANGES = listOf(
        Range(
            bins = 340000..349999,
            network = AmericanExpress,
            lengthRange = listOf(15),
            cvvLengths = (3..4).toList(),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 370000..379999,
            network = AmericanExpress,
            lengthRange = listOf(15),
            cvvLengths = (3..4).toList(),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 300000..305999,
            network = DinersClub,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 309500..309599,
            network = DinersClub,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 360000..369999,
            network = DinersClub,
            lengthRange = (14..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 380000..399999,
            network = DinersClub,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 601100..601199,
            network = Discover,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 622126..622925,
            network = Discover,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 624000..626999,
            network = Discover,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 628200..628899,
            network = Discover,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 640000..659999,
            network = Discover,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 352800..358999,
            network = Jcb,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 620000..629999,
            network = UnionPay,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 810000..819999,
            network = UnionPay,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 222100..272099,
            network = MasterCard,
            lengthRange = (16..16).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 510000..559999,
            network = MasterCard,
            lengthRange = (16..16).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 500000..509999,
            network = MasterCard,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 560000..699999,
            network = MasterCard,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 675900..675999,
            network = MasterCard,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 676770..676770,
            network = MasterCard,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 676774..676774,
            network = MasterCard,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
        Range(
            bins = 400000..499999,
            network = Visa,
            lengthRange = (16..19).toList(),
            cvvLengths = listOf(3),
            algorithm = { CardCheck.DEFAULT },
        ),
    )

    /** Additional ranges, checked before the built-in [RANGES]. */
    val cache = ArrayList<Range>()

    /**
     * Returns true if the digits of [raw] fall into a known range and pass both that range's check
     * and the general check.
     */
    fun validator(raw: String?): Boolean {
        // Null input becomes the empty string and separators are dropped, so "4111-1111 1111 1111"
        // is checked as "4111111111111111".
        val digits = raw.digitsOnly()
        // No matching range means invalid. An empty number pads to "000000", which is bin 0; no
        // entry covers it, so the result is false.
        val range = findRange(digits) ?: return false
        // The range's check supplier is invoked on every call. Because && short-circuits,
        // CardCheck.GENERAL is evaluated only after the range-specific check has passed.
        return range.algorithm().isValid(digits) && CardCheck.GENERAL.isValid(digits)
    }

    /**
     * Returns the first range whose bins contain the number's six-digit prefix. Shorter numbers
     * are padded with trailing zeros to six digits.
     */
    fun findRange(cardNumber: String): Range? = (cache + RANGES)
        .firstOrNull { range ->
            val prefix = if (cardNumber.length < 6) cardNumber.padEnd(6, '0') else cardNumber.take(6)
            // The prefix is recomputed for each range tried, and cache + RANGES builds a fresh
            // combined list on every call. Input must be digits only, since a non-digit prefix
            // makes toInt throw NumberFormatException. Example: "34" pads to "340000", which
            // matches the first American Express entry.
            val bin = prefix.toInt()
            // Both ends are inclusive, so a single-value range such as 676770..676770 matches
            // exactly one bin.
            range.bins.first <= bin && bin <= range.bins.last
        }

    /**
     * A null receiver yields "" rather than null, so findRange always receives a non-null string.
     */
    fun String?.digitsOnly(): String = this
        ?.filter(Char::isDigit)
        ?: ""
}
