/*
 * Checks QuerySdkActivity, which queryTransaction starts from a merchant activity. The activity
 * asks the gateway about a transaction reference, reports a result, an error or a cancel to
 * CallbackQueryInterface, and finishes. The callback adds each outcome to results, errors or
 * cancels, and each test asserts on all three. The first test makes a Samsung Pay transaction
 * through SamsungPayRepository to get a reference the gateway knows. The other tests use an
 * unknown reference, or hold the gateway's lock to keep the answer pending.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import com.payment.paymentsdk.helper.GlobalConfig
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import com.payment.paymentsdk.samsungpay.model.SamsungPayRequestBuilder
import com.payment.paymentsdk.samsungpay.model.repo.SamsungPayRepository
import com.payment.paymentsdk.sharedclasses.RegionHolder
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import com.payment.paymentsdk.sharedclasses.model.TransactionResult
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.utils.Encryptor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QueryTransactionTest {
    @get:Rule
    val gatewayRule = StandInGatewayRule()
    private val gateway get() = gatewayRule.gateway
    private val results = mutableListOf<TransactionResponseBody>()
    private val errors = mutableListOf<PaymentSdkError>()
    private val callback = object : CallbackQueryInterface {
        override fun onError(error: PaymentSdkError) {
            errors.add(error)
        }

        override fun onResult(transactionResponseBody: TransactionResponseBody) {
            results.add(transactionResponseBody)
        }

        override fun onCancel() {
            cancels++
        }
    }
    /**
     * The property is declared after callback, but onCancel only reads it once the test is
     * running.
     */
    private var cancels = 0

    private fun query(reference: String): Activity {
        val merchant = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The region is given as lowercase "sa", which the first test expects to resolve to
        // PaymentSdkRegion.KSA.
        val config = PaymentSDKQueryConfiguration(TestMerchant.SERVER_KEY, TestMerchant.CLIENT_KEY, "sa", reference, TestMerchant.PROFILE_ID)
        QuerySdkActivity.queryTransaction(merchant, config, callback)
        return Robolectric.buildActivity(QuerySdkActivity::class.java, shadowOf(merchant).nextStartedActivity).setup().get()
    }

    @Test
    fun queriedTransactionReachesTheCallbackAndTheActivityFinishes() {
        // The server key is set on GlobalConfig before the repository is called outside any
        // activity.
        GlobalConfig.setServerKey(TestMerchant.SERVER_KEY)
        val config = PaymentSdkConfigurationDetails(
            TestMerchant.PROFILE_ID, TestMerchant.SERVER_KEY, TestMerchant.CLIENT_KEY, "cart-1", "Shoes", "SAR", 99.5, "https://merchant.test/return",
        )
        val paid = runBlocking {
            // token-1 is passed as the transaction reference, and the cast fails the test unless
            // the payment succeeded.
            SamsungPayRepository(Encryptor(TestMerchant.CLIENT_KEY)).sendTransaction(SamsungPayRequestBuilder(config).withTransactionRef("token-1").build())
        } as TransactionResult.SuccessResult

        val activity = query(paid.response.transactionReference!!)
        awaitMain { results.isNotEmpty() }

        // The query returns the very body the payment returned.
        assertEquals(listOf(paid.response), results)
        assertEquals(0, cancels)
        assertTrue(activity.isFinishing)
        assertEquals(PaymentSdkRegion.KSA, RegionHolder.region)
    }

    @Test
    fun leftBeforeTheAnswerCancelsOnceAndDropsTheLateAnswer() {
        // The stand-in answers under its own lock, so holding it keeps the query waiting. Back finishes
        // the activity; Robolectric's back would skip the activity's own finish().
        val activity = synchronized(gateway) {
            (query("TST999999") as QuerySdkActivity).also { it.finish() }
        }
        // The hidden progress bar shows the pending query has ended; by then the late answer has
        // been dropped, leaving one cancel, no result and no error.
        awaitMain { !activity.progressBar.isVisible }

        assertEquals(listOf(1, 0, 0), listOf(cancels, results.size, errors.size))
    }

    @Test
    fun unknownReferenceShowsTheGatewaysMessageAndMissingCallbackIsShown() {
        val activity = query("TST999999")
        awaitMain { errors.isNotEmpty() }

        assertEquals(listOf(404 to "Transaction not found"), errors.map { it.code to it.msg })
        // The gateway's message is also shown to the user as a toast.
        assertEquals("Transaction not found", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<TransactionResponseBody>(), results)
        assertEquals(0, cancels)
        assertTrue(activity.isFinishing)

        val config = PaymentSDKQueryConfiguration(TestMerchant.SERVER_KEY, TestMerchant.CLIENT_KEY, "ae", "TST000001", TestMerchant.PROFILE_ID)
        // Started directly with an intent, the activity has config data but no callback handed to
        // it through queryTransaction.
        val intent = Intent(RuntimeEnvironment.getApplication(), QuerySdkActivity::class.java).putExtra("configData", config)
        Robolectric.buildActivity(QuerySdkActivity::class.java, intent).setup()
        // With no callback the activity shows the missing-callback message as a toast.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.payment_sdk_error_missing_payment_callback)))
    }
}
