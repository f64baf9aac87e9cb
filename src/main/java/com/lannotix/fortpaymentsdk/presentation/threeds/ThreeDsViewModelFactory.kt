/*
 * Supplies ViewModelProvider with ThreeDsViewModel instances built around the given complete-3DS
 * use case.
 */
package com.lannotix.fortpaymentsdk.presentation.threeds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lannotix.fortpaymentsdk.domain.usecase.CompleteThreeDsUseCase

internal class ThreeDsViewModelFactory(
    private val completeThreeDsUseCase: CompleteThreeDsUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that ThreeDsViewModel is assignable to gets a new instance; every
        // other class throws.
        if (modelClass.isAssignableFrom(ThreeDsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ThreeDsViewModel(completeThreeDsUseCase) as T
        }
        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
