/*
 * Runs PaymentSdkActivity flows against the gateway rule. Each outcome the SDK reports to the
 * CallbackPaymentInterface is stored in outcomes, in order: a PaymentSdkError, a
 * PaymentSdkTransactionDetails, or the string "cancel". host starts a flow from a merchant
 * activity and builds the PaymentSdkActivity it launched. Alternative payment flows open a
 * RedirectPageFragment, whose WebView the test steers to the return URL. Samsung Pay flows report
 * an outcome with no page involved. A last test checks which ViewModel classes the credit card
 * factory will build.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.webkit.WebView
import com.payment.paymentsdk.apms.view.RedirectPageFragment
import com.payment.paymentsdk.creditcard.model.repo.CreditCardRepository
import com.payment.paymentsdk.creditcard.viewmodel.CreditCardViewModel
import com.payment.paymentsdk.creditcard.viewmodel.factory.CreditCardViewModelFactory
import com.payment.paymentsdk.d3s.viewmodel.QueryViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkApms
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface
import com.payment.paymentsdk.sharedclasses.utils.Encryptor
import com.payment.paymentsdk.sharedclasses.validator.ConfigDataValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentSdkActivityTest {
    @get:Rule
    val gatewayRule = StandInGatewayRule()
    private val gateway get() = gatewayRule.gateway
    /**
     * Tests assert on single() or exact sizes, so any extra callback, such as a cancel after an
     * error, fails them.
     */
    private val outcomes = mutableListOf<Any>()
    private val callback = object : CallbackPaymentInterface {
        override fun onError(error: PaymentSdkError) {
            outcomes.add(error)
        }

        override fun onPaymentFinish(paymentSdkTransactionDetails: PaymentSdkTransactionDetails) {
            outcomes.add(paymentSdkTransactionDetails)
        }

        override fun onPaymentCancel() {
            outcomes.add("cancel")
        }
    }
    /**
     * The amount 150.25 later comes back in the details as the string "150.25", and the two APMs
     * are sent to the gateway as "stcpay" and "valu".
     */
    private val config = PaymentSdkConfigurationDetails(
        TestMerchant.PROFILE_ID, TestMerchant.SERVER_KEY, TestMerchant.CLIENT_KEY, "cart-7", "Flowers", "SAR", 150.25,
        RETURN_URL, merchantCountryCode = "SA", alternativePaymentMethods = listOf(PaymentSdkApms.STC_PAY, PaymentSdkApms.VALU),
    )

    private fun host(start: (Activity) -> Unit): PaymentSdkActivity {
        val merchant = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(merchant)
        return Robolectric.buildActivity(PaymentSdkActivity::class.java, shadowOf(merchant).nextStartedActivity).setup().get()
    }

    private fun redirectPage(activity: PaymentSdkActivity): WebView {
        awaitMain { activity.supportFragmentManager.fragments.any { it is RedirectPageFragment } }
        // The fragment's root view is the WebView itself.
        return activity.supportFragmentManager.fragments.first { it is RedirectPageFragment }.requireView() as WebView
    }

    @Test
    fun alternativePaymentOpensTheRedirectPageAndFinishesAtTheReturnUrl() {
        val activity = host { PaymentSdkActivity.startAlternativePaymentMethods(it, config, callback) }
        val page = redirectPage(activity)

        val url = shadowOf(page).lastLoadedUrl
        // The page loads the return URL with tran_ref appended, so the transaction reference is
        // taken from the loaded URL.
        val reference = url.substringAfter("$RETURN_URL?tran_ref=")
        // requestOf returns what the SDK sent to the gateway under that reference, which shows the
        // config fields reached the request.
        val request = gateway.requestOf(reference)!!
        assertEquals(listOf(150.25, "SAR", "cart-7", "Flowers", listOf("stcpay", "valu")),
            listOf("amount", "currency", "cart_id", "cart_description", "apms").map { request[it] })

        // Starting navigation to the return URL is what finishes the payment and triggers
        // onPaymentFinish.
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
        awaitMain { outcomes.isNotEmpty() }
        val details = outcomes.single() as PaymentSdkTransactionDetails
        assertEquals(listOf(reference, "cart-7", "150.25", "SAR"),
            listOf(details.transactionReference, details.cartID, details.cartAmount, details.cartCurrency))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheRedirectPageCancels() {
        val activity = host { PaymentSdkActivity.startAlternativePaymentMethods(it, config, callback) }
        redirectPage(activity)
        // Back on the redirect page reports only a cancel and finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("cancel"), outcomes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedAlternativePaymentReachesOnErrorWithTheGatewaysCodeAndNoCancel() {
        // With a wrong server key the gateway refuses the flow; single() proves that no cancel
        // followed the error.
        val activity = host { PaymentSdkActivity.startAlternativePaymentMethods(it, config.copy(serverKey = "wrong-key"), callback) }
        awaitMain { outcomes.isNotEmpty() }
        val error = outcomes.single() as PaymentSdkError
        assertEquals(401 to "Authentication failed", error.code to error.msg)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun samsungPayTokenPaysOnceAndIsThenRefusedWithTheGatewaysCode() {
        // The first use of token-A is authorised.
        host { PaymentSdkActivity.startSamsungPayment(it, config, "token-A", callback) }
        awaitMain { outcomes.isNotEmpty() }
        assertEquals("Authorised", (outcomes.single() as PaymentSdkTransactionDetails).responseMessage)

        // A second payment with the same token is refused with 409 and reported as a second
        // outcome.
        host { PaymentSdkActivity.startSamsungPayment(it, config, "token-A", callback) }
        awaitMain { outcomes.size == 2 }
        assertEquals(409, (outcomes[1] as PaymentSdkError).code)
    }

    @Test
    fun creditCardFactoryMakesItsViewModelOnly() {
        // The factory is given a repository with the client key's Encryptor, a validator and the
        // config.
        val factory = CreditCardViewModelFactory(CreditCardRepository(Encryptor(TestMerchant.CLIENT_KEY)), ConfigDataValidator(), config)
        assertTrue(factory.create(CreditCardViewModel::class.java) is CreditCardViewModel)
        // Any other ViewModel class makes create throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory.create(QueryViewModel::class.java) }
    }

    private companion object {
        /**
         * This URL is both the callback in the config and the prefix expected on the page the
         * redirect loads.
         */
        const val RETURN_URL = "https://merchant.test/return"
    }
}
