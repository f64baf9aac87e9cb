/*
 * Hosts the alternative payment method screen. It reads the SDK configuration from its arguments
 * and hands plugin info and a request builder to ApmsViewModel, then reacts to the view model's
 * LiveData streams. Results and validation errors are shown by adding the fragment they carry over
 * the activity content. Progress disables the root view, and cancel finishes the activity. Create
 * it through newInstance so the configuration argument exists, because onCreateView dereferences
 * it with !! and throws if it is null.
 */
package com.payment.paymentsdk.apms.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.R
import com.payment.paymentsdk.apms.viewmodel.ApmsViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.base.BaseFragment
import com.payment.paymentsdk.sharedclasses.model.TransactionResult

internal class ApmsFragment : BaseFragment() {

    /**
     * Read lazily on first access and null when the fragment was created without the configuration
     * argument.
     */
    private val ptConfig: PaymentSdkConfigurationDetails? by lazy {
        arguments?.getParcelable(KEY_PT_CONFIG)
    }
    /**
     * NewInstanceFactory creates the view model with its no-argument constructor, scoped to this
     * fragment.
     */
    private val viewModel: ApmsViewModel by viewModels(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )

    private fun observeViewModel(view: View) {
        with(viewModel) {
            // Any emission of the APM list makes the root view visible; the list value itself is
            // not used here.
            apms().observe(viewLifecycleOwner) {
                view.visibility = View.VISIBLE
            }
            result().observe(viewLifecycleOwner) {
                showFragment(it)
            }
            // An error is reported to the caller with the gateway's body, if any; a cancel finishes
            // the host activity.
            error().observe(viewLifecycleOwner) {
                showError((it as? TransactionResult.ErrorResult)?.error)
            }
            validationError().observe(viewLifecycleOwner) {
                showFragment(it)
            }
            progress().observe(viewLifecycleOwner) {
                // The root view is disabled while progress is true and enabled again when it turns
                // false.
                requireView().isEnabled = !it
            }
            cancel().observe(viewLifecycleOwner) {
                requireActivity().finish()
            }
        }
    }


    /**
     * Adds rather than replaces, so the new fragment stacks on top of android.R.id.content with an
     * empty tag and without a back stack entry.
     */
    private fun showFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "")
            .commit()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_sam_pay, container, false)
        with(viewModel) {
            // A missing plugin name or version falls back to an empty string.
            setPluginInfo(
                utilities.buildPluginInfo(
                    pluginName = ptConfig?.pluginName ?: "",
                    pluginVersion = ptConfig?.pluginVersion ?: "",
                )
            )
            observeViewModel(rootView)
            setRequestBuilder(
                createRequestBuilder(
                    configData = ptConfig!!,
                )
            )
        }


        return rootView
    }


    companion object {
        private const val KEY_PT_CONFIG = "ptConfig"
        fun newInstance(
            ptConfig: PaymentSdkConfigurationDetails
        ): ApmsFragment {
            return ApmsFragment().apply {
                arguments = Bundle().apply {
                    // Stored as a Parcelable under KEY_PT_CONFIG, the same key the ptConfig
                    // property reads back.
                    putParcelable(KEY_PT_CONFIG, ptConfig)
                }
            }
        }
    }
}
