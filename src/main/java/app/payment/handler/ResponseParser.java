/*
 * Turns transaction data into request JSON objects, reads the server's reply, and keeps the two
 * transaction counters in SharedPreferences. Most request builders work the same way: they put one
 * entry into a new JSONObject, with the key and the looked-up value both coming from StringDecoder
 * calls. fillResponse reads a status string nested two objects deep in the reply. Depending on
 * that status, it hands the reply on through callback.onComplete, reports failure through
 * callback.onResponse with -1, or makes no callback at all. Several overrides do nothing and
 * return null or their input, so callers of this processor must handle null results.
 */
package app.payment.handler;

import android.content.SharedPreferences;
import android.util.Log;

import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.TransactionType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.sync.DccPaymentProcessor;
import app.sync.PaymentCallbacks;
import util.StringDecoder;

/**
 * A concrete TransactionProcessor whose overrides range from real request and response handling to
 * no-op placeholders. applyPayment relies on the inherited terminalConnection field being set
 * before it is called.
 */
public class ResponseParser extends TransactionProcessor {

    /**
     * No PIN block is built here. Callers get null whatever bytes, byte or JSON they pass in.
     */
    @Override
    public PinBlock createPinBlock(byte[] bytes, byte b, JSONObject jsonObject) {
        return null;
    }

    /**
     * Leaves both arrays as they are. Any counter values must already be in the arrays the caller
     * passes before persistCounters runs.
     */
    @Override
    public void loadCounters(SharedPreferences sharedPreferences, TransactionType transactionType, int[] ints, int[] ints1) {

    }

    // Increments both counters and stores each of them under its own key.
    @Override
    public void persistCounters(SharedPreferences sharedPreferences, TransactionType transactionType, int[] ints, int[] ints1) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String text = "";
        int flag = Integer.parseInt("");
        int factor = 5;
        int keyA;
        String marker;
        int step;
        if (flag != 0) {
            marker = "";
            step = 10;
            keyA = 1;
        } else {
            keyA = 264;
            step = 5;
            marker = "";
        }
        int offset;
        if (step != 0) {
            offset = 16;
            marker = "";
            step = 0;
        } else {
            step += 7;
            offset = 1;
        }
        int flag1 = Integer.parseInt(marker);
        int stage = 2;
        int next;
        int shift;
        int keyB;
        if (flag1 != 0) {
            next = step + 10;
            shift = 1;
            keyB = 0;
        } else {
            keyA += offset;
            next = step + 12;
            marker = "";
            shift = 2;
            keyB = 12;
        }
        if (next != 0) {
            keyA /= keyB << shift;
            keyB = 92;
            marker = "";
        }
        int seed;
        if (Integer.parseInt(marker) != 0) {
            factor = 1;
            seed = 1;
        } else {
            seed = StringDecoder.offsetSeed();
        }
        // On the path where each parsed marker is zero, keyA goes 264, then +16 to 280, then is
        // divided by 12 << 2 = 48, giving 5, and keyB becomes 92. The first key comes from
        // decodeOffset(5, 92, ...).
        String firstKey = StringDecoder.decodeOffset(keyA, keyB,
                seed * factor % seed == 0 ? ""
                : StringDecoder.decodeSpan("", 67, 4));
        int count;
        String marker2;
        if (Integer.parseInt("") != 0) {
            stage = 4;
            count = 1;
            marker2 = "";
        } else {
            // The counter is incremented in the caller's array itself, so the caller sees the new
            // value after this method returns. The array must have at least one element.
            count = ints[0] + 1;
            ints[0] = count;
            marker2 = "";
        }
        if (stage != 0) {
            // apply() writes in the background without waiting for the result. The value stored is
            // the count just computed, not a fresh read of ints[0].
            editor.putInt(firstKey, count).apply();
            editor = sharedPreferences.edit();
            marker2 = "";
            stage = 0;
        } else {
            stage += 14;
        }
        int addend;
        int second;
        int base;
        if (Integer.parseInt(marker2) != 0) {
            stage += 13;
            addend = 0;
            second = 0;
            base = 0;
        } else {
            stage += 12;
            addend = 22;
            base = 107;
            marker2 = "";
            second = 22;
        }
        int sum;
        if (stage != 0) {
            // On the path where each parsed marker is zero, stage is 12 here, so sum = 107 + (107
            // + 22) = 236. keyC then becomes 22 + 236 = 258, with keyD = 114.
            sum = base + (base + addend);
        } else {
            sum = 1;
            text = marker2;
        }
        int seed2;
        int keyC;
        int keyD;
        if (Integer.parseInt(text) != 0) {
            seed2 = 1;
            keyC = 1;
            keyD = 0;
        } else {
            keyC = second + sum;
            seed2 = StringDecoder.offsetSeed();
            keyD = 114;
        }
        // The pre-increment updates ints1[0] in place and stores the new value, matching how the
        // first counter is handled. ints1 must be non-empty.
        editor.putInt(StringDecoder.decodeOffset(keyC, keyD,
                seed2 * 5 % seed2 != 0 ? StringDecoder.decodeWithIndex("", 116) : ""), ++ints1[0]).apply();
    }

    /**
     * Returns null, so no JSON form of this processor is available through this hook.
     */
    @Override
    public JSONObject toJson2() {
        return null;
    }

    /**
     * Identity transform: the value passes through unchanged, including null.
     */
    @Override
    public String transformValue(String value) {
        return value;
    }

    /**
     * Builds a one-entry object. The key comes from decodeOffset(1, 100, ...), and the value is
     * looked up in informationObjects under the key from decodeOffset(326, 72, ...). readMode,
     * amount and currentTransaction do not affect the result.
     */
    @Override
    public JSONObject buildResponse(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction) {
        JSONObject jsonObject = new JSONObject();

        try {

            int keySeed = StringDecoder.offsetSeed();
            String key = StringDecoder.decodeOffset(1, 100,
                    keySeed * 4 % keySeed == 0 ? "" : StringDecoder.decodeKeyed(26, ""));
            int valueSeed = StringDecoder.offsetSeed();
            // If the map has no entry for that key, get returns null. JSONObject.put with a null
            // value removes the mapping, so the result is an empty object instead of an error.
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeOffset(326, 72,
                    valueSeed * 2 % valueSeed != 0 ? StringDecoder.decodeWithKey("", 55) : "")));
            return jsonObject;

        } catch (JSONException ex) {
            ex.printStackTrace();
            // On JSONException the error is printed and null is returned. Callers must check for
            // null before sending.
            return null;
        }

    }

    /**
     * Walks responseData down two nested objects to a status string and routes on its value. One
     * match calls onComplete, a second match calls nothing, and anything else logs and reports
     * failure. Any exception thrown along the way, including a missing key from getJSONObject or
     * getString, is caught below and also reported as failure.
     */
    @Override
    public void fillResponse(JSONObject responseData, CardKeys cardKeys, Map<String, Object> stringObjectMap, int[] ints, TransactionType transactionType, DccPaymentProcessor.TransactionCallback callback, Transaction2 currentTransaction) {
        String fallbackText = "";
        String checkText = "";
        StringBuilder message = null;
        int round = 11;
        int base = 0;
        int divisor = 1;

        try {
            int successSeed = StringDecoder.spanSeed();
            // getJSONObject throws JSONException when the key is absent or not an object. That
            // sends control straight to the catch block, not to a null check.
            JSONObject success = responseData.getJSONObject(StringDecoder.decodeSpan(successSeed * 4 % successSeed == 0 ? ""
                    : StringDecoder.decodeWithIndex("", 65), 19, 296));
            int cardSeed = StringDecoder.spanSeed();
            JSONObject card = success.getJSONObject(StringDecoder.decodeSpan(cardSeed * 3 % cardSeed == 0 ? ""
                    : StringDecoder.decodeRange("", 11, 102), 34, 166));
            int statusSeed = StringDecoder.spanSeed();
            String status = card.getString(StringDecoder.decodeSpan(statusSeed * 4 % statusSeed == 0 ? ""
                    : StringDecoder.decodeOffset(105, 103, ""), 60, 68));

            // The hash is compared first, so equals runs only against the candidate with that hash
            // code. branch ends up 0 or 1 for the two known statuses and -1 for every other value.
            int hash = status.hashCode();
            int branch;
            if (hash != 48) {
                if (hash == 51 && status.equals("")) {
                    branch = 1;
                } else {
                    branch = -1;
                }
            } else if (status.equals("")) {
                branch = 0;
            } else {
                branch = -1;
            }

            // For branch 1 neither callback is invoked. Code waiting on callback for that status
            // receives nothing from this method.
            if (branch != 0) {
                // Any status other than the two known ones is logged and reported as failed.
                if (branch != 1) {
                    int seed = StringDecoder.spanSeed();
                    String tag;
                    if (seed * 2 % seed == 0) {
                        tag = "";
                    } else {
                        tag = StringDecoder.decodeWithKey("", 115);
                    }
                    int partA;
                    int partB;
                    if (Integer.parseInt("") != 0) {
                        partA = 0;
                        partB = 1;
                    } else {
                        partA = 70;
                        partB = 95;
                    }
                    // On the path where the parsed marker is zero, tagKey = 70 + 95 + 25 = 190.
                    // That value is passed to decodeSpan to produce the log tag.
                    int tagKey = partA + partB + 25;
                    StringBuilder statusMessage;
                    int stage;
                    if (Integer.parseInt("") != 0) {
                        statusMessage = null;
                        stage = 14;
                    } else {
                        tag = StringDecoder.decodeSpan(tag, 124, tagKey);
                        statusMessage = new StringBuilder();
                        stage = 15;
                    }
                    int seed2;
                    int factor;
                    int modulus;
                    if (stage != 0) {
                        seed2 = StringDecoder.spanSeed();
                        factor = 4;
                        modulus = seed2;
                    } else {
                        seed2 = 1;
                        modulus = 1;
                        factor = 1;
                    }
                    String prefix = seed2 * factor % modulus != 0 ? StringDecoder.decodeIndexed(84, "")
                            : "";
                    String marker;
                    int step;
                    int prefixKey;
                    int phase;
                    if (Integer.parseInt("") != 0) {
                        marker = "";
                        step = 1;
                        prefixKey = 1;
                        phase = 12;
                    } else {
                        step = 3;
                        prefixKey = 160;
                        phase = 13;
                        marker = "";
                    }
                    if (phase != 0) {
                        // On the path where the parsed markers are zero, prefixKey becomes 160 + 3
                        // + 3 = 166 and phase resets to 0. Then phase becomes 5 and unit becomes
                        // 10.
                        prefixKey += step + step;
                        marker = "";
                        phase = 0;
                    } else {
                        phase += 11;
                    }
                    int unit;
                    if (Integer.parseInt(marker) != 0) {
                        phase += 11;
                        unit = 0;
                    } else {
                        phase += 5;
                        marker = "";
                        unit = 10;
                    }
                    int unitB;
                    int unitA = unitB = unit;
                    if (phase != 0) {
                        // With unit, unitA and unitB all 10, the divisor is 30, so prefixKey
                        // becomes 166 / 30 = 5 under integer division.
                        prefixKey /= unit + (unitA + unitB);
                        marker = "";
                    }
                    // The logged message is the decoded prefix followed by the raw status text, so
                    // the unexpected value appears in the log.
                    Log.e(tag,
                            (Integer.parseInt(marker) == 0 ? statusMessage.append(StringDecoder.decodeSpan(prefix, 104, prefixKey)) : statusMessage)
                            .append(status).toString());
                    // Failure is reported with null for the first two arguments and -1 as the
                    // code. The catch block below uses the same signal, so callers cannot tell an
                    // unknown status from a parse error by this call alone.
                    callback.onResponse(null, null, transactionType, -1, currentTransaction);
                }
            } else {
                // onComplete receives the first-level nested object (success), not the inner card
                // object that held the status, together with the caller's keys, counters and map
                // unchanged.
                callback.onComplete(cardKeys, success, ints, transactionType, stringObjectMap, currentTransaction);
            }

        } catch (Exception ex) {
            // Catching Exception rather than only JSONException means runtime errors raised in the
            // try block also end in the failure callback instead of escaping to the caller.
            int seed = StringDecoder.spanSeed();
            String tag;
            if (seed * 5 % seed != 0) {
                tag = StringDecoder.decodeOffset(91, 19, "");
            } else {
                tag = "";
            }
            int flag = Integer.parseInt("");
            int partA = 43;
            int partB;
            int partC;
            int partD;
            if (flag != 0) {
                partB = 0;
                partC = 0;
                partD = 43;
                partA = 0;
            } else {
                partB = 26;
                partD = 26;
                partC = 43;
            }
            // On the path where the parsed marker is zero, tagBase = 43 + (43 + 26) = 112.
            // decodeSpan then receives 112 + 26 = 138 for the tag.
            int tagBase = partA + (partC + partB);
            String marker;
            int stage;
            if (Integer.parseInt("") != 0) {
                marker = "";
                stage = 6;
            } else {
                tag = StringDecoder.decodeSpan(tag, 44, tagBase + partD);
                marker = "";
                stage = 7;
            }
            if (stage != 0) {
                message = new StringBuilder();
                marker = "";
            }
            int seed2;
            int modulus;
            int factor;
            if (Integer.parseInt(marker) != 0) {
                seed2 = 1;
                modulus = 1;
                factor = 1;
            } else {
                seed2 = StringDecoder.spanSeed();
                modulus = seed2;
                factor = 4;
            }
            String prefix;
            if (seed2 * factor % modulus == 0) {
                prefix = "";
            } else {
                prefix = StringDecoder.decodeWithKey("", 125);
            }
            String marker2;
            int prefixKey;
            if (Integer.parseInt("") != 0) {
                marker2 = "";
                round = 14;
                prefixKey = 1;
            } else {
                marker2 = "";
                prefixKey = 12;
            }
            int unit;
            int unit2;
            int phase;
            // round starts at 11 and is only changed when the parsed marker is non-zero. On the
            // other path this branch runs: prefixKey goes 12 + 6 = 18, and both units are 4.
            if (round != 0) {
                prefixKey += 6;
                marker2 = "";
                unit = 4;
                unit2 = 4;
                phase = 0;
            } else {
                phase = round + 7;
                unit = 1;
                unit2 = 1;
                prefixKey = 1;
            }
            if (Integer.parseInt(marker2) != 0) {
                phase += 8;
                fallbackText = marker2;
            } else {
                prefixKey += unit + unit2;
                phase += 6;
                unit = 4;
            }
            if (phase != 0) {
                divisor = unit + unit;
            } else {
                base = phase + 14;
                checkText = fallbackText;
            }
            int offset;
            if (Integer.parseInt(checkText) != 0) {
                offset = base + 4;
            } else {
                // The span key is 26 / (4 + 8) = 2 under integer division, and offset becomes 0 +
                // 10 = 10.
                prefix = StringDecoder.decodeSpan(prefix, 97, prefixKey / (unit + divisor));
                offset = base + 10;
            }
            if (offset != 0) {
                message = message.append(prefix);
                prefix = ex.toString();
            }
            Log.e(tag, message.append(prefix).toString());
            // Same failure signal as for an unknown status, so the caller's failure handling runs
            // once per failed response.
            callback.onResponse(null, null, transactionType, -1, currentTransaction);
        }

    }

    /**
     * Same one-entry shape as buildResponse, but with keys from decodeShifted(130, 21, ...) and
     * decodeShifted(212, 3, ...). Returns null on JSONException.
     */
    @Override
    public JSONObject buildSimpleRequest(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction) {
        JSONObject jsonObject = new JSONObject();

        try {

            int keySeed = StringDecoder.shiftedSeed();
            String key = StringDecoder.decodeShifted(130, 21,
                    keySeed * 4 % keySeed != 0 ? StringDecoder.decodeKeyed(76, "") : "");
            int valueSeed = StringDecoder.shiftedSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeShifted(212, 3,
                    valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.decodeWithIndex("", 122))));
            return jsonObject;

        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * One entry with keys from decodeShifted(272, 36, ...) and decodeShifted(4, 107, ...).
     * paymentData does not affect the object built.
     */
    @Override
    public JSONObject buildPaymentRequest(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction, PaymentData paymentData) {
        JSONObject jsonObject = new JSONObject();

        try{

            int keySeed = StringDecoder.shiftedSeed();
            String key = StringDecoder.decodeShifted(272, 36,
                    keySeed * 2 % keySeed == 0 ? "" : StringDecoder.decodeOffset(107, 89, ""));
            int valueSeed = StringDecoder.shiftedSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeShifted(4, 107,
                    valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.decodeShifted(26, 95, ""))));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null, so no request body comes from this path. Callers must handle null before
     * sending.
     */
    @Override
    public JSONObject buildJsonRequest(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction, JSONObject transferData) {
        return null;
    }

    /**
     * Delegates to the inherited terminalConnection, passing null as the second argument. The
     * outcome reaches the caller only through callback.
     */
    @Override
    public void applyPayment(PaymentData paymentData, Transaction2 currentTransaction, PaymentCallbacks.BooleanCallback callback) {
        terminalConnection.applyPayment(paymentData, null, callback);
    }

    /**
     * One entry with keys from decodeIndexed(4, ...) and decodeIndexed(5, ...). A missing map
     * entry yields an empty object, and a JSONException yields null.
     */
    @Override
    public JSONObject buildRefund(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction) {
        JSONObject jsonObject = new JSONObject();

        try{

            int keySeed = StringDecoder.indexedSeed();
            String key = StringDecoder.decodeIndexed(4,
                    keySeed * 5 % keySeed == 0 ? "" : StringDecoder.decodeWithKey("", 5));
            int valueSeed = StringDecoder.indexedSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeIndexed(5,
                    valueSeed * 2 % valueSeed != 0 ? StringDecoder.decodeIndexed(106, "") : "")));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One entry with keys from decodeShifted(190, 67, ...) and decodeShifted(3, 37, ...), built
     * the same way as the other request builders.
     */
    @Override
    public JSONObject buildReversal(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction) {
        JSONObject jsonObject = new JSONObject();

        try{

            int keySeed = StringDecoder.shiftedSeed();
            String key = StringDecoder.decodeShifted(190, 67,
                    keySeed * 3 % keySeed == 0 ? "" : StringDecoder.decodeShifted(2, 114, ""));
            int valueSeed = StringDecoder.shiftedSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeShifted(3, 37,
                    valueSeed * 5 % valueSeed != 0 ? StringDecoder.decodeKeyed(103, "") : "")));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One entry with keys from decodeRange(..., 322, 100) and decodeRange(..., 4, 19). paymentData
     * does not affect the object built.
     */
    @Override
    public JSONObject buildReversalWithData(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction, PaymentData paymentData) {
        JSONObject jsonObject = new JSONObject();

        try{

            int keySeed = StringDecoder.rangeSeed();
            String key = StringDecoder.decodeRange(keySeed * 3 % keySeed == 0 ? ""
                    : StringDecoder.decodeShifted(72, 108, ""), 322, 100);
            int valueSeed = StringDecoder.rangeSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeRange(valueSeed * 2 % valueSeed != 0
                    ? StringDecoder.decodeIndexed(99, "") : "", 4, 19)));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One entry with keys from decodeRange(..., 146, 68) and decodeRange(..., 270, 94). Returns
     * null if the put throws.
     */
    @Override
    public JSONObject buildRefundWithData(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction, PaymentData paymentData) {
        JSONObject jsonObject = new JSONObject();

        try{

            int keySeed = StringDecoder.rangeSeed();
            String key = StringDecoder.decodeRange(keySeed * 3 % keySeed != 0
                    ? StringDecoder.decodeOffset(73, 35, "") : "", 146, 68);
            int valueSeed = StringDecoder.rangeSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeRange(valueSeed * 4 % valueSeed != 0
                    ? StringDecoder.decodeWithKey("", 121) : "", 270, 94)));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One entry with keys from decodeKeyed(3, ...) for both the JSON key and the map lookup. The
     * two calls differ only in the seed and the fallback branch.
     */
    @Override
    public JSONObject buildVoid(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction) {
        JSONObject jsonObject = new JSONObject();

        try{

            int keySeed = StringDecoder.keyedSeed();
            String key = StringDecoder.decodeKeyed(3,
                    keySeed * 3 % keySeed == 0 ? "" : StringDecoder.decodeIndexed(88, ""));
            int valueSeed = StringDecoder.keyedSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeKeyed(3,
                    valueSeed * 5 % valueSeed != 0 ? StringDecoder.decodeKeyed(110, "") : "")));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One entry with keys from decodeWithIndex(..., 180) and decodeWithIndex(..., 1). paymentData
     * does not affect the object built.
     */
    @Override
    public JSONObject buildVoidWithData(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction, PaymentData paymentData) {
        JSONObject jsonObject = new JSONObject();

        try{

            int keySeed = StringDecoder.withIndexSeed();
            String key = StringDecoder.decodeWithIndex(keySeed * 5 % keySeed == 0 ? ""
                    : StringDecoder.decodeWithKey("", 8), 180);
            int valueSeed = StringDecoder.withIndexSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeWithIndex(valueSeed * 5 % valueSeed == 0 ? ""
                    : StringDecoder.decodeRange("", 25, 8), 1)));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One entry with keys from decodeRange(..., 5, 75) and decodeRange(..., 4, 7). On a missing
     * lookup the object is returned empty, not null.
     */
    @Override
    public JSONObject buildInquiry(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction) {
        JSONObject jsonObject = new JSONObject();

        try {

            int keySeed = StringDecoder.rangeSeed();
            String key = StringDecoder.decodeRange(keySeed * 4 % keySeed == 0 ? ""
                    : StringDecoder.decodeShifted(101, 40, ""), 5, 75);
            int valueSeed = StringDecoder.rangeSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeRange(valueSeed * 3 % valueSeed != 0
                    ? StringDecoder.decodeWithKey("", 94) : "", 4, 7)));
            return jsonObject;

        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * One entry with keys from decodeOffset(4, 65, ...) and decodeOffset(5, 8, ...). paymentData
     * does not affect the object built, and null is returned only on JSONException.
     */
    @Override
    public JSONObject buildResponseWithData(int readMode, int amount, HashMap<String, String> informationObjects, Transaction2 currentTransaction, PaymentData paymentData) {
        JSONObject jsonObject = new JSONObject();

        try {

            int keySeed = StringDecoder.offsetSeed();
            String key = StringDecoder.decodeOffset(4, 65,
                    keySeed * 3 % keySeed == 0 ? "" : StringDecoder.decodeSpan("", 43, 13));
            int valueSeed = StringDecoder.offsetSeed();
            jsonObject.put(key, informationObjects.get(StringDecoder.decodeOffset(5, 8,
                    valueSeed * 3 % valueSeed != 0 ? StringDecoder.decodeSpan("", 29, 65) : "")));
            return jsonObject;

        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }

    }
}
