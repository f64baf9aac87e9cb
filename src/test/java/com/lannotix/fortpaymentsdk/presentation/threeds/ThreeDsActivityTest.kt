/*
 * Checks ThreeDsActivity, which loads a 3DS challenge page in a WebView and finishes when the page
 * navigates to the return URL or fails to load. Robolectric's WebView loads no real page, so the
 * tests call the WebViewClient callbacks directly. They then read the result code and the
 * serialized response map once the activity is finishing. A card payment made through
 * FortRepositoryImpl against the gateway rule supplies the return URL. A separate test uses the
 * same repository to check that the network client gives up with SocketTimeoutException.
 */
package com.lannotix.fortpaymentsdk.presentation.threeds

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.data.network.RetrofitClient
import com.lannotix.fortpaymentsdk.data.repository.FortRepositoryImpl
import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.payment.paymentsdk.StandInGatewayRule
import com.payment.paymentsdk.TestMerchant
import com.payment.paymentsdk.awaitMain
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ThreeDsActivityTest {
    @get:Rule
    val gatewayRule = StandInGatewayRule()
    private val gateway get() = gatewayRule.gateway

    private fun start(): Pair<ThreeDsActivity, WebView> {
        // The intent carries the gateway base URL, the challenge page to load and the SDK token.
        val intent = Intent(RuntimeEnvironment.getApplication(), ThreeDsActivity::class.java)
            .putExtra(Constants.EXTRAS.ENVIRONMENT, gateway.baseUrl)
            .putExtra(Constants.EXTRAS.THREE_DS_URL, CHALLENGE_URL)
            .putExtra(Constants.EXTRAS.SDK_TOKEN, TestMerchant.SDK_TOKEN)
        val activity = Robolectric.buildActivity(ThreeDsActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.webView)
    }

    private fun result(activity: Activity): Pair<Int, Map<*, *>> {
        awaitMain { activity.isFinishing }
        // The response map is read from the intent the activity set as its result, under
        // Constants.EXTRAS.RESPONSE.
        return shadowOf(activity).resultCode to
            shadowOf(activity).resultIntent.getSerializableExtra(Constants.EXTRAS.RESPONSE) as Map<*, *>
    }

    @Test
    fun returnUrlWithResponseTokenCompletesThreeDsAtTheGateway() {
        // A card payment at the gateway asks for 3DS and names the page to return to.
        val repository = FortRepositoryImpl(FortDataSource(RetrofitClient.getInstance(gateway.baseUrl)))
        // blockingFirst waits on the test thread for the gateway's first response.
        val payment = repository.processData(SdkRequest().apply {
            requestMap = mapOf(
                "sdk_token" to TestMerchant.SDK_TOKEN, "merchant_reference" to "order-3", "amount" to "10050",
                "currency" to "SAR", "card_number" to "4111111111111111",
            )
        }).blockingFirst()
        // With this card the gateway answers 20064 and includes the 3ds_url that later serves as
        // the return URL.
        assertEquals("20064", payment.responseMap["response_code"])
        val returnUrl = payment.responseMap["3ds_url"] as String

        val (activity, webView) = start()
        // On start the activity loads the challenge URL from its intent.
        assertEquals(CHALLENGE_URL, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, CHALLENGE_URL, null)
        client.onPageFinished(webView, CHALLENGE_URL)
        // Starting and finishing the challenge page shows the WebView and does not end the
        // activity.
        assertEquals(View.VISIBLE, webView.visibility)
        assertFalse(activity.isFinishing)

        // Only the start of navigation to the return URL is needed; the activity then completes
        // the payment and finishes.
        client.onPageStarted(webView, returnUrl, null)
        val (resultCode, response) = result(activity)
        assertEquals(Activity.RESULT_OK, resultCode)
        // The final response repeats the reference and amount of the payment that asked for 3DS.
        assertEquals(listOf("14000", "order-3", "10050"), listOf("response_code", "merchant_reference", "amount").map { response[it] })
    }

    @Test
    fun aGatewayThatDoesNotAnswerTimesOutInSeconds() {
        val repository = FortRepositoryImpl(FortDataSource(RetrofitClient.getInstance(gateway.baseUrl)))
        // The stand-in answers under its own lock, so holding it keeps the call waiting.
        val call = synchronized(gateway) {
            // The call runs on an io thread while the test thread holds the lock, and the wait is
            // capped at 60 seconds so the client's own timeout must fire first.
            repository.processData(SdkRequest()).subscribeOn(Schedulers.io()).test().apply { awaitTerminalEvent(60, TimeUnit.SECONDS) }
        }
        // A SocketTimeoutException shows the client stopped waiting, rather than the call
        // completing once the lock was released.
        call.assertError(SocketTimeoutException::class.java)
    }

    @Suppress("DEPRECATION")
    @Test
    fun hostLookupErrorEndsInFailure() {
        val (activity, webView) = start()
        // This is the deprecated four-argument onReceivedError, hence the @Suppress; a host lookup
        // failure on the challenge page ends the flow.
        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", CHALLENGE_URL)
        val (resultCode, response) = result(activity)
        assertEquals(Activity.RESULT_CANCELED, resultCode)
        // The failure ends as RESULT_CANCELED with response_code 00071.
        assertEquals("00071", response["response_code"])
    }

    private companion object {
        /**
         * The URL is only handed to the WebView and checked as the first page loaded.
         */
        const val CHALLENGE_URL = "https://acs.test/challenge"
    }
}
