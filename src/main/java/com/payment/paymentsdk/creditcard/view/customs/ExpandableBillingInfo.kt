package com.payment.paymentsdk.creditcard.view.customs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** An address form: the fields of FormField, one under the other. Shipping's is the same form. */
open class ExpandableBillingInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    val delegate = FormFieldsDelegate(this)
}
