/*
 * Runs the STC Pay OTP step as a full-screen dialog. It shows the mobile number from its
 * navigation arguments and the amount from the merchant request carried in the activity intent.
 * Continue is enabled only while the view model accepts the typed OTP, and pressing it submits the
 * purchase. Every purchase state from StcPayViewModel toggles the loading overlay and is then
 * passed on to the activity-scoped StcViewModel.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.pay

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.databinding.StcPayFragmentBinding
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.presentation.stc.StcViewModel
import com.lannotix.fortpaymentsdk.presentation.stc.generate_otp.StcGenerateOtpFragmentArgs
import com.lannotix.fortpaymentsdk.utils.CommonServiceUtil
import com.lannotix.fortpaymentsdk.utils.InjectionUtils
import com.lannotix.fortpaymentsdk.utils.Utils
import com.lannotix.fortpaymentsdk.utils.gone
import com.lannotix.fortpaymentsdk.utils.visible

import kotlinx.coroutines.flow.collect

class StcPayFragment : DialogFragment() {

    private lateinit var binding: StcPayFragmentBinding
    private val args: StcPayFragmentArgs by navArgs()
    /**
     * The request is read once, on first use, from the activity's intent extras using the
     * OTP-generation screen's argument class, so the launching intent must carry those extras.
     */
    private val fortRequest: FortRequest by lazy {
        StcGenerateOtpFragmentArgs.fromBundle(requireActivity().intent?.extras!!).merchantReq
    }
    /**
     * The factory reads the environment from the activity intent when the view model is first
     * accessed.
     */
    private val viewModel: StcPayViewModel by viewModels {
        InjectionUtils.provideStcViewModelFactory(environment)
    }

    private val mainViewModel: StcViewModel by activityViewModels()

    /**
     * The getter runs again on each access rather than caching the value.
     */
    private val environment: String
        get() {
            return CommonServiceUtil.getEnvironment(requireActivity().intent)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.stc_pay_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background with MATCH_PARENT in both directions lets the dialog
        // cover the whole screen and show the layout's own background.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup must run first because it assigns the lateinit binding that the listeners and
        // observers use.
        setup(view)
        initListeners()
        observeValues()
    }

    private fun initListeners() {
        binding.btnContinue.setOnClickListener(StcPayClickListener(this, 0))
        binding.btnBack.setOnClickListener(StcPayClickListener(this, 1))
        binding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The check runs after every edit, so the button's enabled state always follows
                // the current OTP text.
                binding.btnContinue.isEnabled = viewModel.isOtpValid(s.toString())
            }

        })
    }

    private fun observeValues() {
        // The collector is tied to the view lifecycle scope and runs only while the lifecycle is
        // at least CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.purchaseResult.collect {
                when (it) {
                    is ResponseState.Failure -> binding.loadingContainer.gone()
                    ResponseState.Loading -> binding.loadingContainer.visible()
                    is ResponseState.Success -> {
                        binding.loadingContainer.gone()
                        Toast.makeText(requireContext(), "SUCCESS", Toast.LENGTH_SHORT).show()
                    }
                }
                // Loading, Success and Failure are all forwarded, so the activity view model
                // receives the full sequence of states.
                setResult(it)

            }
        }
    }

    private fun setResult(response: ResponseState<SdkResponse>){
        mainViewModel.setTransactionResult(response)
    }

    private fun setup(view: View) {
        binding = StcPayFragmentBinding.bind(view)
        // The field is filled from the navigation argument, and that same argument, not this
        // field, is what gets submitted.
        binding.etMobileNumber.setText(args.mobileNumber)
        binding.tvAmount.text = Utils.formatAmount(fortRequest.requestMap, 2)
    }

    companion object {
        @JvmName("newInstance")
        fun newInstance() = StcPayFragment()

        @JvmStatic
        fun onContinueClicked(fragment: StcPayFragment, view: View) {
            with(fragment) {
                // The OTP is trimmed before submission.
                viewModel.purchase(requireContext(), fortRequest, args.mobileNumber, binding.etOtp.text.toString().trim())
            }
        }

        @JvmStatic
        fun onBackClicked(fragment: StcPayFragment, view: View) {
            with(fragment) {
                // Returns to the previous destination in the navigation graph without sending a
                // result.
                findNavController().navigateUp()
            }
        }

    }
}
