/*
 * Lets ViewModelProvider create ValidateHashVM with the repository and dispatcher passed into this
 * factory.
 */
package com.prinotro.auth.resetPassword.validateHash.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinotro.auth.resetPassword.validateHash.model.repository.ValidateHashRepository
import kotlinx.coroutines.CoroutineDispatcher

class ValidateHashVMFactory(
  private val repository: ValidateHashRepository,
  private val dispatcher: CoroutineDispatcher
) : ViewModelProvider.Factory {

  /**
   * modelClass is never checked, so every call returns a new ValidateHashVM cast to T.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      ValidateHashVM(repository, dispatcher) as T
}
