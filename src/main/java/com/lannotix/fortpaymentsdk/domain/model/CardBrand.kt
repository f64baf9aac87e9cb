package com.lannotix.fortpaymentsdk.domain.model

/** A card's brand, named by its issuer (the card networks are ones). */
interface CardBrand {
    fun getIssuerName(): String
}
