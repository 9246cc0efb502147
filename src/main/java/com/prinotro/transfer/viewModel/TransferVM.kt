/*
 * Loads recent transfer partners when created and runs friend searches on request, posting each
 * outcome to LiveData that the screen observes. Both requests read the token from preferences at
 * call time, and the recent-transfers request also reads the user id. Each maps its JSON response
 * to UserSimpleData and sets typeAdapter, so the screen knows whether to show the grid of recent
 * transfers or the linear search list. On an expired token, the request renews the token and then
 * repeats itself. A renewal failure is posted to apiError.
 */
package com.prinotro.transfer.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.model.UserSimpleData
import com.prinotro.base.util.BaseViewModel
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.FriendsFromSearch
import com.prinotro.sdk.model.request.RecentTransfers
import com.prinotro.sdk.model.response.FriendsFromSearchJSON
import com.prinotro.sdk.model.response.RecentTransfersJSON
import com.prinotro.transfer.helpers.enums.TypeAdapter
import com.prinotro.transfer.helpers.toListModel
import com.prinotro.transfer.helpers.toModel
import com.prinotro.transfer.model.repository.TransferAPI

class TransferVM(val app: Application) : BaseViewModel(app) {

    private val transferService = TransferAPI()
    private val preferences = PreferencesHelper(app)

    val recentTransfers = MutableLiveData<List<UserSimpleData>>()
    val friendList = MutableLiveData<List<UserSimpleData>>()

    val apiError = MutableLiveData<APIError>()
    val connectionError = MutableLiveData<Boolean>()

    val typeAdapter = MutableLiveData<TypeAdapter>()

    /**
     * Missing values become empty strings, so requests are still sent without a token or user id.
     */
    private fun token() = preferences.getToken().orEmpty()
    private fun userId() = preferences.getUserId().orEmpty()

    /**
     * This runs as soon as the view model is built, possibly before anything observes it; LiveData
     * keeps the last posted value for later observers.
     */
    init {
        getRecentFriends()
    }

    fun getRecentFriends() {
        val recentTransfers = RecentTransfers(
            userId = userId(),
            token = token()
        )

        transferService.let { service ->
            service.getRecentTransfers(recentTransfers,
                onSuccess = { it: List<RecentTransfersJSON> ->
                    typeAdapter.postValue(TypeAdapter.GRID)
                    connectionError.postValue(false)
                    this.recentTransfers.postValue(it.toModel())
                },
                onError = {
                    connectionError.postValue(false)
                    apiError.postValue(it)
                },
                onConnectionError = {
                    connectionError.postValue(true)
                },
                onTokenExpired = {
                    AuthHelper.renewAuthToken(app,
                        { getRecentFriends() },
                        { apiError.postValue(it) }
                    )
                }
            )
        }
    }

    fun searchFriend(term: String) {
        val friendsFromSearch = FriendsFromSearch(
            keyword = term,
            token = token()
        )

        transferService.let { service ->
            service.getFriendsFromSearch(friendsFromSearch,
                onSuccess = { it: List<FriendsFromSearchJSON> ->
                    typeAdapter.postValue(TypeAdapter.LINEAR)
                    connectionError.postValue(false)
                    friendList.postValue(it.toListModel())
                },
                onError = {
                    connectionError.postValue(false)
                    apiError.postValue(it)
                },
                onConnectionError = {
                    connectionError.postValue(true)
                },
                onTokenExpired = {
                    AuthHelper.renewAuthToken(app,
                        { searchFriend(term) },
                        { apiError.postValue(it) }
                    )
                }
            )
        }
    }
}
