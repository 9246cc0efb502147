/*
 * Static wrappers over the Sift SDK. config opens it with the account ID and beacon key from
 * string resources, then starts collection. collectInfo reopens with only a context and collects
 * again. saveInfo pauses the SDK. close, setUserId and unsetUserId pass straight through.
 */
package com.prinotro.base.util.antifraud;

import android.content.Context;

import com.prinotro.base.R;

import siftscience.android.Sift;

public class SiftScienceManager {

    public static void config(Context context) {
        // Configure the Sift Science SDK with the account.
        Sift.open(context, new Sift.Config.Builder()
                .withAccountId(context.getString(R.string.accountID_SiftScience))
                .withBeaconKey(context.getString(R.string.beaconKey_SiftScience))
                .build());

        Sift.collect(); // Collect relevant Android sensor data.
    }

    public static void collectInfo(Context context) {
        Sift.open(context);
        Sift.collect();
    }

    public static void saveInfo() {
        Sift.pause();
    }

    public static void close() {
        Sift.close();
    }

    public static void setUserId(String userId) {
        Sift.setUserId(userId);
    }

    public static void unsetUserId() {
        Sift.unsetUserId();
    }
}
