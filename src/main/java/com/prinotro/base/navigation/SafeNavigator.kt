/*
 * Builds route strings for event details, event lists, search and the wallet, parses them into
 * URIs and passes them to DeepLinkNavigator inside a guard. The guard hands
 * IllegalArgumentException to a handler registered through setExceptionHandlerAction. That handler
 * is the only shared state. Calls made before it is set still catch the exception but drop it
 * silently.
 */
package com.prinotro.base.navigation

import android.net.Uri
import com.prinotro.base.navigation.model.Routes

/**
 * Basic class to handle deep links navigation.
 * Call [setExceptionHandlerAction] before use any navigate function
 */
class SafeNavigator(
    private val deepLinkNavigator: DeepLinkNavigator,
) {

    /**
     * Null until setExceptionHandlerAction runs; a later call replaces the earlier handler.
     */
    private var exceptionHandlerAction: ((Exception) -> Unit)? = null

    /**
     * Lambda to handle errors in navigation tries
     */
    fun setExceptionHandlerAction(action: (Exception) -> Unit) {
        this.exceptionHandlerAction = action
    }

    fun navigateToEventDetails(eventId: Int) {
        navigateThrowingException {
            val deepLink = Routes.DeepLink.Inner.eventDetails(eventId)
            deepLinkNavigator.navigateToUri(Uri.parse(deepLink))
        }
    }

    fun navigateToEventDetails(eventSlug: String) {
        navigateThrowingException {
            val deepLink = Routes.DeepLink.Inner.eventDetails(eventSlug)
            deepLinkNavigator.navigateToUri(Uri.parse(deepLink))
        }
    }

    /**
     * A null slug yields the plain event list route with no query string.
     */
    fun navigateToEventList(categorySlug: String?) {
        navigateThrowingException {
            val deepLink = Routes.DeepLink.Inner.eventList(categorySlug)
            deepLinkNavigator.navigateToUri(Uri.parse(deepLink))
        }
    }

    fun navigateToSearch(term: String) {
        navigateThrowingException {
            val deepLink = Routes.DeepLink.Main.search(term)
            deepLinkNavigator.navigateToUri(Uri.parse(deepLink))
        }
    }

    fun navigateToWallet() {
        navigateThrowingException {
            deepLinkNavigator.navigateToUri(Uri.parse(Routes.DeepLink.Main.WALLET))
        }
    }

    /**
     * Only IllegalArgumentException is caught, which NavController.navigate throws when no
     * destination matches the deep link; any other exception reaches the caller.
     */
    private fun navigateThrowingException(action: () -> Unit) {
        try {
            action()
        } catch (exception: IllegalArgumentException) {
            exceptionHandlerAction?.invoke(exception)
        }
    }
}
