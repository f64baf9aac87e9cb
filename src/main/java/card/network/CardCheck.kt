package card.network

import com.lannotix.fortpaymentsdk.validator.rules.LuhnNumberValidator

/** A check of a card number's digits. */
enum class CardCheck {
    /** A card number's possible length: 12 to 19 digits. */
    DEFAULT {
        override fun isValid(digits: String) = digits.length in 12..19
    },

    /** The Luhn check digit. */
    GENERAL {
        override fun isValid(digits: String) = LuhnNumberValidator(digits).validate().first == false
    };

    abstract fun isValid(digits: String): Boolean
}
