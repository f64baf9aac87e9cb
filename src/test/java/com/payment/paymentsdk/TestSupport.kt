package com.payment.paymentsdk

import android.os.Looper
import com.payment.paymentsdk.helper.GlobalConfig
import gateway.StandInGateway
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** The merchant the stand-in gateway serves in tests; its client key is 32 characters, an AES-256 key. */
object TestMerchant {
    const val PROFILE_ID = "4711"
    const val SERVER_KEY = "server-key-4711"
    const val CLIENT_KEY = "client-key-4711-client-key-47110"
    const val SDK_TOKEN = "sdk-token-4711"

    fun gateway() = StandInGateway(PROFILE_ID, SERVER_KEY, CLIENT_KEY, SDK_TOKEN).start()
}

/** Runs the main looper until [done] holds; the gateway answers on other threads. */
fun awaitMain(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Starts the stand-in gateway for each test, points the payment SDK at it, and stops it after. */
class StandInGatewayRule : ExternalResource() {
    lateinit var gateway: StandInGateway

    override fun before() {
        gateway = TestMerchant.gateway()
        GlobalConfig.setBaseUrl(gateway.baseUrl)
    }

    override fun after() = gateway.stop()
}
