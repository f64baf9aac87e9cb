/*
 * Each static entry point stores the merchant's callback in the companion and starts the activity
 * with the configuration. onCreate copies the keys and region into global state, then adds
 * SamsungPayFragment when a token came with the intent, or ApmsFragment otherwise. The screens
 * report through ActivityReturnResult and hold back through CalraDorListener; every outcome passes
 * through report, which clears the stored callback, finishes and then calls it.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.payment.paymentsdk.apms.view.ApmsFragment
import com.payment.paymentsdk.helper.GlobalConfig
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.samsungpay.view.SamsungPayFragment
import com.payment.paymentsdk.sharedclasses.interfaces.ActivityReturnResult
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface

/**
 * Hosts the payment screens and hands their outcome to the merchant's callback, once. Finishing with
 * nothing reported (back, or a screen that only finishes) reports a cancel.
 */
class PaymentSdkActivity : AppCompatActivity(), ActivityReturnResult, CalraDorListener {
    /**
     * Lazy, so the intent is read on first use in onCreate; the !! throws if the activity was
     * started without the configuration extra.
     */
    private val configData by lazy {
        intent.getParcelableExtra<PaymentSdkConfigurationDetails>(KEY_CONFIG)!!
    }

    // Back is held while a payment is being sent.
    private val holdBack by lazy { onBackPressedDispatcher.addCallback(this, false) {} }

    @Keep
    companion object {
        private const val KEY_CONFIG = "configData"
        private const val KEY_SAMSUNG_PAY_TOKEN = "samsungPayToken"

        // Kept here because an Intent carries only parcelable data; set before the activity starts.
        @JvmStatic
        internal var mCallback: CallbackPaymentInterface? = null

        /**
         * Puts no Samsung Pay token, so onCreate picks ApmsFragment.
         */
        @JvmStatic
        fun startAlternativePaymentMethods(
            context: Activity,
            configData: PaymentSdkConfigurationDetails,
            callback: CallbackPaymentInterface,
        ) = start(context, Intent(context, PaymentSdkActivity::class.java).putExtra(KEY_CONFIG, configData), callback)

        /**
         * The token extra makes onCreate pick SamsungPayFragment.
         */
        @JvmStatic
        fun startSamsungPayment(
            context: Activity,
            configData: PaymentSdkConfigurationDetails,
            samsungPayToken: String,
            callback: CallbackPaymentInterface,
        ) = start(
            context,
            Intent(context, PaymentSdkActivity::class.java)
                .putExtra(KEY_CONFIG, configData)
                .putExtra(KEY_SAMSUNG_PAY_TOKEN, samsungPayToken),
            callback,
        )

        /**
         * The callback is stored before the activity starts so it is there when a screen reports;
         * starting again replaces any callback not yet used.
         */
        private fun start(context: Activity, intent: Intent, callback: CallbackPaymentInterface) {
            mCallback = callback
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalConfig.setServerKey(configData.serverKey)
        // The key is cut or padded with '#' to 32 characters: a 30-character key gets "##"
        // appended.
        GlobalConfig.setClientKey(transformClientKeyTo(configData.clientKey, 32))
        assignSelectedRegion(configData.merchantCountryCode)
        // On recreation the fragment manager restores the fragment, so it is added only on first
        // creation.
        if (savedInstanceState == null) {
            val token = intent.getStringExtra(KEY_SAMSUNG_PAY_TOKEN)
            val fragment = if (token == null) ApmsFragment.newInstance(configData) else SamsungPayFragment.newInstance(configData, token)
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    override fun setPaymentInProgress(paymentInProgress: Boolean) {
        // holdBack is lazy, so its callback is registered on the first call; while enabled it
        // takes back presses and does nothing with them.
        holdBack.isEnabled = paymentInProgress
    }

    override fun returnPaymentFinishedToTheCaller(result: PaymentSdkTransactionDetails) = report { it.onPaymentFinish(result) }

    override fun returnErrorToTheCaller(error: PaymentSdkError) = report { it.onError(error) }

    override fun returnCancelToTheCaller() = report { it.onPaymentCancel() }

    /**
     * A plain finish, from back or a screen, reports a cancel; when report calls finish the
     * callback is already cleared, so this report returns at once.
     */
    override fun finish() {
        super.finish()
        report { it.onPaymentCancel() }
    }

    // Only the first outcome reaches the caller: the callback is cleared before it is called.
    private fun report(outcome: (CallbackPaymentInterface) -> Unit) {
        // No stored callback means an outcome was already delivered, so nothing happens, not even
        // finishing.
        val callback = mCallback ?: return
        // Cleared before finish, because finish calls report again and that call must find
        // nothing.
        mCallback = null
        finish()
        outcome(callback)
    }
}
