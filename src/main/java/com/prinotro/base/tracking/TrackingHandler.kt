/*
 * Sends the app's analytics calls to Flurry, Facebook app events and Crashlytics, sharing the
 * application context and the last tracked screen between them. configureServices stores the
 * context, and both reading preferences and sending to Facebook depend on it. Until then, events
 * still reach Flurry. Resume and pause open and close Flurry sessions, and trackOnDestroy reports
 * the last screen seen.
 */
package com.prinotro.base.tracking

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.managers.CrashlyticsManager
import com.prinotro.base.tracking.managers.FacebookLoggerManager
import com.prinotro.base.tracking.managers.FlurryManager
import com.prinotro.base.tracking.model.Event
import com.prinotro.base.tracking.model.Param
import com.prinotro.base.tracking.model.Parameter

/**
 * One entry for the app's analytics: screens and sessions go to Flurry, events to Flurry and
 * Facebook, the user to Crashlytics.
 */
object TrackingHandler {

    /**
     * Holds the application context, not an activity, so keeping it in this object doesn't hold a
     * screen in memory; it stays null until configureServices runs.
     */
    private var context: Context? = null
    private var lastScreen = ""

    fun configureServices(context: Context) {
        this.context = context.applicationContext
        FlurryManager.config(context.applicationContext)
        // Facebook's app events need the Facebook SDK set up with the app's id first.
        if (FacebookSdk.isInitialized()) {
            (context.applicationContext as? Application)?.let { FacebookLoggerManager.config(it) }
        }
    }

    fun trackScreen(screen: String) {
        // Remembered so that the Closed event sent by trackOnDestroy can report it.
        lastScreen = screen
        FlurryManager.logEvent(screen, listOf(Parameter(Param.LAST_SCREEN, screen)))
    }

    fun trackOnCreate(context: Context?) {
        context ?: return
        val preferences = PreferencesHelper(context)
        // A blank stored id leaves the Crashlytics user as it was.
        preferences.userId.takeIf { it.isNotBlank() }?.let { CrashlyticsManager.setUserId(it) }
    }

    fun trackOnResume(context: Context?) {
        context?.let { FlurryManager.onStartSession(it) }
    }

    fun trackOnPause() {
        FlurryManager.onEndSession()
    }

    fun trackOnDestroy() {
        FlurryManager.logEvent("Closed", listOf(Parameter(Param.LAST_SCREEN, lastScreen)))
    }

    fun trackLogin(userId: String) {
        CrashlyticsManager.setUserId(userId)
        FlurryManager.setUserId(userId)
        FlurryManager.logEvent("Login", listOf(Parameter(Param.USER_ID, userId)))
    }

    fun trackLogout(userId: String) {
        // Logout is logged while the id is still set, and only then are both ids cleared.
        FlurryManager.logEvent("Logout", listOf(Parameter(Param.USER_ID, userId)))
        CrashlyticsManager.setUserId("")
        FlurryManager.setUserId("")
    }

    fun trackMapOpened(eventTitle: String) =
        sendEvent(Event.MAP_OPENED, listOf(Parameter(Param.EVENT_TITLE, eventTitle)))

    fun trackTicketTransferred(eventId: String) =
        sendEvent(Event.TICKET_TRANSFERRED, listOf(Parameter(Param.EVENT_ID, eventId)))

    fun trackCategoryOpened(categoryName: String) {
        // Without a stored context, the state parameter is sent empty.
        val state = context?.let { PreferencesHelper(it).currentState }.orEmpty()
        sendEvent(Event.CATEGORY_OPENED, listOf(
            Parameter(Param.LAST_CATEGORY, categoryName), Parameter(Param.CURRENT_STATE, state)
        ))
    }

    private fun sendEvent(event: Event, parameters: List<Parameter>) {
        FlurryManager.logEvent(event.string, parameters)
        // Facebook gets the event only when a context is stored and its SDK is initialised, while
        // Flurry gets it either way.
        context?.takeIf { FacebookSdk.isInitialized() }?.let {
            FacebookLoggerManager.sendEvent(it, event, parameters)
        }
    }
}
