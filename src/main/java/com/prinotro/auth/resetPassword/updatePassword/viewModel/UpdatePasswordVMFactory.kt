/*
 * Builds UpdatePasswordVM with the repository and dispatcher given to it, which the default
 * provider cannot supply. create returns that view model for any requested class, through an
 * unchecked cast to T.
 */
package com.prinotro.auth.resetPassword.updatePassword.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinotro.auth.resetPassword.updatePassword.model.repository.UpdatePasswordRepository
import kotlinx.coroutines.CoroutineDispatcher

class UpdatePasswordVMFactory(private val repository: UpdatePasswordRepository,
                              private val dispatcher: CoroutineDispatcher)
    :ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UpdatePasswordVM(repository,dispatcher) as T
    }
}
