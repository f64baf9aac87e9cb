package com.payment.paymentsdk.integrationmodels

/** The alternative payment methods a merchant can offer. */
enum class PaymentSdkApms {
    STC_PAY, KNET_DEBIT, OMAN_NET, MEEZA_QR, VALU, URPAY
}

/** The name the gateway knows the method by: STC_PAY is "stcpay". */
fun PaymentSdkApms.getName(): String = name.lowercase().replace("_", "")
