package com.prinotro.base.util

const val BASE_DEEP_LINK = "prinotro://main"
const val HOME_DEEP_LINK = "$BASE_DEEP_LINK?tab=home"
const val WALLET_DEEP_LINK = "$BASE_DEEP_LINK?tab=wallet"
const val PROFILE_DEEP_LINK = "$BASE_DEEP_LINK?tab=profile"
const val SEARCH_DEEP_LINK = "$BASE_DEEP_LINK?tab=search"

const val MARKET_URL_ROUTE = "market://search?q=maps&c=apps"
/**
 * Fully qualified activity class names kept as text, so they must match those classes' actual
 * names.
 */
const val TICKET_DESCRIPTION_ROUTE = "com.prinotro.shop.ticketDescription.TicketDescriptionActivity"
const val CLASS_PLACE_LIST = "com.prinotro.events.ui.eventList.PlaceListActivity"
const val CLASS_CHANGE_PASSWORD_INFO = "com.prinotro.profile.ui.ChangeProfilePasswordActivity"
const val TICKET_TRANSFER_ROUTE = "com.prinotro.transfer.ui.TransferActivity"
