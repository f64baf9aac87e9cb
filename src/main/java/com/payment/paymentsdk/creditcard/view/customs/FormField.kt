package com.payment.paymentsdk.creditcard.view.customs

import com.payment.paymentsdk.R

/** The fields of a billing or shipping form, each with its label. */
enum class FormField(val label: Int) {
    NAME(R.string.payment_sdk_field_name),
    EMAIL(R.string.payment_sdk_field_email),
    PHONE(R.string.payment_sdk_field_phone),
    ADDRESS(R.string.payment_sdk_field_address),
    CITY(R.string.payment_sdk_field_city),
    COUNTRY(R.string.payment_sdk_field_country),
    STATE(R.string.payment_sdk_field_state),
    ZIP(R.string.payment_sdk_field_zip),
}
