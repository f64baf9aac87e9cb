/*
 * Checks a card number with the Luhn checksum. validate normalizes the stored number with Utils
 * and writes it back to the field. It then returns Pair(false, null) when the checksum passes, or
 * Pair(true, INVALID_CARD_NUMBER) when it fails or the number is null.
 */
package com.lannotix.fortpaymentsdk.validator.rules;

import kotlin.Pair;

import com.lannotix.fortpaymentsdk.domain.model.FortError;
import com.lannotix.fortpaymentsdk.utils.Utils;
import com.lannotix.fortpaymentsdk.validator.CreditCardValidator;

public final class LuhnNumberValidator implements CreditCardValidator {
    /**
     * Class to verify that a card number follows the Luhn algorithm
     *
     * @param cardNumber cardNumber
     */
    public LuhnNumberValidator(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    private String cardNumber;
    private boolean isValidLuhnNumber(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        boolean odd = true;
        int sum = 0;
        int n;
        // The index is decremented at the end of the body while the update toggles odd, so each
        // step moves one digit left and flips the doubling, starting undoubled at the last digit.
        // Any non-digit fails at once.
        for (int i = cardNumber.length() - 1; i >= 0; odd = !odd) {
            char digit = cardNumber.charAt(i);
            if (!Character.isDigit(digit)) {
                return false;
            }

            n = Character.getNumericValue(digit);
            if (!odd)
                n *= 2;
            // Subtracting 9 gives the sum of a doubled value's digits, e.g. 7 doubled is 14, and
            // 14 - 9 = 5 = 1 + 4.
            if (n > 9)
                n -= 9;
            sum += n;
            --i;
        }

        // Example: 79927398713 sums to 70, so it passes; an empty string leaves sum at 0 and also
        // passes.
        return sum % 10 == 0;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Pair validate() {
        String rawNumber = this.cardNumber;
        String cardNumber;
        if (rawNumber != null) {
            cardNumber = Utils.INSTANCE.normalize(rawNumber);
        } else {
            cardNumber = null;
        }

        this.cardNumber = cardNumber;
        return this.isValidLuhnNumber(cardNumber) ? new Pair(false, null) : new Pair(true, FortError.INVALID_CARD_NUMBER);
    }
}
