// Stand-in for the Freshchat Android SDK's conversation filter (see Freshchat.java).
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ConversationOptions {

    final List<String> tags = new ArrayList<>();
    String title;

    public ConversationOptions filterByTags(Collection<String> tags, String title) {
        this.tags.clear();
        this.tags.addAll(tags);
        this.title = title;
        return this;
    }
}
