package com.lannotix.fortpaymentsdk.domain.model

/** Why a card check failed. */
enum class FortError {
    INVALID_CARD_NUMBER,
    INVALID_CARD_EXPIRY_MONTH,
}
