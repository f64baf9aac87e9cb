package com.payment.paymentsdk.creditcard.view.customs

import android.content.Context
import android.util.AttributeSet

/** The shipping address form. */
class ExpandableShippingInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ExpandableBillingInfo(context, attrs)
