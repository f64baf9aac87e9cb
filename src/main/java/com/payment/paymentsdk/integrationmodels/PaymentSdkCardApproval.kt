package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.model.request.CardApprovalDTO
import java.io.Serializable

/** Asks the merchant's validationUrl to approve a card by its first binLength digits. */
data class PaymentSdkCardApproval(
    val validationUrl: String,
    val binLength: Int,
    val blockIfNoResponse: Boolean,
) : Serializable

fun PaymentSdkCardApproval.toCardApproval() = CardApprovalDTO(validationUrl, binLength, blockIfNoResponse)
