/*
 * Reports a CVC whose length does not match a card brand, and keeps that brand for callers to
 * inspect.
 */
package com.lannotix.fortpaymentsdk.exceptions;

import com.lannotix.fortpaymentsdk.domain.model.CardBrand;

public final class InvalidCvcLengthException extends Exception {

    private final CardBrand cardBrand;

    public InvalidCvcLengthException(CardBrand cardBrand) {
        this.cardBrand = cardBrand;
    }

    public final CardBrand getCardBrand() {
        return this.cardBrand;
    }

    @Override
    public String getMessage() {
        // Built on every call. With a null brand, the text null follows the prefix.
        StringBuilder sb = new StringBuilder("Invalid Cvc Length Exception ");
        sb.append(cardBrand != null ? cardBrand.getIssuerName() : null);
        return sb.toString();
    }
}
