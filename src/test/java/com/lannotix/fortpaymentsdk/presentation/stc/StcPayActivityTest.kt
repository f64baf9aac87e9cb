/*
 * Drives the STC pay flow of StcPayActivity through the dialogs in its navigation host. The OTP
 * dialog takes a mobile number, and the pay dialog takes the OTP the gateway rule recorded for
 * that number. The activity then finishes with a response map, which routedResult passes through
 * FortCallback as a merchant would. A request that carries a customer token starts at the repeat
 * dialog instead. That dialog shows a masked number and can move to the OTP dialog and back.
 * Before touching any views, each step waits with awaitMain until the expected dialog is the
 * newest fragment in the host.
 */
package com.lannotix.fortpaymentsdk.presentation.stc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.callbacks.FortCallback
import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.presentation.stc.generate_otp.StcGenerateOtpFragment
import com.lannotix.fortpaymentsdk.presentation.stc.generate_otp.StcGenerateOtpFragmentArgs
import com.lannotix.fortpaymentsdk.presentation.stc.pay.StcPayFragment
import com.lannotix.fortpaymentsdk.presentation.stc.stc_token.RepeatStcFragment
import com.lannotix.fortpaymentsdk.presentation.stc.stc_token.RepeatStcFragmentArgs
import com.lannotix.fortpaymentsdk.presentation.stc.stc_token.RepeatStcFragmentDirections
import com.payment.paymentsdk.StandInGatewayRule
import com.payment.paymentsdk.TestMerchant
import com.payment.paymentsdk.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StcPayActivityTest {
    @get:Rule
    val gatewayRule = StandInGatewayRule()
    private val gateway get() = gatewayRule.gateway
    private lateinit var activity: StcPayActivity

    /**
     * Pairs given in extra are added to the base map and replace any base key of the same name, as
     * token_name does for a returning customer; "10050" is expected to show as "100.50 SAR".
     */
    private fun merchantRequest(vararg extra: Pair<String, Any>) = FortRequest().apply {
        requestMap = mapOf(
            "merchant_reference" to "order-1", "amount" to "10050", "currency" to "SAR", "sdk_token" to TestMerchant.SDK_TOKEN,
        ) + extra
    }

    private fun start(extras: Bundle) {
        val merchant = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity is started for a result with REQUEST_CODE so that routedResult can dispatch
        // its result under the same code.
        merchant.startActivityForResult(Intent(merchant, StcPayActivity::class.java).putExtras(extras), REQUEST_CODE)
        activity = Robolectric.buildActivity(StcPayActivity::class.java, shadowOf(merchant).nextStartedActivityForResult.intent)
            .setup().get()
    }

    private inline fun <reified T : DialogFragment> dialog(): T {
        // The dialogs live in the NavHostFragment's child fragment manager, not in the activity's
        // own manager.
        val dialogs = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment)
            .childFragmentManager
        // The last fragment is the one navigation added most recently, so the wait ends once a
        // dialog of type T is on top.
        awaitMain { dialogs.fragments.lastOrNull() is T }
        return dialogs.fragments.last() as T
    }

    private fun <V : View> DialogFragment.find(id: Int): V = requireView().findViewById(id)

    private fun typeNumberAndContinue(number: String): StcGenerateOtpFragment {
        val otpDialog = dialog<StcGenerateOtpFragment>()
        otpDialog.find<EditText>(R.id.etMobileNumber).setText(number)
        // Continue is clicked only after it becomes enabled; an invalid number leaves it disabled,
        // as the test below shows.
        awaitMain { otpDialog.find<View>(R.id.btnContinue).isEnabled }
        otpDialog.find<View>(R.id.btnContinue).performClick()
        return otpDialog
    }

    /** Routes the finished activity's result through FortCallback, as the merchant's onActivityResult does. */
    private fun routedResult(): Pair<Int, Map<*, *>> {
        // The result is read only once the activity is finishing, after it has set its result.
        awaitMain { activity.isFinishing }
        var routed: Pair<Int, Map<*, *>>? = null
        FortCallback().registerCallback(REQUEST_CODE, object : FortCallback.Callback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                // The response is a serialized map under Constants.EXTRAS.RESPONSE, and the !!
                // makes a missing result intent fail the test.
                routed = resultCode to data!!.getSerializableExtra(Constants.EXTRAS.RESPONSE) as Map<*, *>
                return true
            }
        })
        // The code and intent come from what the activity passed to setResult, as recorded by
        // Robolectric.
        assertTrue(FortCallback().onActivityResult(REQUEST_CODE, shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        return routed!!
    }

    private fun pay(otp: (String) -> String) {
        val payDialog = dialog<StcPayFragment>()
        assertEquals("0512345678", payDialog.find<EditText>(R.id.etMobileNumber).text.toString())
        assertEquals("100.50 SAR", payDialog.find<TextView>(R.id.tvAmount).text.toString())
        // The OTP is the one the gateway recorded for the number, first passed through otp so that
        // a test can replace it.
        payDialog.find<EditText>(R.id.etOtp).setText(otp(gateway.otpFor("0512345678")!!))
        payDialog.find<View>(R.id.btnContinue).performClick()
    }

    @Test
    fun newCustomerPaysWithTheOtpTheGatewaySent() {
        start(StcGenerateOtpFragmentArgs.Builder(gateway.baseUrl, merchantRequest()).build().toBundle())
        typeNumberAndContinue("0512345678")
        pay { it }

        val (resultCode, response) = routedResult()
        assertEquals(Activity.RESULT_OK, resultCode)
        // A correct OTP ends as RESULT_OK with response_code 14000 and the request's reference and
        // amount echoed back.
        assertEquals(listOf("14000", "order-1", "10050"), listOf("response_code", "merchant_reference", "amount").map { response[it] })
    }

    @Test
    fun wrongOtpEndsInAFailureResult() {
        start(StcGenerateOtpFragmentArgs.Builder(gateway.baseUrl, merchantRequest()).build().toBundle())
        typeNumberAndContinue("0512345678")
        // This always sends an OTP other than the recorded one: "0000", or "1111" when the
        // recorded OTP is itself "0000".
        pay { otp -> if (otp == "0000") "1111" else "0000" }

        val (resultCode, response) = routedResult()
        // A wrong OTP ends as RESULT_CANCELED with response_code 00048.
        assertEquals(Activity.RESULT_CANCELED, resultCode)
        assertEquals("00048", response["response_code"])
    }

    @Test
    fun invalidNumberDisablesContinueAndAFailedOtpShowsItsMessage() {
        start(StcGenerateOtpFragmentArgs.Builder(gateway.baseUrl, merchantRequest()).build().toBundle())
        val otpDialog = dialog<StcGenerateOtpFragment>()
        // The nine digits are one short of the ten in 0512345678, so the field shows the
        // invalid-number error.
        otpDialog.find<EditText>(R.id.etMobileNumber).setText("051234567")
        awaitMain { otpDialog.find<TextInputLayout>(R.id.mobileTextInputLayout).error != null }
        assertEquals(activity.getString(R.string.pf_error_invalid_mobilenumber), otpDialog.find<TextInputLayout>(R.id.mobileTextInputLayout).error)
        assertFalse(otpDialog.find<View>(R.id.btnContinue).isEnabled)

        // The gateway cannot be reached: the message shows under the number and the dialog stays.
        gateway.stop()
        typeNumberAndContinue("0512345678")
        val layout = otpDialog.find<TextInputLayout>(R.id.mobileTextInputLayout)
        awaitMain { layout.error == activity.getString(R.string.pf_error_connection) }
        // After the connection failure the loading overlay is hidden again, and the activity keeps
        // running so the user can retry.
        assertEquals(View.GONE, otpDialog.find<View>(R.id.loadingContainer).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun returningCustomerSeesTheMaskedNumberAndCanChangeIt() {
        // The token is linked to the stored number, and only the masked form of that number is
        // shown on screen.
        gateway.addCustomer("customer-token", "0598765432")
        start(RepeatStcFragmentArgs.Builder(gateway.baseUrl, merchantRequest("token_name" to "customer-token")).build().toBundle())
        val repeatDialog = dialog<RepeatStcFragment>()
        awaitMain { repeatDialog.find<View>(R.id.btnContinue).isEnabled }
        // The mask keeps the first two and last two digits of 0598765432 and hides the six in
        // between.
        assertEquals("05******32", repeatDialog.find<TextView>(R.id.tvMobileNumber).text.toString())
        assertEquals(View.VISIBLE, repeatDialog.find<View>(R.id.holder).visibility)

        repeatDialog.find<View>(R.id.btnChangeMobile).performClick()
        val otpDialog = dialog<StcGenerateOtpFragment>()
        // An OTP dialog reached from the repeat dialog carries isFromRepeat true; its back button
        // returns to the repeat dialog, which is then on top again.
        assertTrue(StcGenerateOtpFragmentArgs.fromBundle(otpDialog.requireArguments()).isFromRepeat)
        otpDialog.find<View>(R.id.btnBack).performClick()
        dialog<RepeatStcFragment>().find<View>(R.id.btnContinue).performClick()

        // The pay dialog keeps the masked number, and the gateway has an OTP for the stored number
        // although the customer never typed it.
        assertEquals("05******32", dialog<StcPayFragment>().find<EditText>(R.id.etMobileNumber).text.toString())
        assertTrue(gateway.otpFor("0598765432") != null)
    }

    @Test
    fun anUnsetRepeatFlagReadsAsFalse() {
        val request = merchantRequest()
        val action = RepeatStcFragmentDirections.actionRepeatStcFragmentToStcGenerateOtpFragment(gateway.baseUrl, request)
        // Two directions built with the same arguments compare equal by value.
        assertEquals(RepeatStcFragmentDirections.actionRepeatStcFragmentToStcGenerateOtpFragment(gateway.baseUrl, request), action)
        assertFalse(action.isFromRepeat)
        // The repeat flag defaults to false both through the directions and through the Args
        // builder.
        assertFalse(StcGenerateOtpFragmentArgs.Builder(gateway.baseUrl, request).build().isFromRepeat)
    }

    private companion object {
        /**
         * The same code is used by start and routedResult, so the result reaches the registered
         * callback.
         */
        const val REQUEST_CODE = 4242
    }
}
