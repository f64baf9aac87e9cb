/*
 * Robolectric tests for the card form widgets: error messages on billing and shipping fields,
 * writing typed values into BaseBillingShippingDetails, the country picker sheet, and discount
 * titles. The tests build views in an AppCompatActivity and check their state against expected
 * values or string resources. Tests that show a bottom sheet idle the main looper, so the pending
 * fragment transaction runs before the sheet is looked up.
 */
package app.checkout.forms

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.payment.paymentsdk.R
import com.payment.paymentsdk.creditcard.view.CountryCodeBottomSheet
import com.payment.paymentsdk.creditcard.view.DiscountTitlesBottomSheet
import com.payment.paymentsdk.creditcard.view.customs.DiscountsView
import com.payment.paymentsdk.creditcard.view.customs.ExpandableBillingInfo
import com.payment.paymentsdk.creditcard.view.customs.ExpandableShippingInfo
import com.payment.paymentsdk.creditcard.view.customs.FormField
import com.payment.paymentsdk.creditcard.view.customs.FormFieldsDelegate
import com.payment.paymentsdk.helper.utilities.CountryUtils
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails
import com.payment.paymentsdk.sharedclasses.sealed.ValidationError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own created, started and
     * resumed activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Pairs each error constructor with its form field and the name part of its string resource.
     */
    private val kinds = listOf<Triple<(Boolean) -> ValidationError, FormField, String>>(
        Triple(ValidationError::FullName, FormField.NAME, "full_name"),
        Triple(ValidationError::Email, FormField.EMAIL, "email"),
        Triple(ValidationError::Phone, FormField.PHONE, "phone"),
        Triple(ValidationError::Address, FormField.ADDRESS, "address"),
        Triple(ValidationError::City, FormField.CITY, "city"),
        Triple(ValidationError::Country, FormField.COUNTRY, "country_code"),
        Triple(ValidationError::State, FormField.STATE, "state"),
        Triple(ValidationError::Zip, FormField.ZIP, "zip_code"),
    )

    /**
     * show displays one error; Valid and None must leave every field without an error before the
     * per-field checks run.
     */
    private fun checkErrors(form: String, delegate: FormFieldsDelegate, show: (ValidationError) -> Unit) {
        show(ValidationError.Valid)
        show(ValidationError.None)
        FormField.values().forEach { assertNull(delegate.fields.getValue(it).error) }
        for ((error, field, name) in kinds) {
            for (state in listOf("empty", "invalid")) {
                show(error(state == "empty"))
                // Builds a name such as payment_sdk_error_empty_billing_full_name; a missing
                // resource gives id 0, and getString(0) throws, which fails the test.
                val id = activity.resources.getIdentifier("payment_sdk_error_${state}_${form}_$name", "string", activity.packageName)
                // getValue throws if the delegate has no entry for the field.
                assertEquals(activity.getString(id), delegate.fields.getValue(field).error)
            }
        }
    }

    @Test
    fun eachValidationErrorShowsItsMessageOnItsField() {
        val billing = ExpandableBillingInfo(activity)
        // The same checks run for both forms; only the resource prefix and the error display
        // differ.
        checkErrors("billing", billing.delegate, BillingErrorMessages(billing))
        val shipping = ExpandableShippingInfo(activity)
        checkErrors("shipping", shipping.delegate, ShippingErrorMessages(shipping))
    }

    @Test
    fun eachFieldIndexWritesItsDetailAndTheCountryAsItsCode() {
        // Eight required values by position, then billingDetails by name, so the defaults between
        // them stay as they are.
        val config = PaymentSdkConfigurationDetails(
            "1", "server", "client", "cart", "description", "SAR", 1.0, "https://merchant.test/return",
            billingDetails = BaseBillingShippingDetails(),
        )
        // This is the instance passed in above, so writes made through the setter show up in
        // config.
        val details = config.billingDetails!!
        // The index order is country, city, name, email, phone, address, state, zip, which is the
        // order the assertion reads them back in.
        listOf("Saudi Arabia", "Riyadh", "Sara", "sara@mail.test", "0500000000", "King Road 1", "Riyadh Province", "12345")
            .forEachIndexed { index, text -> BillingShippingFieldSetter(details, index)(text) }
        // The country name is expected back as its code, so "Saudi Arabia" becomes "SA"; the other
        // texts are stored unchanged.
        assertEquals(
            listOf("SA", "Riyadh", "Sara", "sara@mail.test", "0500000000", "King Road 1", "Riyadh Province", "12345"),
            with(details) { listOf(countryCode, city, name, email, phone, addressLine, state, zip) },
        )
        // A lowercase code is expected to be uppercased, and index -1 is expected to reach zip.
        BillingShippingFieldSetter(details, 0)("ae")
        BillingShippingFieldSetter(details, -1)("54321")
        assertEquals("AE" to "54321", details.countryCode to details.zip)
    }

    @Test
    fun pickedCountryIsPostedAsIsoAndNameUnderTheListenedKey() {
        var posted: String? = null
        // The sheet is created with this same key, so a result posted under it arrives here.
        activity.supportFragmentManager.setFragmentResultListener("billing_country", activity) { _, result ->
            posted = result.getString("countryIso")
        }
        CountryCodeBottomSheet.newInstance("billing_country").show(activity.supportFragmentManager, "countries")
        // Runs the pending show transaction so the sheet has a view.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("countries")!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.payment_sdk_recyclerView)
        val adapter = list.adapter!!
        assertEquals(CountryUtils.getCountries().size, adapter.itemCount)
        // Creating a view type 0 row and binding it at Saudi Arabia's index stands in for the row
        // a user would tap.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, CountryUtils.getCountries().indexOf("Saudi Arabia"))
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The result holds the ISO code and the name joined by a comma, and picking a row
        // dismisses the sheet.
        assertEquals("SA,Saudi Arabia", posted)
        assertNull(activity.supportFragmentManager.findFragmentByTag("countries"))
    }

    @Test
    fun discountTitlesShowWithTheirCount() {
        // With one title, the second slot is hidden and the count reads 1.
        val one = DiscountsView(activity).apply { setTitles(listOf("10% off")) }
        assertEquals(
            listOf("10% off", View.GONE, "See all (1)"),
            listOf(one.text(R.id.payment_sdk_discount_title_1), one.findViewById<View>(R.id.payment_sdk_discount_title_2).visibility, one.text(R.id.payment_sdk_discount_see_all)),
        )
        // With three titles, the second slot shows the second title and the count reads 3.
        val three = DiscountsView(activity).apply { setTitles(listOf("10% off", "5 SAR off", "Free delivery")) }
        assertEquals(
            listOf("5 SAR off", View.VISIBLE, "See all (3)"),
            listOf(three.text(R.id.payment_sdk_discount_title_2), three.findViewById<View>(R.id.payment_sdk_discount_title_2).visibility, three.text(R.id.payment_sdk_discount_see_all)),
        )

        // The sheet's list holds one row for each title passed in.
        DiscountTitlesBottomSheet.newInstance(mutableListOf("10% off", "5 SAR off")).show(activity.supportFragmentManager, "discounts")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("discounts")!!
        assertEquals(2, sheet.requireView().findViewById<RecyclerView>(R.id.payment_sdk_recyclerView).adapter!!.itemCount)
    }

    private fun View.text(id: Int) = findViewById<AppCompatTextView>(id).text.toString()
}
