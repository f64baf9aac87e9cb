/*
 * Turns a shipping-form validation result into an on-screen error on the shipping view. Each field
 * kind picks a FormField and one of two shipping string resources, based on isEmpty(). Every other
 * result falls through to the else branch and leaves field null, so nothing is shown for it. The
 * mapping mirrors the billing version; only the resources and the target view differ.
 */
package app.checkout.forms

import com.payment.paymentsdk.R
import com.payment.paymentsdk.creditcard.view.customs.ExpandableShippingInfo
import com.payment.paymentsdk.creditcard.view.customs.FormField
import com.payment.paymentsdk.sharedclasses.sealed.ValidationError

/**
 * An instance is itself the validation callback, and shippingInfo's delegate receives every error
 * it maps.
 */
class ShippingErrorMessages(private val shippingInfo: ExpandableShippingInfo) : (ValidationError) -> Unit {
    override fun invoke(error: ValidationError) {
        // A null field is what skips the showError call below, so only branches that set it
        // produce output.
        var field: FormField? = null
        // message keeps its placeholder 0 only when field also stays null, so 0 never reaches
        // showError.
        var message = 0
        when (error) {
            is ValidationError.FullName -> {
                field = FormField.NAME
                // For example, an Email error with isEmpty() true shows the empty-email text, and
                // otherwise the invalid-email text.
                if (error.isEmpty()) {
                    message = R.string.payment_sdk_error_empty_shipping_full_name
                } else {
                    message = R.string.payment_sdk_error_invalid_shipping_full_name
                }
            }

            is ValidationError.Email ->{
                field = FormField.EMAIL
                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_shipping_email
                else
                    message =
                        R.string.payment_sdk_error_invalid_shipping_email
            }
            is ValidationError.Phone ->{
                field = FormField.PHONE
                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_shipping_phone
                else
                    message =
                        R.string.payment_sdk_error_invalid_shipping_phone

            }
            is ValidationError.Address ->{
                field = FormField.ADDRESS
                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_shipping_address
                else
                    message =
                        R.string.payment_sdk_error_invalid_shipping_address
            }
            is ValidationError.City ->{
                field = FormField.CITY

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_shipping_city
                else
                    message =
                        R.string.payment_sdk_error_invalid_shipping_city


            }
            is ValidationError.Country ->{
                field = FormField.COUNTRY

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_shipping_country_code
                else
                    message =
                        R.string.payment_sdk_error_invalid_shipping_country_code

            }
            is ValidationError.State ->{
                field = FormField.STATE

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_shipping_state
                else
                    message =
                        R.string.payment_sdk_error_invalid_shipping_state

            }
            is ValidationError.Zip ->{
                // Results not listed above, Valid and None included, reach the else branch. That
                // branch leaves both field and message at their starting values.
                field = FormField.ZIP

                if (error.isEmpty())
                    message =
                        R.string.payment_sdk_error_empty_shipping_zip_code
                else
                    message =
                        R.string.payment_sdk_error_invalid_shipping_zip_code
            }

            else -> {
            }
        }

        // Only field errors are shown; the other states leave the form as it is
        field?.let {
            // The delegate gets the field and a string resource id, not resolved text.
            shippingInfo.delegate.showError(
                it,
                message,
            )
        }
    }
}
