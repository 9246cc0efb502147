/*
 * Abstract activity base that supplies a SharedVM through ViewModelProviders and keeps a
 * location-enabled flag as LiveData.
 */
package com.prinotro.base.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.prinotro.base.shared.base.BaseActivity

abstract class SharedActivity(
        translucent: Boolean = true
) : BaseActivity<SharedVM>(translucent) {

    override fun setupVM(): SharedVM = ViewModelProviders.of(this).get(SharedVM::class.java)

    private val isLocationEnabled = MutableLiveData<Boolean>()

    /**
     * Returns the MutableLiveData itself, so callers can both observe and set the flag.
     */
    fun isLocationEnabled() = isLocationEnabled
}
