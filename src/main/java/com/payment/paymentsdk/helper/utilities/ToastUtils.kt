/*
 * Shows a long-duration toast with the given text in the given context.
 */
package com.payment.paymentsdk.helper.utilities

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToast(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
