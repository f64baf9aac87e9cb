// The merchant app's part, run under Robolectric as the Android host: starts the stand-in gateway, pays by
// alternative payment methods (following the redirect page back to the return URL as a browser would),
// queries that transaction, runs the STC Pay new-customer flow with the OTP the gateway sent, and prints
// each outcome as the callbacks receive it. Run it with: mvn -B test -Dtest=MerchantExample
package example

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lannotix.fortpaymentsdk.callbacks.FortCallback
import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.presentation.stc.StcPayActivity
import com.lannotix.fortpaymentsdk.presentation.stc.generate_otp.StcGenerateOtpFragmentArgs
import com.payment.paymentsdk.PaymentSdkActivity
import com.payment.paymentsdk.QuerySdkActivity
import com.payment.paymentsdk.awaitMain
import com.payment.paymentsdk.helper.GlobalConfig
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkApms
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import gateway.StandInGateway
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.lannotix.fortpaymentsdk.R as FortR

/**
 * Robolectric supplies the Android framework, so the SDK's activities and the merchant activity
 * run inside a JVM test.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantExample {
    /**
     * The gateway is started when the test instance is built. It uses the same profile id, server
     * key, client key and SDK token that the payment, query and STC Pay requests below pass, and
     * gateway.stop() shuts it down at the end.
     */
    private val gateway = StandInGateway("4711", "server-key-4711", "client-key-4711-client-key-47110", "sdk-token-4711").start()
    /**
     * The SDK's start calls launch their screens from this activity, and its shadow keeps each
     * started Intent for run to pick up.
     */
    private val merchant = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Cleared by run before each flow and set by outcome; awaitMain polls it to know the flow has
     * ended.
     */
    private var done = false

    /**
     * Every callback in the test ends its flow here. Printing first and then setting done lets run
     * return.
     */
    private fun outcome(text: String) {
        println(text)
        done = true
    }

    /** Starts what the SDK asked the merchant activity to start, and waits for its outcome. */
    private fun <A : Activity> run(activity: Class<A>, drive: (A) -> Unit = {}) {
        // Cleared first so that the previous flow's outcome cannot end this wait at once.
        done = false
        // nextStartedActivity takes the Intent the SDK asked merchant to start. The activity is
        // therefore built with the SDK's own extras, and drive then acts on it as a user would.
        drive(Robolectric.buildActivity(activity, shadowOf(merchant).nextStartedActivity).setup().get())
        // Waits, through awaitMain, until one of the callbacks calls outcome.
        awaitMain { done }
    }

    @Test
    fun merchantApp() {
        // Set before any SDK call so that the payment and query screens send their requests to the
        // gateway's address.
        GlobalConfig.setBaseUrl(gateway.baseUrl)
        // The payment is 120.0 SAR for cart-1, with STC_PAY as the only alternative method. The
        // return URL is the page the redirect leads back to.
        val payment = PaymentSdkConfigurationDetails(
            "4711", "server-key-4711", "client-key-4711-client-key-47110", "cart-1", "Two books", "SAR", 120.0,
            "https://merchant.example/return", merchantCountryCode = "SA", alternativePaymentMethods = listOf(PaymentSdkApms.STC_PAY),
        )
        // Filled in by onPaymentFinish and read by the query below. It stays empty if the payment
        // fails or is cancelled.
        var reference = ""
        PaymentSdkActivity.startAlternativePaymentMethods(merchant, payment, object : CallbackPaymentInterface {
            override fun onPaymentFinish(paymentSdkTransactionDetails: PaymentSdkTransactionDetails) {
                // orEmpty turns a missing reference into an empty string.
                reference = paymentSdkTransactionDetails.transactionReference.orEmpty()
                outcome("Alternative payment finished: $paymentSdkTransactionDetails")
            }

            override fun onError(error: PaymentSdkError) = outcome("Alternative payment failed: ${error.code} ${error.msg}")

            override fun onPaymentCancel() = outcome("Alternative payment cancelled")
        })
        // startAlternativePaymentMethods only asked merchant to start PaymentSdkActivity; run
        // builds it and drives the redirect.
        run(PaymentSdkActivity::class.java) { host ->
            // The browser opens the redirect page, which leads back to the return URL.
            awaitMain { host.supportFragmentManager.fragments.size > 1 }
            val page = host.supportFragmentManager.fragments.last().requireView() as WebView
            // The shadow WebView only records what was loaded. Calling onPageStarted with the last
            // loaded URL plays the browser's part of following the redirect.
            shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl, null)
        }

        // The query uses the reference from the payment above, country SA and profile 4711.
        val query = PaymentSDKQueryConfiguration("server-key-4711", "client-key-4711-client-key-47110", "SA", reference, "4711")
        QuerySdkActivity.queryTransaction(merchant, query, object : CallbackQueryInterface {
            override fun onResult(transactionResponseBody: TransactionResponseBody) = outcome("Query result: $transactionResponseBody")

            override fun onError(error: PaymentSdkError) = outcome("Query failed: ${error.code} ${error.msg}")

            override fun onCancel() = outcome("Query cancelled")
        })
        // No drive is passed: the query screen needs no input and ends through one of its
        // callbacks.
        run(QuerySdkActivity::class.java)

        // Every parameter is a string, and sdk_token matches the token the gateway was started
        // with.
        val stcRequest = FortRequest().apply {
            requestMap = mapOf("merchant_reference" to "order-77", "amount" to "12000", "currency" to "SAR", "sdk_token" to "sdk-token-4711")
        }
        // Registered under STC_REQUEST, the request code the STC Pay screen is started with.
        // Returning true reports the result as taken.
        FortCallback().registerCallback(STC_REQUEST, object : FortCallback.Callback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                // Only RESULT_OK counts as success; any other code, such as RESULT_CANCELED on
                // failure, prints failed.
                val ok = if (resultCode == Activity.RESULT_OK) "succeeded" else "failed"
                // The gateway's response arrives as a HashMap under RESPONSE, or null when no
                // Intent came back.
                outcome("STC Pay $ok: ${data?.getSerializableExtra(Constants.EXTRAS.RESPONSE)}")
                return true
            }
        })
        // The extras carry the base URL as environment and stcRequest as merchantReq. The request
        // has no token_name, so StcPayActivity opens the OTP generation dialog first.
        merchant.startActivityForResult(
            Intent(merchant, StcPayActivity::class.java)
                .putExtras(StcGenerateOtpFragmentArgs.Builder(gateway.baseUrl, stcRequest).build().toBundle()),
            STC_REQUEST,
        )
        // The dialogs live in the nav host's child fragment manager, and dialog() returns the one
        // on top.
        run(StcPayActivity::class.java) { stc ->
            val dialogs = (stc.supportFragmentManager.findFragmentById(FortR.id.nav_host_fragment_content) as NavHostFragment).childFragmentManager
            fun dialog(): Fragment = dialogs.fragments.last()
            // Waits until the first dialog has been added.
            awaitMain { dialogs.fragments.isNotEmpty() }
            val numberDialog = dialog()
            // 0512345678 is 05 followed by eight digits, so it matches SAUDI_NUMBERS_REGEX.
            numberDialog.requireView().findViewById<EditText>(FortR.id.etMobileNumber).setText("0512345678")
            // The click would have no effect before the button is enabled, so the test waits for
            // that first.
            awaitMain { numberDialog.requireView().findViewById<View>(FortR.id.btnContinue).isEnabled }
            numberDialog.requireView().findViewById<View>(FortR.id.btnContinue).performClick()
            // The customer reads the OTP from the SMS the gateway sent.
            awaitMain { dialog() !== numberDialog && gateway.otpFor("0512345678") != null }
            dialog().requireView().findViewById<EditText>(FortR.id.etOtp).setText(gateway.otpFor("0512345678"))
            dialog().requireView().findViewById<View>(FortR.id.btnContinue).performClick()
            // StcPayActivity finishes once its view model reports success or failure.
            awaitMain { stc.isFinishing }
            // The merchant activity's onActivityResult hands the result to FortCallback.
            FortCallback().onActivityResult(STC_REQUEST, shadowOf(stc).resultCode, shadowOf(stc).resultIntent)
        }
        // Stops the gateway once all three flows have finished.
        gateway.stop()
    }

    private companion object {
        /**
         * Any request code works, as long as the same value is used to register, to start and to
         * deliver the result.
         */
        const val STC_REQUEST = 7
    }
}
