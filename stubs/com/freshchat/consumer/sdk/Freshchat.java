// Stand-in for the Freshchat Android SDK (help chat; not served by any registry): holds the
// configuration and the chat user in memory; there is no chat service behind it, so showing
// the conversations only writes the request to the device log.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public final class Freshchat {

    private static Freshchat instance;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        user.restoreId = restoreId;
    }

    public static void showConversations(Context context, ConversationOptions options) {
        Freshchat chat = getInstance(context);
        Log.i("Freshchat", "conversations " + options.title + " tags " + options.tags
                + " user " + chat.externalId + " configured " + (chat.config != null));
    }

    public static void resetUser(Context context) {
        Freshchat chat = getInstance(context);
        chat.user = new FreshchatUser();
        chat.externalId = null;
    }
}
