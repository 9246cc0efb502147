/*
 * Keeps the app's current Environment in memory and stores its name in shared preferences through
 * EnvironmentPrefs. If the stored value can't be read, it falls back to Test. The constructor
 * loads the value and then publishes the object as a static instance. saveEnvironment updates the
 * field and the stored name together, and getEnvironmentUrl maps the current value to a decoded
 * URL string.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldefen.taponphone.Enums.Environment;

import app.strings.StringDecoder;

public class EnvironmentManager {
    public Environment environment;

    public EnvironmentPrefs store;
    public static EnvironmentManager instance;

    public EnvironmentManager(Context context) {
        store = new EnvironmentPrefs(context);
        try {
            // An IllegalArgumentException from the read, such as a name with no matching constant,
            // resets and persists Test without clearing other preferences.
            environment = store.getEnvironment();
        } catch (IllegalArgumentException exception) {
            // Reset to default
            saveEnvironment(Environment.Test, false);
        }

        // This is set only after loading, so getInstance returns null until a manager has been
        // constructed.
        instance = this;
    }

    public static EnvironmentManager getInstance() {
        return instance;
    }

    public void saveEnvironment(Environment value, boolean clearPrefs) {
        // Clearing happens only on an actual change, and it wipes every key in this preferences
        // file before the new name is written.
        if (clearPrefs && value != environment) {
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.clear().commit();
        }

        environment = value;
        SharedPreferences.Editor editor = store.prefs.edit();
        // Preference key is stored obfuscated and decoded at runtime
        int seed = StringDecoder.keySeed();
        String key = StringDecoder.decode(3, seed * 4 % seed == 0
                ? "u\u007fd"
                : StringDecoder.decodeKeyed("25{)r!ty$#'u#80ag6z!.&v?6j`f6g>5``t-)&#", 79));
        editor.putString(key, value.name()).commit();
    }

    public String getEnvironmentUrl() {
        // The URL is chosen by ordinal, so reordering the Environment constants changes which URL
        // each value gets.
        switch (environment.ordinal()) {
            case 0: {
                int seed = StringDecoder.guardSeed();
                return StringDecoder.decodeOffset(240, 28, seed * 3 % seed != 0
                        ? StringDecoder.decodeAlternate(121, 1, "de20ok<5 o=#w?'p ': /).1+{|ad;``6e39")
                        : "1ae=:?.2*!pj +f3p;6\u007fl6287a>='v80;|~9 f/~68");
            }
            case 1: {
                int seed = StringDecoder.guardSeed();
                return StringDecoder.decodeOffset(5, 93, seed * 3 % seed == 0
                        ? "f?<uqe36&!\u007fi?$ph1u6<<h~,5pesnx$\u007f}r%'k0(pu}3bg"
                        : StringDecoder.decode(114, "\tG9ebCS\u007fNOqfoOO?liS|JL_eNO,qxe_w|mmwY}1;"));
            }
            default:
                // Ordinals beyond 1 have no URL.
                return null;
        }
    }
}
