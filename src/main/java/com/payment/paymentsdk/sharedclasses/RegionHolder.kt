/*
 * Holds one process-wide mutable region, GLOBAL until code assigns another.
 */
package com.payment.paymentsdk.sharedclasses

import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion

object RegionHolder {
    var region:PaymentSdkRegion = PaymentSdkRegion.GLOBAL
}
