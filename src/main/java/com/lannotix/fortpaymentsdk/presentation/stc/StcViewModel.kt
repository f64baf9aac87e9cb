package com.lannotix.fortpaymentsdk.presentation.stc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse

/** Shared by the STC Pay screens: the state of the transaction, which the host activity returns. */
class StcViewModel : ViewModel() {
    private val _transactionResult = MutableLiveData<ResponseState<SdkResponse>>()
    val transactionResult: LiveData<ResponseState<SdkResponse>> get() = _transactionResult

    fun setTransactionResult(state: ResponseState<SdkResponse>) {
        _transactionResult.value = state
    }
}
