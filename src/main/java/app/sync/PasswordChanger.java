/*
 * Sends a signed POST request that asks the server to replace the user's password, then reports
 * the outcome to an optional listener. The single method first reads values from a private
 * SharedPreferences file. It decrypts a stored secret through KeyStoreCipher and turns it into an
 * HMAC-SHA signing key for SecureJsonRequest. It then fills the form parameters, including the new
 * password, and builds the request URL from the server base address, decoded segments and two
 * integers kept in the same preferences. The request is queued on the shared RequestManager, and
 * its success or error callback decides which listener method runs.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zaldefen.taponphone.Interfaces.OnChangePasswordListener;
import com.zaldefen.taponphone.R;

import io.jsonwebtoken.security.Keys;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.json.JSONObject;

import app.log.EnvironmentManager;
import app.log.KeyStoreCipher;
import app.log.SecureJsonRequest;
import network.RequestManager;
import util.StringDecoder;

/**
 * Adds only the Context field to BaseClient; each changePassword call rebuilds the key, parameters
 * and URL from stored values rather than keeping them between calls.
 */
public class PasswordChanger extends BaseClient {

    public Context context;

    public PasswordChanger(Context context) {
        this.context = context;
    }

    /**
     * Returns as soon as the request is queued, and the result arrives later through listener.
     * listener may be null, and then the outcome is dropped; newPassword is sent unchanged as one
     * form parameter.
     */
    public void changePassword(String newPassword, final OnChangePasswordListener listener) {
        // These feed DefaultRetryPolicy below: max is the initial timeout in milliseconds (30
        // seconds) and min is the retry count, so a timed-out request is not retried.
        final int min = 0;
        int max = 30000;

        // Key arithmetic for the preference file name
        int flag = Integer.parseInt("");
        String tailState = "";
        int tailSeed = 1;
        String nameState;
        int nameStage;
        int nameKey;
        if (flag != 0) {
            nameState = "";
            nameStage = 9;
            nameKey = 1;
        } else {
            // On this branch nameKey starts at 32. With nameStage non-zero, the steps below add 4
            // + 4 + 4 to reach 44 and then divide by 8 + 8 + 8.
            nameKey = 32;
            nameState = "";
            nameStage = 4;
        }
        int nameLow;
        int nameMid;
        int nameHigh;
        int nameOffset;
        if (nameStage != 0) {
            nameState = "";
            nameLow = 4;
            nameMid = 4;
            nameHigh = 4;
            nameOffset = 0;
        } else {
            nameOffset = nameStage + 15;
            nameLow = 1;
            nameMid = 1;
            nameHigh = 1;
        }
        int nameStep;
        if (Integer.parseInt(nameState) != 0) {
            nameStep = nameOffset + 4;
        } else {
            nameKey += nameLow + (nameMid + nameHigh);
            nameStep = nameOffset + 9;
            nameState = "";
        }
        int nameDivLow;
        int nameDivMid;
        int nameDivHigh;
        if (nameStep != 0) {
            nameState = "";
            nameStep = 0;
            nameDivLow = 8;
            nameDivMid = 8;
            nameDivHigh = 8;
        } else {
            nameStep += 12;
            nameDivLow = 0;
            nameDivMid = 0;
            nameDivHigh = 0;
        }
        if (Integer.parseInt(nameState) != 0) {
            nameStep += 12;
        } else {
            // Integer division truncates, so 44 / 24 leaves a key of 1. If all three divisors came
            // from their zero branch, the sum would be 0 and this line would throw
            // ArithmeticException.
            nameKey /= nameDivLow + (nameDivMid + nameDivHigh);
            nameStep += 9;
        }
        int nameSeed;
        int nameShift;
        int nameModulus;
        if (nameStep != 0) {
            nameSeed = StringDecoder.seed();
            nameShift = 40;
            nameModulus = nameSeed;
        } else {
            nameSeed = 1;
            nameModulus = 1;
            nameShift = 0;
        }
        // The decoded name selects the preferences file that every later lookup reads. The key and
        // shift come from the arithmetic above, while the third argument is picked by a seed test.
        String sharedPreferencesName = StringDecoder.decode(nameKey, nameShift,
                nameSeed * 5 % nameModulus == 0 ? "" : StringDecoder.unscramble("", 71, 10));

        // MODE_PRIVATE limits the file to this app; the salt bytes, ciphertext and both URL
        // integers all come from it, so it must be opened before any of them is read.
        SharedPreferences sharedPreferences = (Integer.parseInt("") != 0) ? null : context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        KeyStoreCipher keyStoreCipher = new KeyStoreCipher();

        int saltSeed = StringDecoder.seed();
        String salt = StringDecoder.decode(188, 113,
                saltSeed * 2 % saltSeed != 0 ? StringDecoder.decode("", 27, 117) : "");
        int saltBytesSeed = StringDecoder.seed();
        // The salt bytes are stored as a string under a decoded key and converted back to bytes by
        // KeyStoreCipher. A missing entry falls back to the empty-string default.
        byte[] saltBytes = keyStoreCipher.toBytes(
                sharedPreferences.getString(
                        StringDecoder.decode(3, 66,
                                saltBytesSeed * 2 % saltBytesSeed == 0 ? "" : StringDecoder.decode("", 33)),
                        ""));

        // Read and converted, but the result is not used
        int ivSeed = StringDecoder.seed();
        keyStoreCipher.toBytes(
                sharedPreferences.getString(
                        StringDecoder.decode(4, 14,
                                ivSeed * 5 % ivSeed != 0 ? StringDecoder.decode(28, 90, "") : ""),
                        ""));

        int cipherSeed = StringDecoder.seed();
        // decryptToString combines the context, the decoded salt, the stored salt bytes and the
        // stored ciphertext to recover the secret that becomes the signing key below.
        String password = keyStoreCipher.decryptToString(context, salt, saltBytes,
                keyStoreCipher.toBytes(sharedPreferences.getString(
                        StringDecoder.decode(4, 57,
                                cipherSeed * 5 % cipherSeed == 0 ? "" : StringDecoder.unscramble(32, 26, "")),
                        "")));

        SecretKey SignKey = null;
        try {
            // jjwt's hmacShaKeyFor accepts only keys of at least 256 bits, so the secret's bytes
            // in the charset named by CHARSET_NAME must number at least 32, or a WeakKeyException
            // leaves this method. If the charset is unsupported, SignKey stays null and is still
            // passed to SecureJsonRequest.
            SignKey = Keys.hmacShaKeyFor(password.getBytes(context.getString(R.string.CHARSET_NAME)));
        } catch (UnsupportedEncodingException e) {
            /*ignore*/;
        }

        // Read, but the result is not used
        int idSeed = StringDecoder.seed();
        sharedPreferences.getInt(StringDecoder.decode(1, 91,
                idSeed * 2 % idSeed == 0 ? "" : StringDecoder.unscramble("", 69)), -1);

        // Built, but not passed to the request
        HashMap<String, String> headers = new HashMap<>();
        int headerKeySeed = StringDecoder.seed();
        String headerKey = StringDecoder.decode(100, 21,
                headerKeySeed * 5 % headerKeySeed != 0 ? StringDecoder.unscramble(84, "") : "");
        int headerValueSeed = StringDecoder.seed();
        headers.put(headerKey,
                StringDecoder.decode(114, 105,
                        headerValueSeed * 2 % headerValueSeed == 0 ? "" : StringDecoder.decode(70, "")));

        // params becomes the POST form body: one decoded key and value pair plus the new password
        // under another decoded key. HashMap replaces on a duplicate key, so if two decoded keys
        // matched, the later put would win.
        HashMap<String, String> params = new HashMap<>();
        int paramKeySeed = StringDecoder.seed();
        String paramKey = StringDecoder.decode(1, 21,
                paramKeySeed * 2 % paramKeySeed != 0 ? StringDecoder.decode(109, 26, "") : "");
        int paramValueSeed = StringDecoder.seed();
        params.put(paramKey,
                StringDecoder.decode(4, 106,
                        paramValueSeed * 2 % paramValueSeed == 0 ? "" : StringDecoder.unscramble("", 56)));
        int passwordKeySeed = StringDecoder.seed();
        params.put(StringDecoder.decode(108, 53,
                passwordKeySeed * 2 % passwordKeySeed != 0 ? StringDecoder.decode("", 98, 81) : ""),
                newPassword);

        // Request URL: base address, path segments and two stored values
        int urlStage;
        // builder, idBuilder and counterBuilder all refer to one StringBuilder, because append
        // returns the same instance. Each stage appends in turn, so moving a stage would change
        // the order of the URL's pieces.
        StringBuilder builder;
        String urlState;
        if (Integer.parseInt("") != 0) {
            urlState = "";
            urlStage = 4;
            builder = null;
        } else {
            builder = new StringBuilder();
            urlState = "";
            urlStage = 14;
        }
        int urlStep;
        if (urlStage != 0) {
            builder = builder.append(EnvironmentManager.DeviceInfo.getServerUrl());
            urlState = "";
            urlStep = 0;
        } else {
            urlStep = urlStage + 10;
        }
        int pathStep;
        int pathKey;
        if (Integer.parseInt(urlState) != 0) {
            pathStep = urlStep + 4;
            pathKey = 1;
        } else {
            pathStep = urlStep + 8;
            // On this branch pathKey starts at 240 and gains 4 + 4 + 4 to reach 252. It is then
            // divided by 16 + 16 + 16 = 48, and integer division leaves a key of 5.
            pathKey = 240;
            urlState = "";
        }
        int pathLow;
        int pathMid;
        int pathHigh;
        int pathOffset;
        if (pathStep != 0) {
            urlState = "";
            pathLow = 4;
            pathMid = 4;
            pathHigh = 4;
            pathOffset = 0;
        } else {
            pathOffset = pathStep + 14;
            pathLow = 1;
            pathMid = 1;
            pathHigh = 1;
        }
        if (Integer.parseInt(urlState) != 0) {
            pathOffset += 13;
        } else {
            pathKey += pathLow + (pathMid + pathHigh);
            pathOffset += 4;
            urlState = "";
        }
        int pathDivLow;
        int pathDivMid;
        int pathDivHigh;
        if (pathOffset != 0) {
            pathDivLow = 16;
            urlState = "";
            pathDivMid = 16;
            pathDivHigh = 16;
            pathOffset = 0;
        } else {
            pathOffset += 6;
            pathDivLow = 0;
            pathDivMid = 0;
            pathDivHigh = 0;
        }
        if (Integer.parseInt(urlState) != 0) {
            pathOffset += 4;
        } else {
            pathKey /= pathDivLow + (pathDivMid + pathDivHigh);
            pathOffset += 7;
        }
        int pathSeed;
        int pathShift;
        int pathModulus;
        if (pathOffset != 0) {
            pathSeed = StringDecoder.seed();
            pathShift = 39;
            pathModulus = pathSeed;
        } else {
            pathSeed = 1;
            pathModulus = 1;
            pathShift = 0;
        }
        String pathSegment = StringDecoder.decode(pathKey, pathShift,
                pathSeed * 2 % pathModulus != 0 ? StringDecoder.unscramble("", 35, 68) : "");
        String queryState;
        int queryBase;
        int queryStage;
        int queryStart;
        if (Integer.parseInt("") != 0) {
            queryState = "";
            queryBase = 1;
            queryStage = 11;
            queryStart = 0;
        } else {
            builder = builder.append(pathSegment);
            // With queryStart 29 and queryBase 3, queryExtra becomes 29 + 3 = 32, and the decode
            // key becomes 29 + (3 + 32) = 64.
            queryStart = 29;
            queryState = "";
            queryStage = 15;
            queryBase = 3;
        }
        int queryExtra;
        int queryOffset;
        if (queryStage != 0) {
            queryExtra = queryStart + 3;
            queryState = "";
            queryOffset = 0;
        } else {
            queryOffset = queryStage + 4;
            queryExtra = 1;
            queryBase = 1;
            queryStart = 0;
        }
        int queryStep;
        int queryKey;
        int queryShift;
        if (Integer.parseInt(queryState) != 0) {
            queryStep = queryOffset + 10;
            queryKey = 1;
            queryShift = 0;
        } else {
            queryKey = queryStart + (queryBase + queryExtra);
            queryStep = queryOffset + 11;
            queryShift = 62;
        }
        int querySeed;
        int queryModulus;
        int queryFactor;
        if (queryStep != 0) {
            querySeed = StringDecoder.seed();
            queryModulus = querySeed;
            queryFactor = 5;
        } else {
            querySeed = 1;
            queryModulus = 1;
            queryFactor = 1;
        }
        StringBuilder idBuilder = builder.append(StringDecoder.decode(queryKey, queryShift,
                querySeed * queryFactor % queryModulus != 0 ? StringDecoder.decode("", 47) : ""));
        int storedIdSeed = StringDecoder.seed();
        // The first stored integer defaults to 0 when absent and is appended as decimal text; a
        // stored 12, for example, adds the characters 1 and 2.
        int firstStoredValue = sharedPreferences.getInt(StringDecoder.decode(244, 54,
                storedIdSeed * 5 % storedIdSeed == 0 ? "" : StringDecoder.decode("", 3)), 0);
        int tailStage;
        int tailShift;
        int tailBase;
        if (Integer.parseInt("") != 0) {
            tailState = "";
            tailStage = 8;
            tailShift = 0;
            tailBase = 0;
        } else {
            idBuilder = idBuilder.append(firstStoredValue);
            tailShift = 60;
            // Here tailSum becomes 41 + 60 = 101 and tailKey becomes 101 + 41 = 142. The block
            // below adds the shift of 60 to reach 202 before tailShift is replaced by 76, so that
            // reassignment must stay after the addition.
            tailBase = 41;
            tailStage = 3;
        }
        int tailSum;
        int tailStep;
        if (tailStage != 0) {
            tailSum = tailBase + tailShift;
            tailStep = 0;
            tailState = "";
        } else {
            tailStep = 15 + tailStage;
            tailSum = 1;
        }
        int tailKey;
        if (Integer.parseInt(tailState) != 0) {
            tailStep += 7;
            tailKey = 1;
            tailShift = 0;
        } else {
            tailKey = tailSum + tailBase;
            tailStep += 4;
        }
        if (tailStep != 0) {
            tailKey += tailShift;
            tailSeed = StringDecoder.seed();
            tailShift = 76;
        }
        StringBuilder counterBuilder = idBuilder.append(StringDecoder.decode(tailKey, tailShift,
                tailSeed * 3 % tailSeed == 0 ? "" : StringDecoder.unscramble(42, 93, "")));
        int storedValueSeed = StringDecoder.seed();
        // The second stored integer also defaults to 0 and forms the last piece of the URL.
        int secondStoredValue = sharedPreferences.getInt(StringDecoder.decode(5, 111,
                storedValueSeed * 4 % storedValueSeed != 0 ? StringDecoder.decode("", 103) : ""), 0);
        // The finished URL, in order, is the base address, path segment, a decoded piece, the
        // first stored integer, another decoded piece and the second stored integer.
        String mySSIDinclTMP = Integer.parseInt("") != 0 ? null : counterBuilder.append(secondStoredValue).toString();

        SecureJsonRequest jsonRequest = new SecureJsonRequest(context, SignKey, Request.Method.POST, mySSIDinclTMP, params,
                new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // A body that is not valid JSON or lacks the decoded field throws, the empty
                    // catch swallows it, and control falls through to the failure call. Only a
                    // field value of exactly 0 counts as success.
                    JSONObject jsonObject = new JSONObject(response);
                    int responseSeed = StringDecoder.guard();
                    if (jsonObject.getInt(StringDecoder.unscramble(4, 59,
                            responseSeed * 5 % responseSeed != 0 ? StringDecoder.decode("", 46) : "")) == 0) {
                        if (listener != null) {
                            listener.onChangePasswordSuccess();
                        }
                        // Returning here keeps a success from also triggering the failure call
                        // below.
                        return;
                    }
                } catch (Exception e) {

                }

                if (listener != null) {
                    listener.onChangePasswordFailure();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network errors, timeouts and HTTP error statuses here. The
                // VolleyError detail is not passed on, so the listener sees only a plain failure.
                if (listener != null) {
                    listener.onChangePasswordFailure();
                }
            }
        });

        if (Integer.parseInt("") != 0) jsonRequest = null;
        else
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(max, min, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queuing is the last step; the request carries the URL, params, signing key and retry
        // policy exactly as they were set above.
        RequestManager.instance.addRequest(jsonRequest);

    }
}
