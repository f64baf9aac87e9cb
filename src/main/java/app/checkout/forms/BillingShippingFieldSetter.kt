/*
 * Writes one piece of entered text into a billing or shipping details object. The setter is chosen
 * by an index fixed at construction.
 */
package app.checkout.forms

import com.payment.paymentsdk.helper.utilities.CountryUtils
import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails

// fieldIndex selects which detail the entered text is written to
class BillingShippingFieldSetter(
    private val details: BaseBillingShippingDetails?,
    private val fieldIndex: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Indexes 0 to 6 each select one setter. Every other value, including negative ones and 7
        // or above, calls setZip. A null details makes each call a no-op.
        when (fieldIndex) {
            // Only the country text is converted, through CountryUtils.toCountryCode, before it is
            // stored.
            0 -> details?.setCountryCode(CountryUtils.toCountryCode(value))
            1 -> details?.setCity(value)
            2 -> details?.setName(value)
            3 -> details?.setEmail(value)
            4 -> details?.setPhone(value)
            5 -> details?.setAddressLine(value)
            6 -> details?.setState(value)
            else -> details?.setZip(value)
        }
    }
}
