package com.payment.paymentsdk.creditcard.view.customs

import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Adds one TextInputLayout with its EditText per FormField to the form, in FormField order, and shows
 * errors on them.
 */
class FormFieldsDelegate(form: LinearLayout) {
    val fields: Map<FormField, TextInputLayout> = FormField.values().associateWith { field ->
        TextInputLayout(form.context).apply {
            hint = context.getString(field.label)
            addView(TextInputEditText(context))
            form.addView(this)
        }
    }

    fun showError(field: FormField, message: Int) {
        fields.getValue(field).let { it.error = it.context.getString(message) }
    }
}
