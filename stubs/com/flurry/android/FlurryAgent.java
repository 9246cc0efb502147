// Stand-in for the Flurry Analytics SDK (com.flurry.android:analytics, not served): a plain
// analytics service that writes what it is given to the device log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static String apiKey;
    private static String userId = "";
    private static boolean logEnabled;

    private FlurryAgent() {
    }

    public static final class Builder {
        private boolean logEnabled = true;

        public Builder withLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        /**
         * Only stores the key here; Flurry's SDK initialises itself with it.
         */
        public void build(Context context, String key) {
            apiKey = key;
            FlurryAgent.logEnabled = logEnabled;
        }
    }

    public static void onStartSession(Context context) {
        log("session start " + context.getClass().getSimpleName());
    }

    public static void onEndSession() {
        log("session end");
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * Only logs here; Flurry's SDK records the event for its service.
     */
    public static void logEvent(String event, Map<String, String> parameters) {
        log("event " + event + " " + parameters + " user " + userId);
    }

    public static void onError(String errorId, String message, Throwable throwable) {
        Log.w(TAG, "error " + errorId + ": " + message, throwable);
    }

    private static void log(String line) {
        if (logEnabled) Log.i(TAG, line);
    }
}
