/*
 * The merchant's card discount, which toCardDiscounts turns into the gateway's request shape.
 */
package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.model.request.CardDiscountDTO
import java.io.Serializable

/** A discount for cards whose number starts with one of discountCards. */
data class PaymentSdkCardDiscount(
    val discountCards: List<String>,
    val discountValue: Double,
    val discountTitle: String,
    val isPercentage: Boolean,
) : Serializable

/**
 * Joins the prefixes with commas, so listOf("4", "51") becomes "4,51", and maps isPercentage to
 * "percentage" or "fixed".
 */
fun PaymentSdkCardDiscount.toCardDiscounts() = CardDiscountDTO(
    cards = discountCards.joinToString(","),
    value = discountValue,
    title = discountTitle,
    type = if (isPercentage) "percentage" else "fixed",
)
