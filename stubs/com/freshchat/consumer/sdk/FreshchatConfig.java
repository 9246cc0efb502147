// Stand-in for the Freshchat Android SDK's configuration (see Freshchat.java).
package com.freshchat.consumer.sdk;

public final class FreshchatConfig {

    final String appId, appKey;
    private boolean teamMemberInfoVisible = true;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public boolean isTeamMemberInfoVisible() {
        return teamMemberInfoVisible;
    }

    public void setTeamMemberInfoVisible(boolean visible) {
        teamMemberInfoVisible = visible;
    }
}
