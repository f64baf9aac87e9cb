/*
 * Creates QueryViewModel with a TransactionRemoteApi made from the ServiceLocator's shared
 * Retrofit; any other requested class throws IllegalArgumentException.
 */
package com.payment.paymentsdk.d3s.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.sharedclasses.di.ServiceLocator
import com.payment.paymentsdk.sharedclasses.remote.TransactionRemoteApi

internal class QueryViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype of QueryViewModel is requested.
        if (modelClass.isAssignableFrom(QueryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return QueryViewModel(ServiceLocator.instance.retrofit().create(TransactionRemoteApi::class.java)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
