/*
 * Builds a WalletRepository from five DAOs taken from WalletDB for the given context.
 */
package com.prinotro.wallet.helpers

import android.content.Context
import com.prinotro.database.wallet.WalletDB
import com.prinotro.database.wallet.repository.WalletRepository

fun createWalletRepository(context: Context): WalletRepository {
    val eventDao = WalletDB.getDatabase(context).wEventDao()
    val eventSessionDao = WalletDB.getDatabase(context).wEventSessionDao()
    val eventAdvDao = WalletDB.getDatabase(context).wEventAdvertisementDao()
    val ticketDao = WalletDB.getDatabase(context).wTicketDao()
    val ticketCustomSessionDao = WalletDB.getDatabase(context).wTicketCustomSessionDao()

    // Arguments are positional, so this order of event, session, advertisement, ticket and custom
    // session DAOs must match the constructor.
    return WalletRepository(eventDao, eventSessionDao, eventAdvDao, ticketDao, ticketCustomSessionDao)
}
