/*
 * Shows a full-screen dialog where the user types a mobile number for an STC payment and asks for
 * an OTP. Every text edit is checked by the screen's view model, and the check result sets the
 * field error and enables or disables the continue button. Continue sends the merchant request and
 * the typed number to generateOtp. The resulting state stream then shows a loading overlay, shows
 * an inline error, passes certain failures to the activity-wide StcViewModel, or navigates to the
 * pay screen with the number. The binding must be set in onViewCreated before the listeners and
 * observers use it.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.databinding.StcGenerateOtpFragmentBinding
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.presentation.stc.StcViewModel
import com.lannotix.fortpaymentsdk.utils.InjectionUtils
import com.lannotix.fortpaymentsdk.utils.Utils
import com.lannotix.fortpaymentsdk.utils.gone
import com.lannotix.fortpaymentsdk.utils.visible
import kotlinx.coroutines.flow.collectLatest

class StcGenerateOtpFragment : DialogFragment() {
    internal lateinit var binding: StcGenerateOtpFragmentBinding

    private val args: StcGenerateOtpFragmentArgs by lazy {
        // Reads the activity's intent extras, not this fragment's arguments. The !! throws if the
        // intent has no extras.
        StcGenerateOtpFragmentArgs.fromBundle(requireActivity().intent?.extras!!)
    }

    private val isFromRepeat: Boolean by lazy {
        // Comes from the fragment's own arguments, unlike args above. requireArguments throws if
        // none were set.
        StcGenerateOtpFragmentArgs.fromBundle(requireArguments()).isFromRepeat
    }

    /**
     * Scoped to this fragment, with a factory built from the environment in the activity-level
     * args.
     */
    private val viewModel: StcGenerateOtpViewModel by viewModels {
        InjectionUtils.provideStcViewModelFactory(
            args.environment
        )
    }

    /**
     * Shared with the host activity, which receives the final transaction result through it.
     */
    private val mainViewModel: StcViewModel by activityViewModels()

    private fun initListeners() {
        binding.btnContinue.setOnClickListener(ClickListenerDispatcher(this, 0))

        binding.btnBack.setOnClickListener(ClickListenerDispatcher(this, 1))

        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.validateMobileNumber(s.toString())
            }
        })
        binding.tvAmount.text = Utils.formatAmount(args.merchantReq.requestMap, 2)
    }

    private fun onBackPressed() {
        // When the screen was reached again through a repeat, going back only pops the navigation
        // stack. Otherwise the whole payment activity closes.
        if (isFromRepeat)
        findNavController().navigateUp()
        else requireActivity().finish()
    }

    internal fun setErrorResult(state: ResponseState<SdkResponse>) {
        mainViewModel.setTransactionResult(state)
    }

    private val mobileNumber: String
        get() = binding.etMobileNumber.text.toString()

    private fun setup(view: View) {
        binding = StcGenerateOtpFragmentBinding.bind(view)
        // Validates the starting text, possibly empty, so the error and button state are correct
        // before any typing. The observer registered later in onViewCreated still gets this latest
        // value.
        viewModel.validateMobileNumber(mobileNumber)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Sends the dialog's back key to the same logic as the back button, instead of simply
             * dismissing.
             */
            override fun onBackPressed() {
                this@StcGenerateOtpFragment.onBackPressed()
            }
        }.apply {
            // Keeps an outside tap from closing the flow without a result.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.stc_generate_otp_fragment, container, false)
    }

    companion object {
        fun newInstance() = StcGenerateOtpFragment()

        @JvmStatic
        fun onContinueClicked(fragment: StcGenerateOtpFragment, view: View) {
            with(fragment) {
                // The number is read from the field at click time, not from the last validated
                // value.
                viewModel.generateOtp(requireContext(), args.merchantReq, mobileNumber)
            }
        }

        @JvmStatic
        fun onBackClicked(fragment: StcGenerateOtpFragment, view: View) {
            with(fragment) {
                onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background and full-size layout let the dialog's own layout
            // fill the screen.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup(view)
        initListeners()
        observeValues()
    }

    private fun observeValues() {
        viewModel.validateMobileNumberResult.observe(viewLifecycleOwner) { isValid ->
            if (isValid) {
                binding.mobileTextInputLayout.error = null
            } else {
                binding.mobileTextInputLayout.error =
                    getString(R.string.pf_error_invalid_mobilenumber)
            }
            binding.btnContinue.isEnabled = isValid
        }

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels handling of an earlier state if a newer one arrives first.
            viewModel.generateOtpResult.collectLatest { state ->
                when (state) {
                    ResponseState.Loading -> {
                        binding.loadingContainer.visible()
                    }
                    is ResponseState.Failure -> {
                        // A missing key becomes the text "null", which never matches.
                        val code = state.response.responseMap["response_code"].toString()
                        // For example, a code of "04412" starts with "044" and goes to the
                        // activity's result. The loading overlay is left showing in that case,
                        // while other codes hide it and show the message.
                        if (code.take(3) == "044") {
                            setErrorResult(state)
                        } else {
                            binding.mobileTextInputLayout.error =
                                state.response.responseMap["response_message"].toString()
                            binding.loadingContainer.gone()
                        }
                    }
                    is ResponseState.Success -> {
                        binding.loadingContainer.gone()
                        // Passes the number currently in the field to the pay screen.
                        findNavController().navigate(
                            StcGenerateOtpFragmentDirections.actionStcGenerateOtpFragmentToStcPayFragment(
                                mobileNumber
                            )
                        )
                    }
                }
            }
        }
    }

}
