/*
 * Shows a full-screen payment dialog with the customer's masked mobile number and the order
 * amount, then lets the user continue to OTP generation, change the number, or leave.
 * onViewCreated binds the view, starts the customer-account request and begins collecting two
 * view-model flows. When the account request succeeds, the number is filled in and Continue is
 * enabled. A Continue click calls generateOtp, and success there navigates onward with the
 * displayed number. Back, whether from the button or the system, finishes the whole hosting
 * activity.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.databinding.RepeatStcFragmentBinding
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.utils.InjectionUtils
import com.lannotix.fortpaymentsdk.utils.Utils
import com.lannotix.fortpaymentsdk.utils.gone
import com.lannotix.fortpaymentsdk.utils.visible
import kotlinx.coroutines.launch

internal class RepeatStcFragment : DialogFragment() {

    lateinit var binding: RepeatStcFragmentBinding
    /**
     * Arguments come from the hosting activity's intent extras, not from fragment arguments, so
     * the activity must be started with these extras or the `!!` throws.
     */
    private val args: RepeatStcFragmentArgs by lazy {
        RepeatStcFragmentArgs.fromBundle(requireActivity().intent.extras!!)
    }
    /**
     * The factory reads args.environment, so the first use of viewModel also forces args to load.
     */
    private val viewModel: RepeatStcViewModel by viewModels {
        InjectionUtils.provideStcViewModelFactory(args.environment)
    }

    private fun initListeners() {
        binding.btnContinue.setOnClickListener(RepeatStcClickListener(this, 0))
        binding.btnBack.setOnClickListener(RepeatStcClickListener(this, 1))

        binding.btnChangeMobile.setOnClickListener(RepeatStcClickListener(this, 2))
    }

    private fun observeValues() {
        // Each flow gets its own coroutine because collect suspends for as long as the flow runs,
        // and a second collect in the same coroutine would never start.
        lifecycleScope.launch {
            viewModel.resultGetCustomer.collect {
                when (it) {
                    is ResponseState.Failure -> {
                        binding.progressLoading.gone()
                    }
                    ResponseState.Loading -> {
                        binding.progressLoading.visible()
                    }
                    is ResponseState.Success -> {
                        binding.progressLoading.gone()
                        // The masked number shown here is later read back from the TextView as the
                        // phone number for generateOtp and for navigation.
                        it.item.responseMap["masked_phone_number"].let { maskedPhoneNumber ->
                            binding.tvMobileNumber.setText(maskedPhoneNumber.toString())
                        }
                        // Continue becomes usable only after a successful account lookup, and a
                        // Failure leaves it disabled.
                        binding.btnContinue.isEnabled =true
                        binding.holder.visible()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.generateOtpResult.collect {
                when (it) {
                    is ResponseState.Failure -> {
                        binding.progressLoading.gone()
                    }
                    ResponseState.Loading -> {
                        binding.progressLoading.visible()
                    }
                    is ResponseState.Success -> {
                        binding.progressLoading.gone()
                        // The destination receives the TextView text, which is the masked number
                        // from the account response.
                        val action = RepeatStcFragmentDirections.actionRepeatStcFragmentToStcPayFragment(binding.tvMobileNumber.text.toString())
                        findNavController().navigate(action)
                    }
                }
            }
        }
    }

    private fun setup(view: View) {
        binding = RepeatStcFragmentBinding.bind(view)
        // Continue stays disabled until resultGetCustomer reports Success.
        binding.btnContinue.isEnabled = false
        viewModel.getCustomerAccount(requireContext(),args.merchantReq)
        binding.tvAmount.text =
            Utils.formatAmount(args.merchantReq.requestMap, 2)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous Dialog reroutes system back so it finishes the activity instead of only
        // dismissing this dialog.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@RepeatStcFragment.onBackPressed()
            }
        }
        // An outside tap can't dismiss the dialog, so the only ways out are the buttons, system
        // back or navigation.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun onBackPressed() {
        requireActivity().finish()
    }

    /**
     * setup must run first because binding is lateinit, and both initListeners and observeValues
     * read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup(view)
        initListeners()
        observeValues()
    }

    companion object {
        fun newInstance(): RepeatStcFragment {
            return RepeatStcFragment()
        }

        /**
         * These static handlers take the fragment explicitly and run inside it with `with`, which
         * gives them access to its private args, binding and viewModel.
         */
        @JvmStatic
        fun onContinueClicked(fragment: RepeatStcFragment, view: View) {
            with(fragment) {
                viewModel.generateOtp(requireContext(), args.merchantReq,binding.tvMobileNumber.text.toString())
            }
        }

        @JvmStatic
        fun onBackClicked(fragment: RepeatStcFragment, view: View) {
            with(fragment) {
                this.onBackPressed()
            }
        }

        @JvmStatic
        fun onChangeMobileClicked(fragment: RepeatStcFragment, view: View) {
            with(fragment) {
                val action =
                    RepeatStcFragmentDirections.actionRepeatStcFragmentToStcGenerateOtpFragment(
                        args.environment,
                        args.merchantReq
                    )
                // The flag tells the OTP-generation destination that it was opened from this
                // repeat screen.
                action.isFromRepeat = true
                findNavController().navigate(action)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.repeat_stc_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The transparent background plus MATCH_PARENT makes the dialog window fill the screen,
        // leaving the layout to draw its own visuals. This runs in onStart because the dialog and
        // its window already exist by then.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

}
