/*
 * Base for payment screens that report each final outcome to the host activity as
 * ActivityReturnResult and then clear the in-progress flag; the outcomes are a cancel, a server
 * error, a validation error or a finished transaction. The flag lives here and is copied to the
 * host whenever the host also implements CalraDorListener. The host must implement
 * ActivityReturnResult and the fragment must be attached, or the hard cast and requireActivity
 * throw.
 */
package com.payment.paymentsdk.sharedclasses.base

import androidx.fragment.app.Fragment
import com.payment.paymentsdk.CalraDorListener
import com.payment.paymentsdk.helper.utilities.PaymentUtilities
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.sharedclasses.interfaces.ActivityReturnResult
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.toPaymentSdkTransactionDetails

internal open class BaseFragment : Fragment(), CalraDorListener {

    /**
     * Built on first access, not at construction.
     */
    val utilities: PaymentUtilities by lazy {
        createUtilities(this)
    }

    /**
     * Starts true until a show, hide or outcome call changes it.
     */
    private var paymentInProgress: Boolean = true

    /**
     * Only the local flag changes here; unlike notifyProgress, the host is not told.
     */
    final override fun setPaymentInProgress(paymentInProgress: Boolean) {
        this.paymentInProgress = paymentInProgress
    }

    fun cancelPayment(){
        (requireActivity() as ActivityReturnResult).returnCancelToTheCaller()
        notifyProgress(false)
    }

    fun showProgress(){
        notifyProgress(true)
    }

    fun hideProgress(){
        notifyProgress(false)
    }

    /**
     * The safe cast lets a host that isn't a CalraDorListener skip updates, while the local flag
     * still changes.
     */
    private fun notifyProgress(inProgress: Boolean) {
        paymentInProgress = inProgress
        (activity as? CalraDorListener)?.setPaymentInProgress(
           paymentInProgress
        )
    }

    /**
     * The code string goes through toIntOrNull, so "400" becomes 400, while a non-numeric code or
     * a null body gives null.
     */
    fun showError(responseBody: ErrorResponseBody?) {
        (requireActivity() as ActivityReturnResult).returnErrorToTheCaller(
            PaymentSdkError(
                code = responseBody?.code?.toIntOrNull(),
                message = responseBody?.msg,
                stackTrace = responseBody?.trace
            )
        )
        notifyProgress(false)
    }

    fun showValidationError(validationMsg:String) {
        (requireActivity() as ActivityReturnResult).returnErrorToTheCaller(
            PaymentSdkError(
                code = -1,
                message = validationMsg,
                stackTrace = null
            )
        )
        notifyProgress(false)
    }

    fun showResult(response: TransactionResponseBody) {
        (requireActivity() as ActivityReturnResult).returnPaymentFinishedToTheCaller(
            result = response.toPaymentSdkTransactionDetails()
        )
        notifyProgress(false)
    }
}
