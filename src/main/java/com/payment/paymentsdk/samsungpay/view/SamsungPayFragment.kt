/*
 * Runs a Samsung Pay payment with a token passed in through the fragment arguments and shows how
 * it ended. The view model is built from a repository whose encryptor uses the global client key,
 * a validator, and the parcelled configuration. The fragment observes the view model's progress
 * and result and asks it to start the payment once. A success is shown in place, a redirect adds
 * the redirect page over the activity's content, and every other result is shown as an error.
 */
package com.payment.paymentsdk.samsungpay.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.payment.paymentsdk.R
import com.payment.paymentsdk.apms.view.RedirectPageFragment
import com.payment.paymentsdk.helper.GlobalConfig
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.samsungpay.model.repo.SamsungPayRepository
import com.payment.paymentsdk.samsungpay.viewmodel.SamsungPayViewModel
import com.payment.paymentsdk.samsungpay.viewmodel.factory.SamsungPayViewModelFactory
import com.payment.paymentsdk.sharedclasses.base.BaseFragment
import com.payment.paymentsdk.sharedclasses.model.TransactionResult
import com.payment.paymentsdk.sharedclasses.utils.Encryptor
import com.payment.paymentsdk.sharedclasses.validator.ConfigDataValidator

/** Pays with a Samsung Pay token and reports the outcome; a redirect opens its page first. */
internal class SamsungPayFragment : BaseFragment() {
    /**
     * Read lazily on first use, which is when the view model factory runs; requireArguments and !!
     * throw if the arguments or the configuration are missing.
     */
    private val configData: PaymentSdkConfigurationDetails by lazy {
        requireArguments().getParcelable(KEY_CONFIG)!!
    }

    private val viewModel: SamsungPayViewModel by viewModels {
        // The encryption key comes from GlobalConfig, not from configData's clientKey.
        SamsungPayViewModelFactory(SamsungPayRepository(Encryptor(GlobalConfig.getClientKey())), ConfigDataValidator(), configData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sam_pay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are attached again with a new view.
        viewModel.progress.observe(viewLifecycleOwner) { if (it) showProgress() else hideProgress() }
        // ExceptionResult and IoErrorResult fall to the else branch and are shown as an error with
        // no details.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is TransactionResult.SuccessResult -> showResult(result.response)
                is TransactionResult.RedirectResult -> requireActivity().supportFragmentManager.beginTransaction()
                    .add(
                        android.R.id.content,
                        RedirectPageFragment.newInstance(result.response, configData),
                    )
                    .commit()
                is TransactionResult.ErrorResult -> showError(result.error)
                else -> showError(null)
            }
        }
        // Runs only on first creation: after a configuration change the view model keeps its
        // state, so startPayment is not called a second time.
        if (savedInstanceState == null) {
            viewModel.startPayment(requireArguments().getString(KEY_TOKEN))
        }
    }

    companion object {
        private const val KEY_CONFIG = "ptConfig"
        private const val KEY_TOKEN = "token"

        /**
         * Packs the configuration and the token under the keys that configData and onViewCreated
         * read.
         */
        fun newInstance(configData: PaymentSdkConfigurationDetails, token: String) = SamsungPayFragment().apply {
            arguments = bundleOf(KEY_CONFIG to configData, KEY_TOKEN to token)
        }
    }
}
