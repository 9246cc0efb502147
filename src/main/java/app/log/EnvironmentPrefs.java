/*
 * Reads the chosen Environment value from a private SharedPreferences file, with the file name,
 * key and default string all produced by StringDecoder calls each time they are needed.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringDecoder;

import com.zaldefen.taponphone.Enums.Environment;

public class EnvironmentPrefs {
    public SharedPreferences prefs;

    /**
     * MODE_PRIVATE keeps the file readable only by this app, and prefs is set once here and not
     * reassigned.
     */
    public EnvironmentPrefs(Context context){
        int nameCheck = StringDecoder.checkFactor();
        prefs = context.getSharedPreferences(StringDecoder.decodeShort(4, (nameCheck * 3 % nameCheck != 0 ? StringDecoder.decodeKeyed("", 20, 51) : "Bwpags")), Context.MODE_PRIVATE);
    }

    /**
     * Environment.valueOf throws IllegalArgumentException when the stored or default string names
     * no constant, so a bad stored value raises an exception here and is not replaced by a
     * default.
     */
    public Environment getEnvironment(){
        int keyCheck = StringDecoder.checkSeed();
        String key = StringDecoder.decodeKeyed((keyCheck * 5 % keyCheck == 0 ? "" : StringDecoder.decodeKeyed("", 45, 74)), 2, 109);
        int defaultCheck = StringDecoder.checkSeed();
        String fallback = StringDecoder.decodeKeyed((defaultCheck * 2 % defaultCheck != 0 ? StringDecoder.decodeShort(115, "") : ""), 142, 35);
        return Environment.valueOf(prefs.getString(key, fallback));
    }
}
