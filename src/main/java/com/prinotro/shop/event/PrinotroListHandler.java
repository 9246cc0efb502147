/*
 * Turns a JSON response into three parallel lists: names, ids converted to strings, and usernames,
 * which callers read through the getters after calling parsePrinotroList. responseData may be
 * either an array of user objects or an object whose "data" field holds that array. The lists are
 * never cleared, so each parse appends to what earlier parses added.
 */
package com.prinotro.shop.event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrinotroListHandler {

    /**
     * The three lists share indexes: entry i in each comes from the same user object.
     */
    private ArrayList<String> mNames;
    private ArrayList<String> mUserNames;
    private ArrayList<String> mUserIds;

    public PrinotroListHandler() {
        mNames = new ArrayList<>();
        mUserNames = new ArrayList<>();
        mUserIds = new ArrayList<>();
    }

    public ArrayList<String> getNames() {
        return mNames;
    }

    public ArrayList<String> getUserNames() {
        return mUserNames;
    }

    public ArrayList<String> getUserIds() {
        return mUserIds;
    }

    public void parsePrinotroList(JSONObject jsonObject) throws JSONException {
        String id;
        String userName;
        String name;

        // optJSONArray returns null when responseData is missing or is not an array, which sends
        // control to the object shape below.
        JSONArray json = jsonObject.optJSONArray("responseData");

        if (json != null) {
            for (int i = 0; i < json.length(); i++) {

                JSONObject user = json.getJSONObject(i);

                name = user.getString("name");
                // getInt throws if id is absent or not numeric. All three reads come before the
                // adds, so a failure leaves earlier users added and the lists still the same
                // length.
                id = String.valueOf(user.getInt("id"));
                userName = user.getString("username");

                mNames.add(name);
                mUserIds.add(id);
                mUserNames.add(userName);
            }
            return;
        }

        JSONObject data = jsonObject.optJSONObject("responseData");

        if (data != null) {
            json = data.optJSONArray("data");

            // A missing "data" array gives no entries instead of an exception; if responseData is
            // neither shape, the method returns with the lists unchanged.
            for (int i = 0; json != null && i < json.length(); i++) {

                JSONObject user = json.getJSONObject(i);

                name = user.getString("name");
                id = String.valueOf(user.getInt("id"));
                userName = user.getString("username");

                mNames.add(name);
                mUserIds.add(id);
                mUserNames.add(userName);
            }
            return;
        }
    }
}
