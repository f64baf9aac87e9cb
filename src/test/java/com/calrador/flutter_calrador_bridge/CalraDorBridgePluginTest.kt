/*
 * Exercises the bridge plugin end to end against the gateway rule. Each call by method name, with
 * a map of arguments, must return true and start an SDK activity from the merchant activity, which
 * the test then builds and runs under Robolectric. Every outcome the plugin reports arrives as a
 * map through the event stream listener subscribed before each test, and events keeps them in
 * arrival order. Tests therefore read the newest outcome as events.last() after waiting for the
 * list to grow.
 */
package com.calrador.flutter_calrador_bridge

import android.app.Activity
import channel.EventEmitter
import com.payment.paymentsdk.PaymentSdkActivity
import com.payment.paymentsdk.QuerySdkActivity
import com.payment.paymentsdk.StandInGatewayRule
import com.payment.paymentsdk.TestMerchant
import com.payment.paymentsdk.apms.view.RedirectPageFragment
import com.payment.paymentsdk.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalraDorBridgePluginTest {
    @get:Rule
    val gatewayRule = StandInGatewayRule()
    private val gateway get() = gatewayRule.gateway
    /**
     * The plugin starts SDK activities from this activity, and
     * shadowOf(merchant).nextStartedActivity reads back the intent it started.
     */
    private val merchant = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val plugin = CalraDorBridgePlugin(merchant)
    private val events = mutableListOf<Map<*, *>>()
    private val payment = mapOf(
        "profileId" to TestMerchant.PROFILE_ID, "serverKey" to TestMerchant.SERVER_KEY, "clientKey" to TestMerchant.CLIENT_KEY,
        "cartId" to "cart-9", "cartDescription" to "Books", "currencyCode" to "SAR", "amount" to 20.0,
        "callback" to "https://merchant.test/return", "merchantCountryCode" to "SA", "transactionType" to "sale",
        "transactionClass" to "ecom", "locale" to "en", "alternativePaymentMethods" to listOf("STC_PAY"),
    )

    @Before
    fun subscribe() {
        // Each emitted event is cast to Map, so any event of another type fails the test with a
        // ClassCastException.
        plugin.eventStreamListener.onSubscribe(null, EventEmitter { events.add(it as Map<*, *>) })
    }

    private fun call(method: String, arguments: Map<String, Any?>, activity: Class<out Activity>): Activity {
        assertEquals(true, plugin.onMethodCall(method, arguments))
        // The SDK activity is built from the very intent the plugin started, so the arguments
        // reach it only through that intent.
        return Robolectric.buildActivity(activity, shadowOf(merchant).nextStartedActivity).setup().get()
    }

    private fun query(reference: String): Map<*, *> {
        val query = mapOf(
            "serverKey" to TestMerchant.SERVER_KEY, "clientKey" to TestMerchant.CLIENT_KEY, "merchantCountryCode" to "SA",
            "transactionReference" to reference, "profileID" to TestMerchant.PROFILE_ID,
        )
        // The size is taken before the call so that the wait ends on this query's event and not on
        // an earlier payment event.
        val count = events.size
        call("queryTransaction", query, QuerySdkActivity::class.java)
        awaitMain { events.size > count }
        return events.last()
    }

    @Test
    fun paymentAndQueryResultsAreEmittedWithTheirData() {
        call("startSamsungPayment", payment + ("samsungPayToken" to "token-B"), PaymentSdkActivity::class.java)
        awaitMain { events.isNotEmpty() }
        val paid = events.single()
        assertEquals(listOf(200, "success", "success"), listOf(paid["code"], paid["message"], paid["status"]))
        // The reference from the payment is fed to the query, so both calls concern the same
        // transaction.
        val reference = (paid["data"] as Map<*, *>)["transactionReference"] as String

        val result = query(reference)
        assertEquals(listOf(200, "success", "success"), listOf(result["code"], result["message"], result["status"]))
        // The query data uses the gateway's snake_case keys, and the amount arrives as a
        // two-decimal string: 20.0 becomes "20.00".
        assertEquals(listOf(reference, "cart-9", "20.00"), (result["data"] as Map<*, *>).let { listOf(it["tran_ref"], it["cart_id"], it["cart_amount"]) })
    }

    @Test
    fun errorsAndCancelsAreEmittedWithTheirCodes() {
        // The gateway does not know TST424242, so the query ends with code 404 and status "error".
        val error = query("TST424242")
        assertEquals(listOf(404, "Transaction not found", "error"), listOf(error["code"], error["message"], error["status"]))

        val host = call("startAlternativePaymentMethods", payment, PaymentSdkActivity::class.java) as PaymentSdkActivity
        // The back press must reach the redirect page, so the test waits for that fragment to be
        // attached first.
        awaitMain { host.supportFragmentManager.fragments.any { it is RedirectPageFragment } }
        host.onBackPressedDispatcher.onBackPressed()
        // A cancel is emitted as code 0 with status "event" and no data key.
        assertEquals(mapOf("code" to 0, "message" to "Cancelled", "status" to "event"), events.last())
        // An unknown method name makes onMethodCall return false.
        assertEquals(false, plugin.onMethodCall("refund", emptyMap()))
    }
}
