/*
 * Loads the user's profile and the app version for display. getUserData builds a request from the
 * stored user id and token, then compares the returned User with preferences.loggedUser. It saves
 * the user only when it differs, then calls back with that changed flag. getVersion reads the
 * installed package's version name and code and formats them with a string resource.
 */
package com.prinotro.profile.viewModel

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.base.shared.model.User
import com.prinotro.profile.R
import com.prinotro.profile.model.repository.UserAPI
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserData

class ProfileVM(app: Application): BaseVM(app) {

    var userAPI: UserAPI = UserAPI(app)

    fun getUserData(onSuccess: (changed: Boolean, user: User) -> Unit, onError: (APIError) -> Unit, onConnectionError: () -> Unit) {

        // The stored id is parsed to Int. A null id becomes 0 and a null token becomes an empty
        // string.
        val userData = UserData(userId = preferences.userId?.toInt() ?: 0,
                token = preferences.token ?: "")

        userAPI.getUserData(request = userData,
                onSuccess = { user ->
                    val changed = compareUserData(user)
                    if (changed) saveUserData(user)
                    onSuccess(changed, user)
                },
                onError = onError,
                onConnectionError = onConnectionError)
    }

    // True when the fetched user differs from the stored one
    private fun compareUserData(user: User) : Boolean{
        return user != preferences.loggedUser
    }

    private fun saveUserData(user: User) {

        preferences.saveUser(user)
    }

    fun getVersion() : String{

        try {
            val packageInfo = app.packageManager?.getPackageInfo(app.packageName, 0) ?: PackageInfo()
            // longVersionCode exists only from API 28. Older devices fall back to the int
            // versionCode widened to Long.
            val code = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            return String.format(app.getString(R.string.version_with_numbers), packageInfo.versionName, code.toString())
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // Reached only when the package lookup throws NameNotFoundException.
        return ""
    }
}
