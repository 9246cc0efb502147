/*
 * Checks with a server whether this client version may run, and handles numeric sync statuses by
 * storing key material, reporting results to listeners, or changing app and dispatch state.
 * requestSync sends one GET to the environment URL and reports the outcome through the version
 * listener's callback. handleStatus branches on the status code, and only status 0 reads the
 * payload. Both methods cast the listener fields to TapOnPhone types, so callers must assign
 * instances of those types before any result arrives.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.log.CipherHelper;
import app.log.KeyStoreCipher;
import app.log.Reporter;
import app.log.EnvironmentManager;
import app.status.DispatchStatus;
import callbacks.ToggleCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zaldefen.taponphone.TapOnPhoneCallback;
import com.zaldefen.taponphone.TapOnPhoneVersionListener;
import network.RequestManager;
import util.StringDecoder;

import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public and set by callers, except logger and cipher. The callback used in
 * handleStatus is inherited from BaseClient.
 */
public class SyncClient extends BaseClient {

    public SyncListener syncListener;
    public VersionListener versionListener;
    public Reporter logger;
    public SharedPreferences prefs;
    public KeyStoreCipher store;
    public CipherHelper cipher;
    public Context context;

    /**
     * Only prefs, context and logger are set here. The listeners and store stay null, and cipher
     * stays null until status 0 with the flag set is handled.
     */
    public SyncClient(final SharedPreferences prefs, final Context context) {
        this.prefs = prefs;
        this.context = context;
        logger = Reporter.getInstance(context);
    }

    /**
     * The URL is the environment base URL followed by two decoded path parts. The result is
     * reported asynchronously through versionListener, so it must be a TapOnPhoneVersionListener
     * by then or the cast throws.
     */
    public void requestSync() {
        String logPrefix = StringDecoder.unscramble("", 14, 6);
        JsonObjectRequest request = null;
        StringBuilder url = new StringBuilder();
        url.append(EnvironmentManager.instance.getEnvironmentUrl()).append(StringDecoder.unscramble("", 36, 148)).append(StringDecoder.unscramble("", 51, 234));
        // A missing or non-integer version field is treated like a refused version. Every path
        // through this handler calls isVersionAllowed exactly once.
        request = new JsonObjectRequest(Request.Method.GET, url.toString(), null, response -> {
            int version;
            try {
                version = response.getInt(StringDecoder.decode("", 5, 95));
            } catch (Exception e) {
                logger.error(ApiClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 1, 6)).append(e).toString());
                ((TapOnPhoneVersionListener) versionListener).callback.isVersionAllowed(false);
                return;
            }
            // 1009: this version is not allowed
            if (version == 1009)
                ((TapOnPhoneVersionListener) versionListener).callback.isVersionAllowed(false);
            else
                ((TapOnPhoneVersionListener) versionListener).callback.isVersionAllowed(true);
        }, error -> {
            // A network or HTTP error also counts as not allowed, so callers always get an answer.
            logger.error(ApiClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decodeShort("", 2)).toString());
            ((TapOnPhoneVersionListener) versionListener).callback.isVersionAllowed(false);
        });

        // The timeout is 60000 ms with 0 retries and a backoff multiplier of 1.0, so a failing
        // request reports once, after at most about a minute.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
        RequestManager.instance.addRequest(request);
    }

    /**
     * For statuses other than 0, payload is not read and may be null. JSON lookups on payload
     * throw JSONException to the caller if a key is missing.
     */
    public final void handleStatus(int status, JSONObject payload) throws JSONException {
        String logPrefix = StringDecoder.decode("", 4, 107);
        switch (status) {
            case 0:
                logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 3, 13)).toString());
                JSONObject params = payload.getJSONObject(StringDecoder.decode("", 292, 126));
                // The flag must be a JSON boolean, or the cast throws. When it is false, key
                // generation is skipped and the success path continues.
                if ((Boolean) params.get(StringDecoder.decode("", 48, 16))) {
                    logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 156, 83)).toString());

                    byte[] key = new byte[0];
                    cipher = new CipherHelper();
                    // Generate the key; on failure the sync is reported as failed and nothing is stored
                    try {
                        // The static key is set before generateKey runs, and generation may depend
                        // on it.
                        CipherHelper.setKey(StringDecoder.decode("", 4, 35));
                        logger.info(getClass(), new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 236, 105)).toString());
                        key = cipher.generateKey(context, StringDecoder.decode("", 170, 12), (String) params.get(StringDecoder.decode("", 168, 29)));
                    } catch (Exception e) {
                        logger.error(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 2, 122)).append(e.getMessage()).toString());
                        if (syncListener != null)
                            ((TapOnPhoneCallback) syncListener).onResult(false, null);
                        return;
                    }

                    logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 104, 79)).toString());
                    // Three separate edits are each applied asynchronously: the generated key,
                    // then the cipher's key, then its IV, all passed through cipher.encode.
                    prefs.edit().putString(StringDecoder.decode("", 4, 80), cipher.encode(key)).apply();
                    prefs.edit().putString(StringDecoder.decode("", 288, 92), cipher.encode(cipher.getKey())).apply();
                    prefs.edit().putString(StringDecoder.decode("", 358, 16), cipher.encode(cipher.getIv())).apply();
                }
                logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 130, 33)).toString());
                // If the payload has no array, an empty list is passed on. For example, an array
                // [3, 7] gives funcs [3, 7].
                LinkedList<Integer> funcs = new LinkedList<>();

                if (params.has(StringDecoder.decode("", 2, 95))) {
                    JSONArray arr = params.getJSONArray(StringDecoder.decode("", 4, 109));
                    for (int i = 0; i < arr.length(); i++)
                        funcs.add(arr.getInt(i));
                }
                // Without a listener the result is only logged and then dropped.
                if (syncListener != null) {
                    logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 292, 104)).toString());
                    ((TapOnPhoneCallback) syncListener).onResult(true, funcs);
                }
                break;
            case 1009:
                if (syncListener != null)
                    ((TapOnPhoneCallback) syncListener).onVersionNotAllowed();
                break;
            case 2014:
                logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 1, 83)).toString());
                // Context must be an Activity here, or the cast throws.
                StringDecoder.closeActivity((Activity) context);
                break;
            case 2401:
                logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 3, 58)).toString());
                // Reports FAILED only when the inherited callback is set; otherwise the status is
                // only logged.
                if (callback != null)
                    callback.onResponse(DispatchStatus.FAILED);
                break;
            case 2403:
                // commit writes synchronously, so the timestamp in milliseconds is stored before
                // the callback swap below.
                prefs.edit().putLong(StringDecoder.decode("", 158, 38), new Date().getTime()).commit();
                DispatchHandler handler = DispatchHandler.getInstance();
                logger.info(getClass(), new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 3, 102)).toString());
                // Replaces the dispatch handler's toggle callback with one that only logs each
                // flag it receives.
                handler.changeCallback(new ToggleCallback() {
                    @Override
                    public void onFlag(boolean flag) {
                        logger.info(getClass(), new StringBuilder().append(logPrefix).append(StringDecoder.decodeWithKeys(4, 107, "")).append(flag).toString());
                    }
                });
                break;
            // Any other status counts as a failed sync. Nothing is reported if no listener is set.
            default:
                if (syncListener != null) {
                    logger.info(SyncClient.class, new StringBuilder().append(logPrefix).append(StringDecoder.decode("", 2, 32)).toString());
                    ((TapOnPhoneCallback) syncListener).onResult(false, null);
                }
                break;
        }
    }

    // Callback interfaces
    public interface SyncListener {
    }

    /**
     * Neither interface declares methods. Implementations must also be the matching TapOnPhone
     * types because of the casts above.
     */
    public interface VersionListener {
    }
}
