/*
 * Turns a billing-form validation result into an on-screen error. Each field kind maps to a
 * FormField and one of two string resources: the "empty" text when isEmpty() is true, and the
 * "invalid" text otherwise. Valid and None pick no field, so the delegate is not called for them.
 * Nothing is kept between calls except the view passed in at construction.
 */
package app.checkout.forms

import com.payment.paymentsdk.R
import com.payment.paymentsdk.creditcard.view.customs.ExpandableBillingInfo
import com.payment.paymentsdk.creditcard.view.customs.FormField
import com.payment.paymentsdk.sharedclasses.sealed.ValidationError

/**
 * Because the class implements (ValidationError) -> Unit, an instance can be passed wherever a
 * validation callback is expected. The errors go to billingInfo's delegate.
 */
class BillingErrorMessages(private val billingInfo: ExpandableBillingInfo) : (ValidationError) -> Unit {
    override fun invoke(error: ValidationError) {
        // field stays null unless a branch sets it. A null field is what skips the showError call
        // below.
        var field: FormField? = null
        // 0 is never sent as a message, because every branch that sets field also sets message.
        var message = 0
        when (error) {
            is ValidationError.Valid -> {
            }

            is ValidationError.FullName -> {
                field = FormField.NAME
                // For example, a FullName error whose isEmpty() is true shows the empty-name text.
                // Any other FullName error shows the invalid-name text.
                if (error.isEmpty()) {
                    message = R.string.payment_sdk_error_empty_billing_full_name
                } else {
                    message = R.string.payment_sdk_error_invalid_billing_full_name
                }
            }

            is ValidationError.Email ->{
                field = FormField.EMAIL
                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_billing_email
                else
                    message =
                        R.string.payment_sdk_error_invalid_billing_email
            }
            is ValidationError.Phone ->{
                field = FormField.PHONE
                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_billing_phone
                else
                    message =
                        R.string.payment_sdk_error_invalid_billing_phone

            }
            is ValidationError.Address ->{
                field = FormField.ADDRESS
                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_billing_address
                else
                    message =
                        R.string.payment_sdk_error_invalid_billing_address
            }
            is ValidationError.City ->{
                field = FormField.CITY

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_billing_city
                else
                    message =
                        R.string.payment_sdk_error_invalid_billing_city


            }
            is ValidationError.Country ->{
                field = FormField.COUNTRY

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_billing_country_code
                else
                    message =
                        R.string.payment_sdk_error_invalid_billing_country_code

            }
            is ValidationError.State ->{
                field = FormField.STATE

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_billing_state
                else
                    message =
                        R.string.payment_sdk_error_invalid_billing_state

            }
            is ValidationError.Zip ->{
                field = FormField.ZIP

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_billing_zip_code
                else
                    message =
                        R.string.payment_sdk_error_invalid_billing_zip_code
            }

            // None is matched by equality rather than by type. Like Valid, it leaves field null.
            ValidationError.None -> {
            }
        }

        // Only field errors are shown; the other states leave the form as it is
        field?.let {
            // showError receives the FormField and a string resource id, not text that has already
            // been resolved.
            billingInfo.delegate.showError(
                it,
                message,
            )
        }
    }
}
