/*
 * Holds the custom sessions of one event for the UI. The repository is created when the view model
 * is built.
 */
package com.prinotro.wallet.viewModel

import android.app.Application

import androidx.lifecycle.LiveData

import com.prinotro.base.shared.base.BaseVM
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.database.wallet.repository.WalletRepository
import com.prinotro.wallet.helpers.createWalletRepository

class SessionVM (app: Application) : BaseVM(app) {

    private var repository: WalletRepository

    lateinit var sessionList: LiveData<List<WTicketCustomSession>>

    init {
        repository = createWalletRepository(app)
    }

    fun getSessions(eventId: Int) {
        // getSessions must run before sessionList is read, or the lateinit property throws. Each
        // call swaps in a new LiveData, so observers of the old one get no updates.
        sessionList = repository.getCustomSessions(eventId)
    }
}
