package com.prinotro.base.router

/**
 * Every tab link shares this base and picks its tab through the tab query parameter.
 */
const val BASE_DEEP_LINK = "prinotro://main"

/**
 * App Deep Links
 */
const val SEARCH_DEEP_LINK = "$BASE_DEEP_LINK?tab=search"
const val WALLET_DEEP_LINK = "$BASE_DEEP_LINK?tab=wallet"
const val PROFILE_DEEP_LINK = "$BASE_DEEP_LINK?tab=profile"
const val HOME_DEEP_LINK = "$BASE_DEEP_LINK?tab=home"

/**
 * Classes to Start Explicit Activities
 */
const val CLASS_CHANGE_PASSWORD_INFO = "com.prinotro.profile.ui.ChangeProfilePasswordActivity"
/**
 * Activities are named by string, so callers need no compile-time reference to them. Renaming or
 * moving a class breaks its route without any build error.
 */
const val TICKET_TRANSFER_ROUTE = "com.prinotro.transfer.ui.TransferActivity"

/**
 * Market Base Route
 */
const val MARKET_URL_ROUTE = "market://search?q=maps&c=apps"

/**
 * Request Change Email/Phone Base Route
 */
const val REQUEST_CHANGE_EMAIL_ROUTE = "https://www.tickets.example/me?update=email"
/**
 * The same page as the email route, differing only in the update parameter.
 */
const val REQUEST_CHANGE_PHONE_ROUTE = "https://www.tickets.example/me?update=phone"

/**
 * Embedded Payment Base Route
 */
const val EMBEDDED_PAYMENT_ROUTE = "https://embedstore.tickets.example/tickets/tickets.android/event/"
const val PRINOTRO_URL_ROUTE = "https://tickets.example/"
