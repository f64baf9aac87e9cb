package com.lannotix.fortpaymentsdk.validator;

import tuple.ValuePair;

/**
 * Implementations return (false, null) when the value passes and (true, error) when it fails.
 */
public interface CreditCardValidator {
    ValuePair validate();
}
