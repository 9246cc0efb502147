/*
 * Supplies the reset-request screen's view model, building RequestResetVM from the stored
 * repository and dispatcher and casting it to T whatever modelClass is passed.
 */
package com.prinotro.auth.resetPassword.resetRequest.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.prinotro.auth.resetPassword.resetRequest.model.repository.RequestResetRepository

import kotlinx.coroutines.CoroutineDispatcher

class RequestResetVMFactory(
    private val repository: RequestResetRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RequestResetVM(repository, dispatcher) as T
    }
}
