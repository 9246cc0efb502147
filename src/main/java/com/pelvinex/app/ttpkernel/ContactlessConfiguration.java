/*
 * Holds one shared, lazily created map of terminal data, keyed by tag string with raw byte values:
 * setTerminalData merges entries into it, getTerminalData hands out the live map, and clear
 * empties it.
 */
package com.pelvinex.app.ttpkernel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContactlessConfiguration {

    private static ContactlessConfiguration contactlessConfiguration;

    private HashMap<String, byte[]> terminalData = new HashMap<>();

    private ContactlessConfiguration() {}

    public static ContactlessConfiguration getInstance() {
        if (contactlessConfiguration == null) {
            contactlessConfiguration = new ContactlessConfiguration();
        }
        return contactlessConfiguration;
    }

    public HashMap<String, byte[]> getTerminalData() {
        // Returns the map itself, so any change a caller makes changes the shared configuration.
        return terminalData;
    }

    public void setTerminalData(HashMap<String, byte[]> terminalDataMap) {
        // Merges rather than replaces: incoming keys overwrite existing ones, and keys absent from
        // the argument stay.
        for (Iterator<Map.Entry<String, byte[]>> iterator = terminalDataMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, byte[]> entry = iterator.next();
            terminalData.put(entry.getKey(), entry.getValue());
        }
    }

    public void clear() {
        terminalData.clear();
    }
}
