/*
 * Builds the three STC view models from one shared StcRepository. Each view model gets its own new
 * use case instances, and all of them wrap that same repository.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GetCustomerAccountUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.StcPurchaseUseCase
import com.lannotix.fortpaymentsdk.presentation.stc.pay.StcPayViewModel
import com.lannotix.fortpaymentsdk.presentation.stc.stc_token.RepeatStcViewModel

internal class StcViewModelFactory(
    private val stcRepository: StcRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        // The branches are tried in order and the first match wins. isAssignableFrom is true when
        // the requested class is the listed view model or one of its supertypes, so a request for
        // ViewModel::class.java yields a StcGenerateOtpViewModel.
        return when {
            modelClass.isAssignableFrom(StcGenerateOtpViewModel::class.java) ->
                StcGenerateOtpViewModel(GenerateOtpUseCase(stcRepository)) as T
            modelClass.isAssignableFrom(RepeatStcViewModel::class.java) ->
                RepeatStcViewModel(GetCustomerAccountUseCase(stcRepository), GenerateOtpUseCase(stcRepository)) as T
            modelClass.isAssignableFrom(StcPayViewModel::class.java) ->
                StcPayViewModel(StcPurchaseUseCase(stcRepository)) as T
            else -> throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
