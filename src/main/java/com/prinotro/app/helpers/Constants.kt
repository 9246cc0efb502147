/*
 * Shared integer constants that identify the wallet and profile menu items.
 */
package com.prinotro.app.helpers

const val WALLET_ITEM_MENU = 1
const val PROFILE_ITEM_MENU = 4
