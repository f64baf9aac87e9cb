/*
 * Runs one transaction query on its own screen and reports the outcome to a callback kept in a
 * static field. queryTransaction stores the callback and starts the activity with the
 * configuration as an extra. onCreate then sets global keys and region, subscribes to the view
 * model, and asks it to fetch the transaction. Whichever comes first of a result, an error or
 * finish takes the callback and clears it, so the caller hears at most one of onResult, onError or
 * onCancel.
 */
package com.payment.paymentsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.payment.paymentsdk.d3s.viewmodel.QueryViewModel
import com.payment.paymentsdk.d3s.viewmodel.QueryViewModelFactory
import com.payment.paymentsdk.helper.GlobalConfig
import com.payment.paymentsdk.helper.utilities.ToastUtils
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface

class QuerySdkActivity : AppCompatActivity() {
    /**
     * Null when the intent lacks the "configData" extra, in which case the !! in onCreate throws.
     */
    private val queryConfig by lazy {
        intent?.extras?.getParcelable<PaymentSDKQueryConfiguration>("configData")
    }

    @Keep
    companion object {
        @JvmStatic
        internal var mCallback: CallbackQueryInterface? = null

        @SuppressLint("KotlinNullnessAnnotation")
        @JvmStatic
        fun queryTransaction(
            context: Activity,
            ptQueryConfigurations: PaymentSDKQueryConfiguration,
            callback: CallbackQueryInterface
        ) {
            // Kept statically because the new activity instance has no other way to reach the
            // caller's callback.
            mCallback = callback
            val intent = Intent(context, QuerySdkActivity::class.java)
                .putExtra("configData", ptQueryConfigurations)
            context.startActivity(intent)
        }
    }

    private val viewModel: QueryViewModel by viewModels { QueryViewModelFactory() }

    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_query_sdk)

        // A missing callback only shows a toast; the query still runs, but no outcome reaches
        // anyone.
        if (mCallback == null) {
            ToastUtils.showToast(this, getString(R.string.payment_sdk_error_missing_payment_callback))
        }

        // Keys and region are set before the fetch below is issued; a null server or client key
        // throws here.
        assignGlobalValues(queryConfig!!)
        progressBar = findViewById(R.id.progressBar)
        observeViewModel()

        queryConfig?.let {
            viewModel.fetchTransaction(it.transactionReference, it.profileID)
        }
    }

    private fun assignGlobalValues(configuration: PaymentSDKQueryConfiguration) {
        with(GlobalConfig) {
            setServerKey(configuration.serverKey!!)
            setClientKey(transformClientKeyTo(configuration.clientKey!!, 32))
        }

        assignSelectedRegion(configuration.merchantCountryCode)
    }

    // Finishing with nothing reported (back before the answer) reports a cancel, once.
    override fun finish() {
        super.finish()
        // Once an observer has cleared the callback, this returns early, so no cancel follows a
        // delivered outcome.
        val callback = mCallback ?: return
        mCallback = null
        callback.onCancel()
    }

    private fun observeViewModel() {
        viewModel.transactionLiveData.observe(this) {
            val callback = mCallback ?: return@observe
            // Cleared before finish(), so finish sees null and does not also report a cancel.
            mCallback = null
            finish()
            callback.onResult(it)
        }

        // A gateway error ends the query like a result does: once, then the activity finishes.
        viewModel.errorLiveData.observe(this) {
            val callback = mCallback ?: return@observe
            mCallback = null
            finish()
            // A null or non-numeric code string becomes a null error code.
            callback.onError(PaymentSdkError(it.code?.toIntOrNull(), it.msg, it.trace))
        }

        viewModel.statusLiveData.observe(this) {
            progressBar.isVisible = it
        }

        viewModel.resultEvent.observe(this) {
            ToastUtils.showToast(this, it)
        }

        viewModel.errorEvent.observe(this) {
            // Null or empty messages are skipped rather than shown as a blank toast.
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.showToast(this, it)
            }
        }

        viewModel.loadingEvent.observe(this) { }
    }
}
