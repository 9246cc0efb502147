/*
 * Holds the logged-in user as LiveData seeded from preferences, and clears the whole session on
 * logout. userData is set with postValue, which applies the value later on the main thread.
 * Reading it right after construction can therefore still return null.
 */
package com.prinotro.base.shared.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.prinotro.base.help.FreshchatHelper
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.shared.model.User
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.database.wallet.WalletDB

abstract class BaseVM(
    val app: Application
) : AndroidViewModel(app) {

    var preferences = PreferencesHelper(app)
    var userData = MutableLiveData<User>().apply {
        postValue(preferences.loggedUser)
    }

    fun <VM : BaseVM, T : BaseFragment<VM>> setProvider(fragment: T) {
        preferences = PreferencesHelper(fragment.context)
    }

    fun updateUserData() {
        val loggedUser = preferences.loggedUser
        if (userData.value != loggedUser) {
            userData.postValue(loggedUser)
        }
    }

    /**
     * userId is read for tracking before preferences.logout runs. A null or blank id skips
     * tracking.
     */
    fun logout() {
        preferences.userId?.let {
            if (it.isNotBlank())
                TrackingHandler.trackLogout(it)
        }
        FreshchatHelper(app).reset()
        userData.postValue(null)
        preferences.logout()
        WalletDB.clearDB(app)
    }
}
