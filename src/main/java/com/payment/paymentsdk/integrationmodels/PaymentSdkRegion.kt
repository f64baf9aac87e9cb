/*
 * Regions a Samsung Pay request can name; they are sent by constant name.
 */
package com.payment.paymentsdk.integrationmodels

enum class PaymentSdkRegion {
    UAE, OMAN, JORDAN, KUWAIT, KSA, EGYPT, IRAQ, GLOBAL
}
