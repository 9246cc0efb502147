/*
 * Wraps a list of SessionDate entries under a single data field.
 */
package com.prinotro.base.sync.response;

import java.util.ArrayList;

public class SessionList {
    private ArrayList<SessionDate> data;

    public ArrayList<SessionDate> getData() {
        return data;
    }
}
