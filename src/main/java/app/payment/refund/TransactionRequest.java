/*
 * Builds the JSON bodies and binary packets a payment flow sends, and unwraps the key used for the
 * PIN block from the server's reply. toJson2 creates a key pair, keeps it in encodeKeyPair and
 * sends the Base64 public key. Later, createPinBlock picks a fragment from the response, and
 * decryptSessionData combines the stored private key with the server's public key to recover a
 * session key. For that reason toJson2 must run first and must not run again in between. Most
 * request builders share buildBaseJson. Other methods persist transaction counters, check a
 * response status before calling back, and assemble packets through JsonMapEncoder.
 */
package app.payment.refund;

import app.contactless.ByteBuilder;
import app.contactless.JsonMapEncoder;
import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.network.api.model.PaymentResponse;
import app.payment.handler.TransactionProcessor;
import app.payment.json.PaymentBatch;
import app.payment.json.TagEntry;
import app.sync.DccPaymentProcessor;
import app.sync.KeyExchanger;
import app.sync.SecureRandomProvider;
import callbacks.BooleanCallback;
import app.util.StringDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.mastercard.terminalsdk.utility.ByteUtility;
import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.Environment;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.TapOnPhone;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its only added state is the single encodeKeyPair field, which toJson2 writes and
 * decryptSessionData reads.
 */
public abstract class TransactionRequest extends TransactionProcessor {
    /**
     * Public and mutable: toJson2 overwrites it on every call, with null when generation fails,
     * and decryptSessionData reads its private key. A reply must therefore be processed before
     * another toJson2 call replaces the pair the reply was made for.
     */
    public KeyPair encodeKeyPair;

    public TransactionRequest() {
        // decoded results are discarded
        int seed = StringDecoder.requestSeed();
        StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.unscrambleFrom(23, "") : "", 44);
        seed = StringDecoder.requestSeed();
        StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decodeRange(78, 9, ""), 4);
        seed = StringDecoder.requestSeed();
        StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 35), 2);
        seed = StringDecoder.requestSeed();
        StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.unscrambleFrom(70, ""), 3);
        seed = StringDecoder.requestSeed();
        StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.unscramble("", 29), 4);
        seed = StringDecoder.requestSeed();
        StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.unscrambleFrom(88, "") : "", 208);
        // Starts empty; a usable pair exists only after a successful toJson2.
        encodeKeyPair = null;
    }

    /**
     * Makes the key-exchange request body. It generates a fresh pair and sends the Base64 public
     * key inside a PaymentBatch under an environment-dependent name. It then adds one
     * environment-dependent TagEntry and returns the batch's JSON. It returns null, with
     * encodeKeyPair cleared, when StringDecoder.generateKeyPair throws one of the three caught
     * exceptions.
     */
    @Override
    public JSONObject toJson2() {
        PaymentBatch paymentBatch = null;
        KeyPair keyPair;
        try {
            // A new pair on every call replaces the one earlier calls stored, so only the reply to
            // the latest key-exchange request can be decrypted.
            keyPair = StringDecoder.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            keyPair = null;
        }
        // Stored before the null check, so a failed generation also discards any pair kept from an
        // earlier call.
        this.encodeKeyPair = keyPair;

        // A null return is the only failure signal the caller gets; the exception has already been
        // printed.
        if (keyPair == null) {
            return null;
        }

        String zeroText = "";
        byte[] encodedPublic;
        int step;
        if (Integer.parseInt("") != 0) {
            encodedPublic = null;
            step = 5;
        } else {
            // getEncoded on a Java public key gives its standard X.509 encoding, the bytes Base64
            // turns into text below.
            encodedPublic = keyPair.getPublic().getEncoded();
            step = 9;
        }
        if (step != 0) {
            // Base64.DEFAULT, unlike NO_WRAP, breaks the output into lines and ends it with a
            // newline, so the receiving side has to accept line breaks inside the key text.
            String publicKey = Base64.encodeToString(encodedPublic, Base64.DEFAULT);
            // The production environment and every other environment each get their own decoded
            // key name; the public key text passed with it is the same in both branches.
            Environment environment = TapOnPhone.getInstance().getEnvironment();
            Environment production = Environment.Production;
            String fallbackText = "";
            int divisor = 1;
            String keyName;
            // the decoder index is built through guarded arithmetic
            if (environment == production) {
                int seed = StringDecoder.requestSeed();
                String encoded = seed * 4 % seed == 0 ? "" : StringDecoder.decodeKeyed("", 58, 19);
                String stageText;
                int stage;
                int base;
                if (Integer.parseInt("") != 0) {
                    stageText = "";
                    stage = 5;
                    base = 1;
                } else {
                    base = 42;
                    stage = 6;
                    stageText = "";
                }
                if (stage != 0) {
                    base = base + base + base;
                    stage = 0;
                } else {
                    stage += 5;
                    zeroText = stageText;
                }
                int index;
                int increment;
                if (Integer.parseInt(zeroText) != 0) {
                    stage += 9;
                    index = 1;
                    increment = 1;
                } else {
                    stage += 13;
                    index = base + 21;
                    increment = 4;
                    divisor = 4;
                }
                int half;
                if (stage != 0) {
                    index += increment + divisor;
                    half = 21;
                } else {
                    half = 0;
                }
                // The decoder argument is an integer quotient, so any remainder of index divided
                // by twice half is dropped before the call.
                keyName = StringDecoder.decode(encoded, index / (half + half));
            } else {
                int seed = StringDecoder.requestSeed();
                String encoded = seed * 2 % seed != 0 ? StringDecoder.unscrambleFrom(121, "") : "";
                int parsed = Integer.parseInt("");
                int addend = 3;
                int stage;
                int index;
                if (parsed != 0) {
                    stage = 11;
                    fallbackText = "";
                    index = 3;
                } else {
                    index = 9;
                    stage = 2;
                }
                int increment;
                if (stage != 0) {
                    increment = 4;
                } else {
                    zeroText = fallbackText;
                    increment = 1;
                }
                if (Integer.parseInt(zeroText) != 0) {
                    addend = increment;
                } else {
                    index += increment;
                    divisor = 3;
                }
                keyName = StringDecoder.decode(encoded, index / (addend + divisor));
            }
            // The second constructor argument is fixed at 0 for every batch this method makes.
            paymentBatch = new PaymentBatch(keyName, 0, publicKey);
        }

        // The environment is read again here rather than reused from above. This block matches the
        // key-name choice only while the environment stays the same between the two reads.
        if (TapOnPhone.getInstance().getEnvironment() == Environment.Production) {
            int seed = StringDecoder.environmentSeed();
            String first = StringDecoder.unscrambleRange(2, 81, seed * 4 % seed != 0 ? StringDecoder.unscrambleFrom(100, "") : "");
            seed = StringDecoder.environmentSeed();
            String second = StringDecoder.unscrambleRange(5, 73, seed * 5 % seed == 0 ? "" : StringDecoder.decodeFrom(105, ""));
            seed = StringDecoder.environmentSeed();
            String third = StringDecoder.unscrambleRange(108, 21, seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleRange(23, 110, ""));
            seed = StringDecoder.environmentSeed();
            String fourth = StringDecoder.unscrambleRange(5, 22, seed * 3 % seed == 0 ? "" : StringDecoder.decodeRange(83, 81, ""));
            // The four decoded strings go into the TagEntry constructor in this order; the two
            // branches differ only in which strings they decode.
            TagEntry tagEntry = new TagEntry(first, second, third, fourth);
            paymentBatch.entries.add(tagEntry);
        } else {
            int seed = StringDecoder.environmentSeed();
            String first = StringDecoder.unscrambleRange(266, 116, seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleKeyed("", 116, 2));
            seed = StringDecoder.environmentSeed();
            String second = StringDecoder.unscrambleRange(6, 10, seed * 5 % seed != 0 ? StringDecoder.unscrambleFrom(69, "") : "");
            seed = StringDecoder.environmentSeed();
            String third = StringDecoder.unscrambleRange(364, 125, seed * 3 % seed == 0 ? "" : StringDecoder.decodeKeyed("", 34, 59));
            seed = StringDecoder.environmentSeed();
            String fourth = StringDecoder.unscrambleRange(110, 72, seed * 3 % seed != 0 ? StringDecoder.decodeFrom(13, "") : "");
            TagEntry tagEntry = new TagEntry(first, second, third, fourth);
            paymentBatch.entries.add(tagEntry);
        }
        // Serialises the batch, including the public-key data and the single entry added above.
        return paymentBatch.toJson();
    }

    /**
     * Sends only the common body; type, source and session are not read.
     */
    @Override
    public JSONObject buildInquiry(int type, int source, HashMap<String, String> fields, Transaction2 session) {
        return buildBaseJson(fields);
    }

    /**
     * Extends the common body with two values from a PaymentResponse that the caller passed as
     * JSON text inside fields. paymentData, type, source and session are not read. Without fields,
     * or without the expected entry, the result equals buildBaseJson's.
     */
    @Override
    public JSONObject buildRefund(int type, int source, HashMap<String, String> fields, Transaction2 session, PaymentData paymentData) {
        JSONObject json = buildBaseJson(fields);
        if (fields != null) {
            int seed = StringDecoder.environmentSeed();
            // The key tested here and the key read on the next line are produced by separate
            // decoder calls with different arguments.
            if (fields.containsKey(StringDecoder.unscrambleRange(3, 85, seed * 3 % seed != 0 ? StringDecoder.unscramble("", 69) : ""))) {
                seed = StringDecoder.environmentSeed();
                String rawResponse = fields.get(StringDecoder.unscrambleRange(4, 83, seed * 2 % seed == 0 ? "" : StringDecoder.unscrambleKeyed("", 113, 9)));
                Gson gson;
                String responseJson;
                if (Integer.parseInt("") != 0) {
                    gson = null;
                    responseJson = null;
                } else {
                    responseJson = rawResponse;
                    gson = new Gson();
                }
                // Gson fills PaymentResponse from the JSON text by matching field names; unknown
                // JSON members are ignored and absent ones keep their defaults.
                PaymentResponse paymentResponse = gson.fromJson(responseJson, PaymentResponse.class);
                try {
                    seed = StringDecoder.environmentSeed();
                    // org.json drops a key whose value is null, so a response without a payment id
                    // or issuer script result leaves that key out of the body instead of writing
                    // null.
                    json.put(StringDecoder.unscrambleRange(4, 99, seed * 2 % seed != 0 ? StringDecoder.decodeFrom(43, "") : ""), paymentResponse.getPaymentId());
                    seed = StringDecoder.environmentSeed();
                    json.put(StringDecoder.unscrambleRange(3, 73, seed * 4 % seed == 0 ? "" : StringDecoder.unscramble("", 83)), paymentResponse.getIssuerScriptResult());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Void requests carry only the common body.
     */
    @Override
    public JSONObject buildVoid(int type, int source, HashMap<String, String> fields, Transaction2 session) {
        return buildBaseJson(fields);
    }

    /**
     * Reversal requests carry only the common body; nothing reversal-specific is added.
     */
    @Override
    public JSONObject buildReversal(int type, int source, HashMap<String, String> fields, Transaction2 session) {
        return buildBaseJson(fields);
    }

    /**
     * The PaymentData argument is accepted but not used; the body is the common one.
     */
    @Override
    public JSONObject buildRefundWithData(int type, int source, HashMap<String, String> fields, Transaction2 session, PaymentData data) {
        return buildBaseJson(fields);
    }

    /**
     * Same common body; neither data nor session contributes to it.
     */
    @Override
    public JSONObject buildReversalWithData(int type, int source, HashMap<String, String> fields, Transaction2 session, PaymentData data) {
        return buildBaseJson(fields);
    }

    /**
     * Follows the same steps as buildRefund, parsing a PaymentResponse from fields and adding its
     * payment id and issuer script result. It obtains its key strings through responseSeed and
     * StringDecoder.unscramble instead of environmentSeed and unscrambleRange.
     */
    @Override
    public JSONObject buildVoidWithData(int type, int source, HashMap<String, String> fields, Transaction2 session, PaymentData data) {
        JSONObject json = buildBaseJson(fields);
        if (fields != null) {
            int seed = StringDecoder.responseSeed();
            if (fields.containsKey(StringDecoder.unscramble(seed * 2 % seed != 0 ? StringDecoder.unscrambleRange(65, 10, "") : "", 1))) {
                seed = StringDecoder.responseSeed();
                String rawResponse = fields.get(StringDecoder.unscramble(seed * 2 % seed != 0 ? StringDecoder.decodeRange(67, 37, "") : "", 178));
                Gson gson;
                String responseJson;
                if (Integer.parseInt("") != 0) {
                    gson = null;
                    responseJson = null;
                } else {
                    responseJson = rawResponse;
                    gson = new Gson();
                }
                PaymentResponse paymentResponse = gson.fromJson(responseJson, PaymentResponse.class);
                try {
                    seed = StringDecoder.responseSeed();
                    json.put(StringDecoder.unscramble(seed * 5 % seed == 0 ? "" : StringDecoder.decodeKeyed("", 110, 121), 250), paymentResponse.getPaymentId());
                    seed = StringDecoder.responseSeed();
                    json.put(StringDecoder.unscramble(seed * 3 % seed != 0 ? StringDecoder.decodeFrom(89, "") : "", 264), paymentResponse.getIssuerScriptResult());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return json;
    }

    /**
     * Response bodies reuse the common fields unchanged.
     */
    @Override
    public JSONObject buildResponse(int type, int source, HashMap<String, String> fields, Transaction2 session) {
        return buildBaseJson(fields);
    }

    /**
     * Builds the fields every request shares: a value read from Settings.Secure, several decoded
     * constants, two false flags, one true flag, the TapOnPhone AID type and the current time. Up
     * to four more entries depend on fields. Each call creates a new JSONObject, so callers may
     * add to it freely. Only JSONException is caught; it stops the remaining puts and the partly
     * filled object is returned.
     */
    public JSONObject buildBaseJson(HashMap<String, String> fields) {
        String zeroText = "";
        JSONObject json = new JSONObject();
        try {
            Context context = TapOnPhone.getInstance().b;
            ContentResolver resolver;
            int seed;
            if (Integer.parseInt("") != 0) {
                resolver = null;
                seed = 1;
            } else {
                // TapOnPhone.getInstance() must already be set up here, because the content
                // resolver used for the settings lookup comes from it.
                resolver = context.getContentResolver();
                seed = StringDecoder.requestSeed();
            }
            String androidIdKey = seed * 3 % seed == 0 ? "" : StringDecoder.unscrambleKeyed("", 109, 18);
            int parsed = Integer.parseInt("");
            int half = 10;
            int keyIndex;
            int base;
            if (parsed != 0) {
                keyIndex = 1;
                base = 0;
            } else {
                keyIndex = 20;
                base = 10;
            }
            int shifted = base << 2;
            int increment;
            int phase;
            String stepText;
            if (Integer.parseInt("") != 0) {
                increment = 1;
                phase = 15;
                stepText = "";
            } else {
                keyIndex += shifted;
                increment = 3;
                phase = 8;
                stepText = "";
                shifted = 3;
            }
            if (phase != 0) {
                keyIndex += shifted + increment;
            } else {
                half = 0;
                zeroText = stepText;
            }
            // Settings.Secure.getString returns null when the setting has no value; the later put
            // then leaves that key out of the body.
            String androidId = Settings.Secure.getString(resolver,
                    StringDecoder.decode(androidIdKey, Integer.parseInt(zeroText) == 0 ? keyIndex / (half + half) : keyIndex));

            seed = StringDecoder.requestSeed();
            // Some keys are decoded into local variables and used by the next put; the rest are
            // decoded inline in the put itself.
            String firstKey = StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 61) : "", 4);
            seed = StringDecoder.requestSeed();
            json.put(firstKey, StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.unscrambleKeyed("", 31, 17), 6));
            seed = StringDecoder.requestSeed();
            json.put(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decodeKeyed("", 35, 70) : "", 3), false);
            seed = StringDecoder.requestSeed();
            json.put(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.unscrambleRange(80, 75, ""), 1), false);
            seed = StringDecoder.requestSeed();
            json.put(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decodeFrom(77, "") : "", 2), TapOnPhone.getInstance().getAidType());
            seed = StringDecoder.requestSeed();
            // Instant.toString gives ISO-8601 UTC text ending in Z, stamped when this body is
            // built, so each call sends a different value.
            json.put(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.unscrambleRange(82, 59, "") : "", 122), Instant.now().toString());
            seed = StringDecoder.requestSeed();
            json.put(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleRange(101, 19, ""), 6), true);
            seed = StringDecoder.requestSeed();
            json.put(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 23), 5), androidId);
            seed = StringDecoder.requestSeed();
            String secondKey = StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.unscramble("", 103) : "", 144);
            seed = StringDecoder.requestSeed();
            json.put(secondKey, StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleRange(3, 6, ""), 202));
            seed = StringDecoder.requestSeed();
            String thirdKey = StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 46), 5);
            seed = StringDecoder.requestSeed();
            json.put(thirdKey, StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.unscrambleKeyed("", 28, 78) : "", 144));
            seed = StringDecoder.requestSeed();
            String fourthKey = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.unscrambleRange(82, 96, ""), 266);
            seed = StringDecoder.requestSeed();
            json.put(fourthKey, StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 86), 1));
            // When fields is null only the fixed entries above are sent; the choice between the
            // two alternative entries further down is skipped as well.
            if (fields != null) {
                seed = StringDecoder.requestSeed();
                // Each of the next three blocks copies one caller value under its own decoded key,
                // and only when fields contains the matching key; a missing key adds nothing.
                if (fields.containsKey(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 60), 2))) {
                    seed = StringDecoder.requestSeed();
                    String key = StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decodeRange(123, 65, ""), 104);
                    seed = StringDecoder.requestSeed();
                    json.put(key, fields.get(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decodeRange(46, 62, ""), 3)));
                }
                seed = StringDecoder.requestSeed();
                int check = seed * 2 % seed;
                String empty = "";
                if (fields.containsKey(StringDecoder.decode(check != 0 ? StringDecoder.decodeFrom(48, "") : "", 3))) {
                    seed = StringDecoder.requestSeed();
                    String key = StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decodeKeyed("", 30, 9) : empty, 3);
                    seed = StringDecoder.requestSeed();
                    json.put(key, fields.get(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.unscrambleFrom(113, "") : "", 96)));
                }
                seed = StringDecoder.requestSeed();
                if (fields.containsKey(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.unscrambleFrom(53, "") : "", 4))) {
                    seed = StringDecoder.requestSeed();
                    String key = StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.unscramble("", 17) : "", 72);
                    seed = StringDecoder.requestSeed();
                    json.put(key, fields.get(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decodeFrom(60, "") : "", 5)));
                }
                seed = StringDecoder.requestSeed();
                // Whenever fields is non-null exactly one of the two puts below runs: the first
                // when the tested key is present, the second otherwise. Both write decoded
                // constants rather than values from fields.
                if (fields.containsKey(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.unscrambleRange(107, 116, "") : "", 198))) {
                    seed = StringDecoder.requestSeed();
                    String key = StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.unscramble("", 72) : "", 232);
                    seed = StringDecoder.requestSeed();
                    json.put(key, StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleKeyed("", 88, 40), 2));
                } else {
                    seed = StringDecoder.requestSeed();
                    String key = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decodeRange(78, 82, ""), 170);
                    seed = StringDecoder.requestSeed();
                    json.put(key, StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleKeyed("", 65, 120), 68));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Passes the payment data and callback straight to terminalConnection with null in place of
     * the transaction argument; the outcome arrives only through the callback.
     */
    @Override
    public void applyPayment(PaymentData data, Transaction2 transaction, BooleanCallback callback) {
        terminalConnection.applyPayment(data, null, callback);
    }

    /**
     * Simple requests use the common body.
     */
    @Override
    public JSONObject buildSimpleRequest(int type, int source, HashMap<String, String> fields, Transaction2 session) {
        return buildBaseJson(fields);
    }

    /**
     * Payment requests also send just the common body; nothing from data is added here.
     */
    @Override
    public JSONObject buildPaymentRequest(int type, int source, HashMap<String, String> fields, Transaction2 session, PaymentData data) {
        return buildBaseJson(fields);
    }

    /**
     * Adds at most one caller value to the common body, under a key obtained through deviceSeed
     * and decodeKeyed; a JSONException only skips that value.
     */
    @Override
    public JSONObject buildRefundWithData(int type, int source, HashMap<String, String> fields, Transaction2 session) {
        JSONObject json = buildBaseJson(fields);
        if (fields != null) {
            try {
                int seed = StringDecoder.deviceSeed();
                if (fields.containsKey(StringDecoder.decodeKeyed(seed * 3 % seed != 0 ? StringDecoder.decodeRange(84, 35, "") : "", 228, 14))) {
                    seed = StringDecoder.deviceSeed();
                    String key = StringDecoder.decodeKeyed(seed * 3 % seed != 0 ? StringDecoder.unscrambleKeyed("", 96, 106) : "", 2, 104);
                    seed = StringDecoder.deviceSeed();
                    json.put(key, fields.get(StringDecoder.decodeKeyed(seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleRange(2, 21, ""), 308, 86)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Builds a one-entry object whose key and value both depend on whether TapOnPhone reports the
     * production environment; buildDataPacket sends its text as UTF-8 bytes.
     */
    public final JSONObject buildEnvironmentJson() {
        JSONObject json = new JSONObject();
        try {
            boolean production = TapOnPhone.getInstance().getEnvironment() == Environment.Production;
            if (production) {
                int seed = StringDecoder.environmentSeed();
                String key = StringDecoder.unscrambleRange(48, 107, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 28));
                seed = StringDecoder.environmentSeed();
                json.put(key, StringDecoder.unscrambleRange(274, 60, seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleRange(62, 113, "")));
            } else {
                int seed = StringDecoder.environmentSeed();
                String key = StringDecoder.unscrambleRange(5, 71, seed * 2 % seed != 0 ? StringDecoder.decode("", 120) : "");
                seed = StringDecoder.environmentSeed();
                json.put(key, StringDecoder.unscrambleRange(344, 50, seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleRange(47, 100, "")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Runs one replace over the description, then trims the first character of a three-character
     * result that starts with the given prefix. For example, a matching three-character value
     * becomes its last two characters. A null description throws NullPointerException at the first
     * call.
     */
    @Override
    public String encodeString(String description) {
        description = description.replace("", "");
        if (description.length() == 3 && description.startsWith("")) {
            description = description.substring(1);
        }
        return description;
    }

    /**
     * Increments the first element of both count arrays in place, so callers see the new values,
     * and writes each to prefs under its own decoded key. transactionType is not read, and both
     * arrays need at least one element. Each write uses apply, which updates the in-memory
     * preferences at once, writes to disk in the background and reports no failure.
     */
    @Override
    public void persistCounters(SharedPreferences prefs, TransactionType transactionType, int[] globalCount, int[] localCount) {
        SharedPreferences.Editor editor = prefs.edit();
        String fallbackText = "";
        int phase;
        String zeroText;
        int keyLow;
        int keyBase;
        int keyMid;
        int keyHigh;
        if (Integer.parseInt("") != 0) {
            phase = 10;
            zeroText = "";
            keyLow = 0;
            keyBase = 0;
            keyMid = 0;
            keyHigh = 0;
        } else {
            keyBase = 56;
            zeroText = "";
            keyMid = 21;
            keyHigh = 21;
            keyLow = 56;
            phase = 5;
        }
        int globalKeyIndex;
        if (phase != 0) {
            // The global key index is the sum of four parts; on the branch that assigns 56, 21, 21
            // and 56 it is 56 + (21 + (56 + 21)) = 154.
            globalKeyIndex = keyLow + (keyMid + (keyBase + keyHigh));
            zeroText = "";
        } else {
            globalKeyIndex = 1;
        }
        int globalSeed;
        int globalModulus;
        int globalFactor;
        if (Integer.parseInt(zeroText) != 0) {
            globalSeed = 1;
            globalModulus = 1;
            globalFactor = 1;
        } else {
            globalSeed = StringDecoder.counterSeed();
            globalModulus = globalSeed;
            globalFactor = 5;
        }
        String globalKey = StringDecoder.decodeFrom(globalKeyIndex,
                globalSeed * globalFactor % globalModulus != 0 ? StringDecoder.decodeRange(47, 86, "") : "");
        String stepText;
        int globalValue;
        int progress;
        if (Integer.parseInt("") != 0) {
            progress = 6;
            stepText = "";
            globalValue = 1;
        } else {
            // The caller's array is updated before the write. For example, a global count of 7
            // becomes 8 both in globalCount[0] and in the stored value.
            globalValue = globalCount[0] + 1;
            globalCount[0] = globalValue;
            stepText = "";
            progress = 5;
        }
        if (progress != 0) {
            // A fresh editor is opened after apply, so the local count goes out in a separate
            // commit.
            editor.putInt(globalKey, globalValue).apply();
            editor = prefs.edit();
            stepText = "";
            progress = 0;
        } else {
            progress += 8;
        }
        int localLow;
        int localBase;
        int localMid;
        int localHigh;
        if (Integer.parseInt(stepText) != 0) {
            progress += 7;
            localLow = 0;
            localBase = 0;
            localMid = 0;
            localHigh = 0;
        } else {
            progress += 15;
            localLow = 27;
            localHigh = 14;
            stepText = "";
            localMid = 14;
            localBase = 27;
        }
        int localSum;
        if (progress != 0) {
            localSum = localLow + localMid + localHigh;
        } else {
            fallbackText = stepText;
            localSum = 1;
        }
        int localSeed;
        int localModulus;
        int localKeyIndex;
        if (Integer.parseInt(fallbackText) != 0) {
            localSeed = 1;
            localModulus = 1;
            localKeyIndex = 1;
        } else {
            localSeed = StringDecoder.counterSeed();
            // On the branch assigning 27, 14, 14 and 27, localSum is 27 + 14 + 14 = 55 and the
            // local key index is 27 + 55 = 82.
            localKeyIndex = localBase + localSum;
            localModulus = localSeed;
        }
        // The pre-increment stores the new value: a local count of 3 is saved as 4 and left as 4
        // in localCount[0].
        editor.putInt(StringDecoder.decodeFrom(localKeyIndex,
                localSeed * 5 % localModulus == 0 ? "" : StringDecoder.decodeFrom(107, "")),
                ++localCount[0]).apply();
    }

    /**
     * Joins the hex text of keyCheckValue and of checkDigits with a dash. For example, bytes 1A 2B
     * and 03 give "1A2B-03" when ByteUtility writes upper-case digits.
     */
    @Override
    public String encodeData(CardKeys keyData) {
        StringBuilder encoded = new StringBuilder();
        return (Integer.parseInt("") == 0 ? encoded.append(ByteUtility.byteArrayToHexString(keyData.keyCheckValue)) : encoded)
                .append('-').append(ByteUtility.byteArrayToHexString(keyData.checkDigits)).toString();
    }

    /**
     * Reads a status from three nested objects in the payload and reports the outcome. A match
     * calls onComplete with the first-level object; every other case calls onResponse with nulls
     * and a result code of -1. A missing member makes getJSONObject or getString throw
     * JSONException, which the catch turns into the same -1 report after logging. params is only
     * passed through to onComplete.
     */
    @Override
    public void fillResponse(JSONObject payload, CardKeys keyData, Map<String, Object> params, int[] globalCount, TransactionType transactionType, DccPaymentProcessor.TransactionCallback callback, Transaction2 transaction) {
        String fallbackText = "";
        String zeroText = "";
        int stage = 11;
        int low = 0;
        int factor = 5;
        int high = 1;
        try {
            int seed = StringDecoder.responseSeed();
            // This outer object is what onComplete receives, not the nested data or reply objects
            // read after it.
            JSONObject result = payload.getJSONObject(StringDecoder.unscramble(seed * 5 % seed == 0 ? "" : StringDecoder.unscrambleFrom(48, ""), 286));
            seed = StringDecoder.responseSeed();
            JSONObject data = result.getJSONObject(StringDecoder.unscramble(seed * 5 % seed != 0 ? StringDecoder.unscrambleKeyed("", 38, 26) : "", 5));
            int parsed = Integer.parseInt("");
            int shift = 2;
            int checkSeed;
            int checkModulus;
            int checkFactor;
            if (parsed != 0) {
                checkSeed = 1;
                checkModulus = 1;
                checkFactor = 1;
            } else {
                checkSeed = StringDecoder.responseSeed();
                checkModulus = checkSeed;
                checkFactor = 2;
            }
            String replyKey = checkSeed * checkFactor % checkModulus != 0 ? StringDecoder.decodeKeyed("", 91, 50) : "";
            int countdown;
            int replyIndex;
            if (Integer.parseInt("") != 0) {
                countdown = 12;
                replyIndex = 1;
            } else {
                replyIndex = 85;
                countdown = 11;
            }
            int replyOffset;
            if (countdown != 0) {
                replyIndex += 65;
                replyOffset = 20;
            } else {
                replyOffset = 0;
                replyIndex = 1;
            }
            JSONObject reply = data.getJSONObject(StringDecoder.unscramble(replyKey, replyIndex + replyOffset));
            seed = StringDecoder.responseSeed();
            // getString coerces a non-string value to text, so a numeric status is still compared
            // as a string.
            String status = reply.getString(StringDecoder.unscramble(seed * 3 % seed == 0 ? "" : StringDecoder.decodeFrom(72, ""), 5));
            seed = StringDecoder.responseSeed();
            if (!status.equals(StringDecoder.unscramble(seed * 4 % seed != 0 ? StringDecoder.unscrambleRange(75, 21, "") : "", 3))) {
                // unexpected status: log it and report a failed response
                seed = StringDecoder.responseSeed();
                String tag;
                if (seed * 4 % seed == 0) {
                    tag = "";
                } else {
                    tag = StringDecoder.decodeFrom(105, "");
                }
                String stepText;
                int tagIndex;
                int unit;
                int width;
                int phase;
                if (Integer.parseInt("") != 0) {
                    stepText = "";
                    tagIndex = 1;
                    unit = 1;
                    width = 1;
                    phase = 4;
                } else {
                    tagIndex = 216;
                    stepText = "";
                    phase = 2;
                    unit = 4;
                    width = 4;
                }
                int counter;
                if (phase != 0) {
                    width = unit + (width + unit);
                    stepText = "";
                    counter = 0;
                } else {
                    counter = phase + 5;
                }
                int progress;
                int divisorBase;
                if (Integer.parseInt(stepText) != 0) {
                    progress = counter + 8;
                    divisorBase = 0;
                    shift = 1;
                } else {
                    tagIndex += width;
                    progress = counter + 2;
                    stepText = "";
                    divisorBase = 12;
                }
                if (progress != 0) {
                    tag = StringDecoder.unscramble(tag, tagIndex / (divisorBase << shift));
                    stepText = "";
                    progress = 0;
                } else {
                    progress += 14;
                }
                StringBuilder message;
                if (Integer.parseInt(stepText) != 0) {
                    progress += 15;
                    message = null;
                } else {
                    message = new StringBuilder();
                    progress += 3;
                }
                int prefixSeed;
                int prefixModulus;
                int prefixFactor;
                if (progress != 0) {
                    prefixSeed = StringDecoder.responseSeed();
                    prefixModulus = prefixSeed;
                    prefixFactor = 4;
                } else {
                    prefixSeed = 1;
                    prefixModulus = 1;
                    prefixFactor = 1;
                }
                String prefix;
                if (prefixSeed * prefixFactor % prefixModulus != 0) {
                    prefix = StringDecoder.decodeKeyed("", 54, 56);
                } else {
                    prefix = "";
                }
                String messageText;
                int prefixIndex;
                int prefixPhase;
                if (Integer.parseInt("") != 0) {
                    messageText = "";
                    prefixIndex = 1;
                    prefixPhase = 13;
                } else {
                    prefixIndex = 82;
                    messageText = "";
                    prefixPhase = 4;
                }
                if (prefixPhase != 0) {
                    prefix = StringDecoder.unscramble(prefix, prefixIndex + 38);
                    messageText = "";
                }
                // The logged message is the decoded prefix followed by the status actually
                // received.
                Log.e(tag, (Integer.parseInt(messageText) == 0 ? message.append(prefix).append(status) : message).toString());
                callback.onResponse(null, null, transactionType, -1, transaction);
            } else {
                // onComplete runs inside the try, so an exception thrown by it is caught below and
                // also produces an onResponse call with -1.
                callback.onComplete(keyData, result, globalCount, transactionType, params, transaction);
            }
        } catch (Exception e) {
            int seed = StringDecoder.responseSeed();
            String tag;
            if (seed * 3 % seed != 0) {
                tag = StringDecoder.unscrambleKeyed("", 100, 76);
            } else {
                tag = "";
            }
            String stepText;
            int tagBase;
            int phase;
            if (Integer.parseInt("") != 0) {
                stepText = "";
                tagBase = 1;
                phase = 13;
            } else {
                stepText = "";
                tagBase = 24;
                phase = 8;
            }
            int tagIndex;
            int progress;
            if (phase != 0) {
                tagIndex = tagBase + 12 + 12;
                stepText = "";
                progress = 0;
            } else {
                progress = phase + 5;
                tagIndex = 1;
            }
            StringBuilder message;
            if (Integer.parseInt(stepText) != 0) {
                progress += 11;
                message = null;
            } else {
                tag = StringDecoder.unscramble(tag, tagIndex);
                message = new StringBuilder();
                progress += 7;
            }
            int prefixSeed;
            int prefixModulus;
            if (progress != 0) {
                prefixSeed = StringDecoder.responseSeed();
                prefixModulus = prefixSeed;
            } else {
                prefixSeed = 1;
                prefixModulus = 1;
                factor = 1;
            }
            String prefix;
            if (prefixSeed * factor % prefixModulus == 0) {
                prefix = "";
            } else {
                prefix = StringDecoder.unscrambleKeyed("", 98, 9);
            }
            if (Integer.parseInt("") != 0) {
                fallbackText = "";
            } else {
                low = 83;
                high = 121;
                stage = 4;
            }
            if (stage != 0) {
                prefix = StringDecoder.unscramble(prefix, high + low + 38);
            } else {
                zeroText = fallbackText;
            }
            // This log message is the decoded prefix followed by the exception's toString.
            Log.e(tag, (Integer.parseInt(zeroText) == 0 ? message.append(prefix).append(e) : message).toString());
            callback.onResponse(null, null, transactionType, -1, transaction);
        }
    }

    /**
     * Builds the device object for buildPacket. An inner object holds a hex cryptogram derived
     * from blockF, a fresh 8-byte random salt and three decoded constant pairs. The outer object
     * wraps it with one further constant and twelve hex digits of blockA. Only JSONException is
     * caught.
     */
    public final JSONObject buildDeviceJson(CardKeys keyData) {
        // wait until the shared random source reports ready
        while (!SecureRandomProvider.instance.isReady()) {}
        SecureRandom generator = SecureRandomProvider.instance.random;
        int parsed = Integer.parseInt("");
        byte[] absent = null;
        byte[] salt;
        if (parsed != 0) {
            generator = null;
            salt = null;
        } else {
            // Eight random bytes become 16 hex characters in saltHex.
            salt = new byte[8];
        }
        // The shared SecureRandom instance is used directly, and each call draws a new salt.
        generator.nextBytes(salt);
        String saltHex = ByteUtility.byteArrayToHexString(salt);
        JSONObject payload;
        if (Integer.parseInt("") != 0) {
            saltHex = null;
            payload = null;
        } else {
            payload = new JSONObject();
        }
        JSONObject cryptogram = new JSONObject();
        try {
            int seed = StringDecoder.deviceSeed();
            // The cryptogram value is blockF passed through encodeHexBytes and turned back into
            // hex; encodeHexBytes returns an empty array when it fails.
            cryptogram.put(StringDecoder.decodeKeyed(seed * 4 % seed == 0 ? "" : StringDecoder.decodeKeyed("", 96, 91), 2, 31),
                    ByteUtility.byteArrayToHexString(encodeHexBytes(keyData.blockF)));
            seed = StringDecoder.deviceSeed();
            cryptogram.put(StringDecoder.decodeKeyed(seed * 5 % seed != 0 ? StringDecoder.unscrambleFrom(108, "") : "", 1, 109), saltHex);
            seed = StringDecoder.deviceSeed();
            String key = StringDecoder.decodeKeyed(seed * 2 % seed != 0 ? StringDecoder.unscrambleKeyed("", 47, 14) : "", 182, 28);
            seed = StringDecoder.deviceSeed();
            cryptogram.put(key, StringDecoder.decodeKeyed(seed * 3 % seed != 0 ? StringDecoder.unscrambleKeyed("", 115, 70) : "", 140, 115));
            seed = StringDecoder.deviceSeed();
            key = StringDecoder.decodeKeyed(seed * 4 % seed == 0 ? "" : StringDecoder.unscramble("", 113), 112, 13);
            seed = StringDecoder.deviceSeed();
            cryptogram.put(key, StringDecoder.decodeKeyed(seed * 5 % seed == 0 ? "" : StringDecoder.unscrambleRange(10, 87, ""), 1, 102));
            seed = StringDecoder.deviceSeed();
            key = StringDecoder.decodeKeyed(seed * 2 % seed != 0 ? StringDecoder.unscrambleRange(23, 45, "") : "", 112, 26);
            seed = StringDecoder.deviceSeed();
            cryptogram.put(key, StringDecoder.decodeKeyed(seed * 2 % seed != 0 ? StringDecoder.unscrambleFrom(58, "") : "", 142, 21));
            seed = StringDecoder.deviceSeed();
            key = StringDecoder.decodeKeyed(seed * 2 % seed != 0 ? StringDecoder.unscramble("", 59) : "", 2, 119);
            seed = StringDecoder.deviceSeed();
            cryptogram.put(key, StringDecoder.decodeKeyed(seed * 2 % seed != 0 ? StringDecoder.unscrambleRange(57, 79, "") : "", 5, 35));
            seed = StringDecoder.deviceSeed();
            key = StringDecoder.decodeKeyed(seed * 2 % seed != 0 ? StringDecoder.unscrambleFrom(22, "") : "", 250, 39);
            seed = StringDecoder.deviceSeed();
            payload.put(key, StringDecoder.decodeKeyed(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 33), 332, 13));
            seed = StringDecoder.deviceSeed();
            // The cryptogram object is nested as a value of payload, so its entries reach the
            // receiver one level down.
            payload.put(StringDecoder.decodeKeyed(seed * 2 % seed != 0 ? StringDecoder.decodeFrom(35, "") : "", 2, 10), cryptogram);
            String blockHex = ByteUtility.byteArrayToHexString(Integer.parseInt("") == 0 ? keyData.blockA : absent);
            // Takes the 12 hex characters that end one before the last: "0123456789ABCDEF" gives
            // "3456789ABCDE". blockA needs at least 7 bytes; shorter input throws
            // StringIndexOutOfBoundsException, which the JSONException catch does not handle.
            String tail = blockHex.substring(blockHex.length() - 13, blockHex.length() - 1);
            seed = StringDecoder.deviceSeed();
            payload.put(StringDecoder.decodeKeyed(seed * 3 % seed != 0 ? StringDecoder.unscrambleKeyed("", 57, 50) : "", 254, 94), tail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the payload even when a JSONException cut the puts short.
        return payload;
    }

    /**
     * Turns data into hex, replaces each '=' with 'D' and formats that text into a decoded
     * pattern. It then turns every space of the result into 'F' and parses the hex back into
     * bytes. Any exception is logged and an empty array is returned, never null.
     */
    public final byte[] encodeHexBytes(byte[] data) {
        int low = 0;
        byte[] result = new byte[0];
        int phase = 11;
        int fallbackIndex = 1;
        try {
            String hex = ByteUtility.byteArrayToHexString(data);
            int parsed = Integer.parseInt("");
            Object[] formatArgs = null;
            int half = 10;
            String original;
            int stage;
            if (parsed != 0) {
                original = null;
                stage = 10;
            } else {
                String replaced = hex.replace('=', 'D');
                stage = 11;
                original = hex;
                hex = replaced;
            }
            int seed;
            int modulus;
            if (stage != 0) {
                seed = StringDecoder.requestSeed();
                modulus = seed;
            } else {
                modulus = 1;
                hex = original;
                seed = 1;
            }
            String pattern;
            if (seed * 2 % modulus == 0) {
                pattern = "";
            } else {
                pattern = StringDecoder.unscramble("", 125);
            }
            int parsedAgain = Integer.parseInt("");
            String argText = "";
            int countdown;
            String stepText;
            int patternIndex;
            if (parsedAgain != 0) {
                stepText = "";
                patternIndex = 1;
                countdown = 12;
            } else {
                patternIndex = 50;
                countdown = 10;
                stepText = "";
            }
            int increment;
            int progress;
            if (countdown != 0) {
                increment = 8;
                stepText = "";
                progress = 0;
            } else {
                progress = countdown + 10;
                increment = 1;
            }
            if (Integer.parseInt(stepText) != 0) {
                progress += 6;
                half = 0;
            } else {
                progress += 11;
                patternIndex += increment;
                stepText = "";
            }
            if (progress != 0) {
                pattern = StringDecoder.decode(pattern, patternIndex / (half + half));
                stepText = "";
                progress = 0;
            } else {
                progress += 13;
            }
            if (Integer.parseInt(stepText) != 0) {
                progress += 9;
                argText = stepText;
            } else {
                formatArgs = new Object[1];
                progress += 12;
            }
            if (progress != 0) {
                formatArgs[0] = hex;
                argText = "";
            }
            int from;
            int to;
            if (Integer.parseInt(argText) != 0) {
                from = 0;
                to = 0;
            } else {
                // String.format inserts the hex text as the only argument of the decoded pattern.
                pattern = String.format(pattern, formatArgs);
                from = 32;
                to = 70;
            }
            // (char) 32 is a space and (char) 70 is 'F', so every space becomes F before parsing.
            // For example, "AB12  " becomes "AB12FF" and then the bytes AB 12 FF.
            result = ByteUtility.hexStringToByteArray(pattern.replace((char) from, (char) to));
        } catch (Exception e) {
            int seed = StringDecoder.requestSeed();
            String tag = seed * 4 % seed == 0 ? "" : StringDecoder.unscramble("", 104);
            int parsed = Integer.parseInt("");
            int high = 62;
            int top = 64;
            int mid;
            if (parsed != 0) {
                phase = 4;
                mid = 64;
                top = 0;
            } else {
                mid = 62;
                low = 62;
                high = 64;
            }
            Log.e(StringDecoder.decode(tag, phase != 0 ? high + (mid + (low + top)) : fallbackIndex), e.toString());
        }
        return result;
    }

    /**
     * Packs five fields into a JsonMapEncoder using KeyExchanger.PACKET_FORMAT: four key blocks, a
     * number combined from two more, and the device JSON. Any exception returns null instead of a
     * partly filled encoder.
     */
    @Override
    public JsonMapEncoder buildPacket(CardKeys keyData, HashMap<String, String> data) {
        JsonMapEncoder encoder = new JsonMapEncoder(KeyExchanger.PACKET_FORMAT);
        try {
            int seed = StringDecoder.responseSeed();
            encoder.putBytes(StringDecoder.unscramble(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 64), 4), keyData.blockA);
            seed = StringDecoder.responseSeed();
            encoder.putBytes(StringDecoder.unscramble(seed * 3 % seed != 0 ? StringDecoder.unscrambleKeyed("", 3, 85) : "", 1), keyData.blockD);
            seed = StringDecoder.responseSeed();
            // Only the first byte of blockC and of blockB is used: the first result times 100 plus
            // the second, so results 12 and 34 give 1234.
            encoder.putInt(StringDecoder.unscramble(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 71), 186),
                    StringDecoder.fromBcd(keyData.blockC[0]) * 100 + StringDecoder.fromBcd(keyData.blockB[0]));
            seed = StringDecoder.responseSeed();
            encoder.putBytes(StringDecoder.unscramble(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 106), 4), keyData.blockF);
            seed = StringDecoder.responseSeed();
            encoder.putBytes(StringDecoder.unscramble(seed * 3 % seed != 0 ? StringDecoder.decodeKeyed("", 92, 26) : "", 1), keyData.blockE);
            int parsed = Integer.parseInt("");
            String absent = null;
            int step;
            JSONObject payload;
            if (parsed != 0) {
                step = 6;
                payload = null;
            } else {
                // buildDeviceJson may spin until the shared SecureRandom is ready, so this method
                // can block too.
                payload = buildDeviceJson(keyData);
                step = 9;
            }
            // The device object travels as its JSON text encoded in UTF-8.
            byte[] deviceBytes = (step != 0 ? payload.toString() : absent).getBytes(StandardCharsets.UTF_8);
            seed = StringDecoder.responseSeed();
            encoder.putBytes(StringDecoder.unscramble(seed * 4 % seed != 0 ? StringDecoder.unscrambleFrom(56, "") : "", 5), deviceBytes);
        } catch (Exception ignored) {
            return null;
        }
        return encoder;
    }

    /**
     * Returns null when transactionId is null. Otherwise it puts the id bytes and the environment
     * JSON as UTF-8 bytes; count is not read. A failure part-way is swallowed and the encoder is
     * still returned, possibly without the second entry.
     */
    @Override
    public JsonMapEncoder buildDataPacket(byte[] transactionId, int count) {
        JsonMapEncoder encoder = new JsonMapEncoder(KeyExchanger.PACKET_FORMAT);
        String absent = null;
        if (transactionId != null) {
            try {
                int seed = StringDecoder.environmentSeed();
                encoder.putBytes(StringDecoder.unscrambleRange(3, 7, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 29)), transactionId);
                int step;
                TransactionRequest request;
                if (Integer.parseInt("") != 0) {
                    step = 9;
                    request = null;
                } else {
                    // Runs only after the id was handed to putBytes; the array passed to
                    // ByteBuilder.fillRandom is the caller's own transactionId.
                    ByteBuilder.fillRandom(transactionId);
                    step = 6;
                    request = this;
                }
                // The environment object is rebuilt on each call, so it follows the environment at
                // that moment.
                byte[] environmentBytes = (step != 0 ? request.buildEnvironmentJson().toString() : absent).getBytes(StandardCharsets.UTF_8);
                seed = StringDecoder.environmentSeed();
                encoder.putBytes(StringDecoder.unscrambleRange(3, 32, seed * 3 % seed != 0 ? StringDecoder.decodeRange(15, 125, "") : ""), environmentBytes);
            } catch (Exception ignored) {
            }
            return encoder;
        }
        return null;
    }

    /**
     * Finds the response fragment whose flags match a decoded value and recovers a session key
     * from it with decryptSessionData. It then builds a PinBlock from the pin bytes, the given
     * length and that key. Any exception, including a missing match or a missing member, is logged
     * and null is returned. It relies on encodeKeyPair still holding the pair sent by toJson2.
     */
    @Override
    public PinBlock createPinBlock(byte[] pin, byte length, JSONObject response) {
        String zeroText = "";
        int tagOffset = 0;
        int divisor = 4;
        int increment = 1;
        try {
            int seed = StringDecoder.responseSeed();
            // getJSONArray throws when the member is absent or not an array, which the outer catch
            // turns into a null result.
            JSONArray fragments = response.getJSONArray(StringDecoder.unscramble(seed * 4 % seed != 0 ? StringDecoder.unscrambleKeyed("", 6, 113) : "", 4));
            int index = 0;
            JSONObject encryptedBlock;
            while (true) {
                // Running past the end leaves encryptedBlock null, so the getString call after the
                // loop throws and the catch returns null. With several matches only the first is
                // used.
                if (index >= fragments.length()) {
                    encryptedBlock = null;
                    break;
                }
                // getJSONObject throws if an element is not an object, ending the search in the
                // catch instead of skipping that element.
                encryptedBlock = fragments.getJSONObject(index);
                seed = StringDecoder.responseSeed();
                String flags = encryptedBlock.getString(StringDecoder.unscramble(seed * 2 % seed == 0 ? "" : StringDecoder.decodeRange(87, 91, ""), 294));
                int matchSeed;
                int matchModulus;
                int matchFactor;
                if (Integer.parseInt("") != 0) {
                    matchSeed = 1;
                    matchModulus = 1;
                    matchFactor = 1;
                } else {
                    matchSeed = StringDecoder.responseSeed();
                    matchFactor = 5;
                    matchModulus = matchSeed;
                }
                String expected = matchSeed * matchFactor % matchModulus != 0 ? StringDecoder.unscrambleFrom(125, "") : "";
                int expectedIndex;
                if (Integer.parseInt("") != 0) {
                    expectedIndex = 1;
                } else {
                    expectedIndex = 207;
                }
                expectedIndex += 57;
                // The comparison is exact and case-sensitive.
                if (flags.equals(StringDecoder.unscramble(expected, expectedIndex))) {
                    break;
                }
                index++;
            }

            seed = StringDecoder.responseSeed();
            // The encrypted key comes from the matched fragment, while the other two inputs come
            // from the top level of response.
            String encryptedKey = encryptedBlock.getString(StringDecoder.unscramble(seed * 5 % seed == 0 ? "" : StringDecoder.decodeKeyed("", 4, 91), 30));
            seed = StringDecoder.responseSeed();
            String encodedKey = response.getString(StringDecoder.unscramble(seed * 4 % seed != 0 ? StringDecoder.unscrambleKeyed("", 105, 87) : "", 316));
            seed = StringDecoder.responseSeed();
            // The argument order is the key text from response, then the server's public key text,
            // then the encrypted key from the fragment; decryptSessionData returns null when it
            // fails.
            byte[] sessionKey = decryptSessionData(encodedKey,
                    response.getString(StringDecoder.unscramble(seed * 3 % seed != 0 ? StringDecoder.decodeFrom(21, "") : "", 196)),
                    encryptedKey);
            int builderSeed;
            PinBlockBuilder builder = new PinBlockBuilder(StringDecoder.unscramble((builderSeed = StringDecoder.responseSeed()) * 5 % builderSeed == 0
                    ? "" : StringDecoder.decode("", 59), 2));
            if (Integer.parseInt("") != 0) {
                length = 1;
            } else {
                // The pin argument goes to pan and length to panLength.
                builder = builder.pan(pin);
            }
            return builder.panLength(length).key(sessionKey).build();
        } catch (Exception e) {
            int seed = StringDecoder.responseSeed();
            String tag;
            if (seed * 4 % seed != 0) {
                tag = StringDecoder.unscrambleKeyed("", 32, 37);
            } else {
                tag = "";
            }
            String stepText;
            int phase;
            int tagIndex;
            if (Integer.parseInt("") != 0) {
                stepText = "";
                divisor = 2;
                phase = 5;
                tagIndex = 5;
            } else {
                phase = 3;
                stepText = "";
                tagIndex = 20;
                increment = 4;
            }
            if (phase != 0) {
                tagIndex += divisor + increment;
                divisor = 5;
            } else {
                tagOffset = phase + 15;
                zeroText = stepText;
            }
            if (Integer.parseInt(zeroText) != 0) {
                tagOffset += 5;
            } else {
                tagIndex /= divisor + divisor;
                tagOffset += 14;
            }
            String message;
            if (tagOffset != 0) {
                tag = StringDecoder.unscramble(tag, tagIndex);
                message = e.toString();
            } else {
                message = null;
            }
            // Only e.toString is logged, without the stack trace.
            Log.e(tag, message);
            return null;
        }
    }

    /**
     * Recovers plain bytes in two stages. First it agrees a secret between encodeKeyPair's private
     * key and the server's public key, then strips a decoded substring from encodedKey and
     * Base64-decodes the rest. StringDecoder.deriveKey combines both, with 16 passed as its second
     * argument. Second, it Base64-decodes encryptedText and decrypts it. The listed exceptions in
     * the first stage, or any exception in the second, give null.
     */
    public byte[] decryptSessionData(String encodedKey, String serverKey, String encryptedText) {
        String zeroText = "";
        byte[] result = null;
        int offset;
        byte[] aesKey;
        try {
            // If converting serverKey throws one of the listed exceptions, the method returns
            // null.
            PublicKey remoteKey = StringDecoder.toPublicKey(serverKey);
            KeyPair keyPair;
            if (Integer.parseInt("") != 0) {
                remoteKey = null;
                keyPair = null;
            } else {
                // Needs a prior successful toJson2: a null encodeKeyPair makes getPrivate throw
                // NullPointerException, which the catch does not list, so it reaches the caller.
                keyPair = this.encodeKeyPair;
            }
            // The secret depends on which pair encodeKeyPair holds at this moment, so it must be
            // the pair whose public key the server received.
            byte[] secretKey = StringDecoder.agreeSecret(keyPair.getPrivate(), remoteKey);
            int seed = StringDecoder.counterSeed();
            // Every occurrence of the decoded substring is removed before Base64 decoding.
            String cleaned = encodedKey.replace(StringDecoder.decodeFrom(5, seed * 5 % seed != 0 ? StringDecoder.unscrambleKeyed("", 84, 57) : ""), "");
            offset = 0;
            // Base64.decode throws IllegalArgumentException on malformed input; that type is not
            // caught here, so it propagates.
            aesKey = StringDecoder.deriveKey(secretKey, 16, Base64.decode(cleaned, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException | InvalidKeyException e) {
            return result;
        }
        // This decode sits outside both try blocks, so malformed encryptedText throws to the
        // caller instead of returning null.
        byte[] cipherBytes = Base64.decode(encryptedText, Base64.DEFAULT);
        try {
            int parsed = Integer.parseInt("");
            int seed = 1;
            int phase;
            int base;
            if (parsed != 0) {
                phase = 7;
                base = 1;
            } else {
                base = 229;
                phase = 15;
            }
            int ivPhase = 11;
            int nameIndex;
            if (phase != 0) {
                seed = StringDecoder.cipherSeed();
                offset = 101;
                nameIndex = base + 11;
            } else {
                nameIndex = 1;
            }
            // The transformation name is decoded here; Cipher.getInstance throws
            // NoSuchAlgorithmException for an unknown name, which the catch below turns into a
            // null result.
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeRange(nameIndex, offset,
                    seed * 2 % seed != 0 ? StringDecoder.unscrambleRange(78, 39, "") : ""));
            int keySeed;
            SecretKeySpec spec = new SecretKeySpec(aesKey, StringDecoder.decodeRange(330, 23,
                    (keySeed = StringDecoder.cipherSeed()) * 3 % keySeed != 0 ? StringDecoder.unscrambleFrom(33, "") : ""));
            String stepText;
            byte[] iv;
            if (Integer.parseInt("") != 0) {
                ivPhase = 9;
                stepText = "";
                iv = null;
                spec = null;
            } else {
                // A new 16-byte array gives the same IV bytes on every call, so the sender must
                // encrypt with that same IV.
                iv = new byte[16];
                stepText = "";
            }
            IvParameterSpec ivSpec;
            if (ivPhase != 0) {
                ivSpec = new IvParameterSpec(iv);
            } else {
                zeroText = stepText;
                ivSpec = null;
            }

            if (Integer.parseInt(zeroText) == 0) {
                // init has to run before doFinal, or doFinal throws IllegalStateException, which
                // the catch turns into a null result.
                cipher.init(Cipher.DECRYPT_MODE, spec, ivSpec);
            }

            // An exception from doFinal, such as BadPaddingException, is printed and leaves result
            // null.
            result = cipher.doFinal(cipherBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null on every call; none of its arguments are read.
     */
    @Override
    public JSONObject buildJsonRequest(int type, int source, HashMap<String, String> fields, Transaction2 session, JSONObject data) {
        return null;
    }

    @Override
    public void loadCounters(SharedPreferences prefs, TransactionType transactionType, int[] globalCount, int[] localCount) {
    }
}
