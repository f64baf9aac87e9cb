/*
 * One card-field check whose validate reports its outcome as a Kotlin Pair.
 */
package com.lannotix.fortpaymentsdk.validator;

import kotlin.Pair;

public interface CreditCardValidator {
    Pair validate();
}
