/*
 * Gives every view model the region that assignSelectedRegion last stored in RegionHolder.
 */
package com.payment.paymentsdk.helper.base

import androidx.lifecycle.ViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import com.payment.paymentsdk.sharedclasses.RegionHolder

open class BaseViewModel : ViewModel() {
    fun getRegion(): PaymentSdkRegion = RegionHolder.region
}
