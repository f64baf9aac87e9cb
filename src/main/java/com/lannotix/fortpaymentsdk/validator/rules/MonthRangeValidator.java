/*
 * Checks that an expiry month lies in 1 to 12. validate returns Pair(false, null) for a valid
 * month and Pair(true, INVALID_CARD_EXPIRY_MONTH) otherwise.
 */
package com.lannotix.fortpaymentsdk.validator.rules;

import kotlin.Pair;

import com.lannotix.fortpaymentsdk.domain.model.FortError;
import com.lannotix.fortpaymentsdk.validator.CreditCardValidator;

public final class MonthRangeValidator implements CreditCardValidator {
    /**
     * Class to verify that a value falls between 1 and 12 (inclusive)
     * @param expiryMonth expiry month as Integer in the range 1-12
     */
    public MonthRangeValidator(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    private Integer expiryMonth;
    private boolean isValidMonth(Integer expiryMonth) {

        // The null test comes first so unboxing cannot throw; null, 0 and 13 are rejected, while 1
        // and 12 pass.
        return expiryMonth != null && expiryMonth >= 1 && expiryMonth <= 12;
    }

    public final Integer getExpiryMonth() {
        return this.expiryMonth;
    }

    public final void setExpiryMonth(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public Pair validate() {
        return this.isValidMonth(this.expiryMonth) ? new Pair(false, null) : new Pair(true, FortError.INVALID_CARD_EXPIRY_MONTH);
    }
}
