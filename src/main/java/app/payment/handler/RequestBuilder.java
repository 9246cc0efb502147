/*
 * Builds payment request JSON from a flat string map and reads card keys and gateway responses for
 * a terminal that extends TransactionProcessor. Every request-building override except
 * buildRequest hands its map to __toJsonObject, which copies at most two entries under keys
 * produced by StringDecoder. buildPacket packs the byte blocks of a CardKeys object into a
 * JsonMapEncoder. fillResponse pulls a status string out of the response JSON and sends it to one
 * of three TransactionCallback methods. The two counter methods each bump one slot of a
 * caller-owned int array and store the new value in SharedPreferences.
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
import app.contactless.JsonMapEncoder;
import app.counter.Transaction2;
import app.sync.SyncManager;
import callbacks.BooleanCallback;
import app.sync.TransactionCallback;
import util.StringDecoder;

public class RequestBuilder extends TransactionProcessor {

    /**
     * Returns null for every input, so a usable request object comes only from the other build
     * methods, which all go through __toJsonObject.
     */
    @Override
    public JSONObject buildRequest(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction, JSONObject jsonObject) {
        return null;
    }

    /**
     * Starts from an empty JSONObject and fills it through two independent checks, so a null map
     * or a map with neither key gives an empty object rather than null; the result depends only on
     * the map, as every caller passes nothing else.
     */
    public JSONObject __toJsonObject(HashMap<String, String> mapData) {
        JSONObject pJo = new JSONObject();
        try {
            // The lookup key and the output key are computed by separate StringDecoder calls with
            // different arguments, so the entry can be renamed on its way into the JSON.
            if (mapData != null) {
                int seedA = StringDecoder.seed();
                if (mapData.containsKey(StringDecoder.decodeB(2, ((seedA * 4) % seedA == 0) ? "" : StringDecoder.decodeA(84, 58, "")))) {
                    int seedB = StringDecoder.seed();
                    String decodeB = StringDecoder.decodeB(3, ((seedB * 5) % seedB != 0) ? StringDecoder.decodeB("", 32, 115) : "");
                    int seedC = StringDecoder.seed();
                    pJo.put(decodeB, mapData.get(StringDecoder.decodeB(3, ((seedC * 5) % seedC != 0) ? StringDecoder.decodeB("", 87) : "")));
                }
            }
            // This block runs whether or not the first key matched; each optional entry is copied
            // on its own.
            if (mapData != null) {
                int seedG = StringDecoder.seed();
                if (mapData.containsKey(StringDecoder.decodeB(4, ((seedG * 3) % seedG != 0) ? StringDecoder.decodeA("", 50) : ""))) {
                    int seedD = StringDecoder.seed();
                    String decodeB = StringDecoder.decodeB(200, seedD * 4 % seedD != 0 ? StringDecoder.decodeA(54, "") : "");
                    int seedE = StringDecoder.seed();
                    pJo.put(decodeB, mapData.get(StringDecoder.decodeB(5, ((seedE * 3) % seedE == 0) ? "" : StringDecoder.decodeA(68, ""))));
                }
            }
            return pJo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public JSONObject buildJsonRequest(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction, PaymentData paymentData) {
        // From here on, each build override drops cmdType, line, transaction and any PaymentData
        // and returns __toJsonObject(mapData) unchanged.
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildVoid(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildSimpleRequest(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildInquiry(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildRefund(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildRefundWithData(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction, PaymentData paymentData) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildPaymentRequest(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction, PaymentData paymentData) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildReversal(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildReversalWithData(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction, PaymentData paymentData) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildResponse(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction) {
        return __toJsonObject(mapData);
    }

    @Override
    public JSONObject buildVoidWithData(int cmdType, int line, HashMap<String, String> mapData, Transaction2 transaction, PaymentData paymentData) {
        return __toJsonObject(mapData);
    }

    @Override
    public PinBlock createPinBlock(byte[] data, byte padding, JSONObject jo) {
        // Returns null for every input; no PinBlock is built from data, padding or jo.
        return null;
    }

    @Override
    public String encodeValue(String value) {
        // Identity: the value is returned as passed, with no encoding applied.
        return value;
    }

    @Override
    public JSONObject buildBaseRequest() {
        return null;
    }

    @Override
    public void applyPayment(PaymentData data, Transaction2 trxn, BooleanCallback callback) {
        // Passes the payment data and callback to the inherited terminalConnection, puts null
        // where the transaction would go and drops trxn, so the outcome reaches the caller only
        // through callback.
        terminalConnection.applyPayment(data, null, callback);
    }

    @Override
    public JsonMapEncoder buildPacket(CardKeys keys, HashMap<String, String> data) {
        // The encoder is tied to the shared SyncManager.instance, so that instance has to exist
        // before packets are built.
        JsonMapEncoder jsonMapEncoder = new JsonMapEncoder(SyncManager.instance);
        // Any exception in the puts below, for example a null block or an empty array read at
        // index 0, makes the method return null, so callers never get a half-filled packet.
        try {
            int seedA = StringDecoder.seedT();
            jsonMapEncoder.putBytes(StringDecoder.decodeA(((seedA * 3) % seedA != 0) ? StringDecoder.decodeA(67, "") : "", 250, 3), keys.blockA);
            int seedB = StringDecoder.seedT();
            jsonMapEncoder.putBytes(StringDecoder.decodeA(((seedB * 3) % seedB != 0) ? StringDecoder.decodeA(117, "") : "", 4, 69), keys.blockD);
            int seedC = StringDecoder.seedT();
            // Packs two one-byte values into one int as first times 100 plus second; toInt results
            // 12 and 34 give 1234, and the two stay readable as separate decimal digits only while
            // the second is below 100.
            jsonMapEncoder.putInt(StringDecoder.decodeA(((seedC * 3) % seedC != 0) ? StringDecoder.decodeB(6, 86, "") : "", 258, 11), (StringDecoder.toInt(keys.blockB[0]) * 100) + StringDecoder.toInt(keys.blockC[0]));
            int seedD = StringDecoder.seedT();
            jsonMapEncoder.putBytes(StringDecoder.decodeA(((seedD * 2) % seedD != 0) ? StringDecoder.decodeA("", 19, 29) : "", 192, 12), keys.blockF);
            // blockE is optional: it is skipped when null or when its first byte is -1 (0xFF),
            // while blockA, blockD, blockF and the combined int are always written.
            if (keys.blockE != null && keys.blockE[0] != -1) {
                int seedE = StringDecoder.seedT();
                jsonMapEncoder.putBytes(StringDecoder.decodeA(((seedE * 4) % seedE == 0) ? "" : StringDecoder.decodeA("", 104), 3, 120), keys.blockE);
            }
        } catch (Exception e) {
            return null;
        }
        return jsonMapEncoder;
    }

    @Override
    public void fillResponse(JSONObject json, CardKeys keys, Map<String, Object> data, int[] counters, TransactionType trxnType, TransactionCallback callback, Transaction2 trxn) {
        // These locals sit outside the try so the catch block can read and change them; only the
        // catch path uses them.
        String spareText = "";
        String logFlag = "";
        int catchStep = 11;
        int catchAddend = 4;
        int catchDivisor = 1;
        try {
            int seedF = StringDecoder.seedW();
            // responseJson is what the callbacks receive, while statusJson only leads to the
            // status string; getJSONObject throws JSONException on a missing key, which sends
            // control to the catch block.
            JSONObject responseJson = json.getJSONObject(StringDecoder.decodeB(((seedF * 2) % seedF != 0) ? StringDecoder.decodeB("", 109, 51) : "", 105, 190));
            int seedG = StringDecoder.seedW();
            JSONObject statusJson = json.getJSONObject(StringDecoder.decodeB(((seedG * 4) % seedG != 0) ? StringDecoder.decodeB("", 116, 7) : "", 26, 6));
            int seedH;
            int modulusH;
            int factorH;
            if (Integer.parseInt("") != 0) {
                seedH = 1;
                modulusH = 1;
                factorH = 1;
            } else {
                seedH = StringDecoder.seedW();
                modulusH = seedH;
                factorH = 2;
            }
            String resultKey;
            if ((seedH * factorH) % modulusH == 0) {
                resultKey = "";
            } else {
                resultKey = StringDecoder.decodeB(23, 72, "");
            }
            int branch;
            int partA;
            int partB;
            if (Integer.parseInt("") != 0) {
                branch = 9;
                partA = 1;
                partB = 0;
            } else {
                partB = 77;
                partA = 92;
                branch = 13;
            }
            // With the else-branch values, the decode argument is 77 + 92 + 15 = 184; the object
            // found there holds the status string read on the next line.
            JSONObject jsonObject = statusJson.getJSONObject(branch != 0 ? StringDecoder.decodeB(resultKey, 10, partB + partA + 15) : resultKey);
            int seedJ = StringDecoder.seedW();
            String string = jsonObject.getString(StringDecoder.decodeB(((seedJ * 4) % seedJ == 0) ? "" : StringDecoder.decodeB("", 12), 47, 4));
            // The hash test only narrows the candidates and equals confirms the match, so a string
            // that merely shares a hash cannot pick a branch; any string that fails both checks
            // keeps resultIndex at -1.
            int hashCode = string.hashCode();
            int resultIndex = -1;
            if (hashCode != 48) {
                if ((hashCode == 51) && string.equals("")) {
                    resultIndex = 1;
                }
            } else if (string.equals("")) {
                resultIndex = 0;
            }
            switch (resultIndex) {
                // On a match the caller's trxnType and trxn pass through to onComplete together
                // with responseJson, counters and keys.
                case 0:
                    callback.onComplete(keys, responseJson, counters, trxnType, data, trxn);
                    return;
                case 1:
                    // This branch always reports TransactionType.PartialPayment and a null
                    // transaction, whatever trxnType and trxn the caller passed.
                    callback.onDccAccepted(keys, responseJson, counters, TransactionType.PartialPayment, data, null);
                    return;
                default:
                    // Any other status string is logged and reported as a failure; the steps below
                    // only derive the log tag and the message prefix.
                    int seedL = StringDecoder.seedW();
                    String tag;
                    if ((seedL * 5) % seedL != 0) {
                        tag = StringDecoder.decodeA(47, "");
                    } else {
                        tag = "";
                    }
                    int tagKey;
                    int seedStep;
                    String flagText;
                    if (Integer.parseInt("") != 0) {
                        flagText = "";
                        tagKey = 1;
                        seedStep = 6;
                    } else {
                        flagText = "";
                        tagKey = 12;
                        seedStep = 2;
                    }
                    int shiftBase;
                    int shiftBits;
                    int step;
                    if (seedStep != 0) {
                        flagText = "";
                        shiftBase = 6;
                        shiftBits = 2;
                        step = 0;
                    } else {
                        step = seedStep + 4;
                        tagKey = 1;
                        shiftBits = 1;
                        shiftBase = 0;
                    }
                    int extra;
                    if (Integer.parseInt(flagText) != 0) {
                        step += 15;
                        extra = 1;
                    } else {
                        // With the else-branch values, tagKey becomes 12 + (6 << 2) = 36, then 36
                        // + (4 << 2) = 52 below, and the tag decode uses 52 / 24 = 2 under integer
                        // division.
                        tagKey += shiftBase << shiftBits;
                        step += 13;
                        flagText = "";
                        extra = 4;
                    }
                    int nextStep;
                    if (step != 0) {
                        tagKey += extra << 2;
                        flagText = "";
                        nextStep = 0;
                    } else {
                        nextStep = step + 11;
                    }
                    int flag = Integer.parseInt(flagText);
                    int stepAfter = nextStep + 6;
                    int divisor;
                    if (flag != 0) {
                        divisor = 1;
                    } else {
                        divisor = 24;
                        flagText = "";
                    }
                    int builderStep;
                    if (stepAfter != 0) {
                        tag = StringDecoder.decodeB(tag, 102, tagKey / divisor);
                        flagText = "";
                        builderStep = 0;
                    } else {
                        builderStep = stepAfter + 9;
                    }
                    StringBuilder message;
                    if (Integer.parseInt(flagText) != 0) {
                        builderStep += 12;
                        message = null;
                    } else {
                        message = new StringBuilder();
                        builderStep += 8;
                    }
                    int seedM;
                    int factorM;
                    int modulusM;
                    if (builderStep != 0) {
                        seedM = StringDecoder.seedW();
                        factorM = 3;
                        modulusM = seedM;
                    } else {
                        seedM = 1;
                        modulusM = 1;
                        factorM = 1;
                    }
                    String prefix;
                    if ((seedM * factorM) % modulusM == 0) {
                        prefix = "";
                    } else {
                        prefix = StringDecoder.decodeB(34, 115, "");
                    }
                    String tailText;
                    int tailBranch;
                    int tailA;
                    int tailB;
                    if (Integer.parseInt("") != 0) {
                        tailText = "";
                        tailBranch = 4;
                        tailA = 1;
                        tailB = 0;
                    } else {
                        tailB = 45;
                        tailA = 58;
                        tailText = "";
                        tailBranch = 7;
                    }
                    if (tailBranch != 0) {
                        // With the else-branch values, the prefix decode argument is 45 + 58 + 13
                        // = 116.
                        prefix = StringDecoder.decodeB(prefix, 79, tailB + tailA + 13);
                        tailText = "";
                    }
                    // The logged message is the decoded prefix followed by the unrecognized status
                    // string.
                    Log.e(tag, (Integer.parseInt(tailText) == 0 ? message.append(prefix).append(string) : message).toString());
                    // A null payload with code -1 is the failure signal, the same one the catch
                    // block sends, so callers see one failure path for an unknown status and for a
                    // broken response.
                    callback.onResponse(null, null, trxnType, -1, trxn);
                    return;
            }
        } catch (Exception e) {
            int seedI = StringDecoder.seedW();
            String tag;
            if ((seedI * 5) % seedI == 0) {
                tag = "";
            } else {
                tag = StringDecoder.decodeA("", 117);
            }
            String flagText;
            int branch;
            int base;
            if (Integer.parseInt("") != 0) {
                flagText = "";
                branch = 4;
                base = 1;
            } else {
                base = 28;
                flagText = "";
                branch = 12;
            }
            int keyId;
            int divisor;
            int addend;
            int step;
            if (branch != 0) {
                // With the else-branch values keyId runs 28 + 7 = 35, then 35 + 4 + 4 = 43, then
                // 43 / (5 + 5) = 4 by integer division, and that is used to decode the tag.
                keyId = base + 7;
                flagText = "";
                divisor = 4;
                addend = 4;
                step = 0;
            } else {
                step = branch + 5;
                keyId = 1;
                divisor = 1;
                addend = 1;
            }
            if (Integer.parseInt(flagText) != 0) {
                step += 15;
            } else {
                keyId += divisor + addend;
                step += 12;
                flagText = "";
                divisor = 5;
            }
            int nextStep;
            if (step != 0) {
                keyId /= divisor + divisor;
                flagText = "";
                nextStep = 0;
            } else {
                nextStep = step + 10;
            }
            int builderStep;
            StringBuilder message;
            if (Integer.parseInt(flagText) != 0) {
                builderStep = nextStep + 5;
                message = null;
            } else {
                tag = StringDecoder.decodeB(tag, 107, keyId);
                message = new StringBuilder();
                builderStep = nextStep + 11;
            }
            int seedN;
            int factor;
            int modulus;
            if (builderStep != 0) {
                seedN = StringDecoder.seedW();
                factor = 4;
                modulus = seedN;
            } else {
                seedN = 1;
                modulus = 1;
                factor = 1;
            }
            String prefix;
            if ((seedN * factor) % modulus != 0) {
                prefix = StringDecoder.decodeA(103, 107, "");
            } else {
                prefix = "";
            }
            int count;
            String stepText;
            if (Integer.parseInt("") != 0) {
                stepText = "";
                count = 1;
            } else {
                stepText = "";
                catchStep = 14;
                count = 14;
            }
            int doubled;
            int stepA;
            if (catchStep != 0) {
                doubled = count + count;
                stepText = "";
                stepA = 0;
            } else {
                stepA = catchStep + 14;
                doubled = 1;
            }
            int stepB;
            int shiftKey;
            if (Integer.parseInt(stepText) != 0) {
                stepB = stepA + 12;
                catchAddend = 1;
                shiftKey = 1;
            } else {
                // With the else-branch values shiftKey is 14 + 28 + 7 = 49, then 49 + 4 + 4 = 57,
                // and the prefix decode below uses 57 / 14 = 4.
                shiftKey = count + doubled + 7;
                stepB = stepA + 13;
                stepText = "";
            }
            int stepC;
            if (stepB != 0) {
                shiftKey += catchAddend + catchAddend;
                stepText = "";
                stepC = 0;
            } else {
                stepC = stepB + 12;
            }
            int flag = Integer.parseInt(stepText);
            int stepD = stepC + 14;
            if (flag != 0) {
                spareText = stepText;
            } else {
                catchDivisor = 14;
            }
            if (stepD != 0) {
                prefix = StringDecoder.decodeB(prefix, 97, shiftKey / catchDivisor);
            } else {
                logFlag = spareText;
            }
            // The message is the decoded prefix followed by the exception's toString, which
            // carries its class and message.
            Log.e(tag, (Integer.parseInt(logFlag) == 0 ? message.append(prefix).append(e) : message).toString());
            callback.onResponse(null, null, trxnType, -1, trxn);
        }
    }

    @Override
    public void persistCounters(SharedPreferences prefs, TransactionType type, int[] local, int[] remote) {
        SharedPreferences.Editor editor = prefs.edit();
        // derives the preference key of the counter
        String text = "";
        int step;
        String altText;
        int partA;
        int partB;
        int partC;
        int partD;
        if (Integer.parseInt("") != 0) {
            step = 12;
            altText = "";
            partA = 0;
            partB = 0;
            partC = 0;
            partD = 0;
        } else {
            partD = 91;
            altText = "";
            partA = 11;
            partC = 91;
            step = 5;
            partB = 11;
        }
        int keyId;
        if (step != 0) {
            // With the else-branch values the sum is 11 + (91 + (11 + 91)) = 204.
            keyId = partA + (partC + (partB + partD));
        } else {
            text = altText;
            keyId = 1;
        }
        int seedValue;
        int modulus;
        int factor;
        if (Integer.parseInt(text) != 0) {
            seedValue = 1;
            modulus = 1;
            factor = 1;
        } else {
            seedValue = StringDecoder.seedU();
            factor = 4;
            modulus = seedValue;
        }
        // The pre-increment updates the caller's array before the value is stored, so both hold
        // the same number; remote[0] = 5 becomes 6 and 6 is written. apply() saves in the
        // background and does not report failure.
        editor.putInt(StringDecoder.decodeA(keyId, seedValue * factor % modulus == 0 ? "" : StringDecoder.decodeA(28, 84, "")), ++remote[0]).apply();
    }

    @Override
    public void loadCounters(SharedPreferences prefs, TransactionType type, int[] local, int[] remote) {
        if (!TransactionType.isAnnulmentTransaction(type)) {
            SharedPreferences.Editor editor = prefs.edit();
            // derives the preference key of the counter
            String text = "";
            int flag = Integer.parseInt("");
            String altText = "";
            int keyId;
            String flagText;
            int step;
            if (flag != 0) {
                step = 14;
                flagText = "";
                keyId = 1;
            } else {
                flagText = "";
                keyId = 64;
                step = 11;
            }
            int divisor;
            if (step != 0) {
                divisor = 6;
                flagText = "";
                step = 0;
            } else {
                step += 8;
                divisor = 1;
            }
            int addend;
            if (Integer.parseInt(flagText) != 0) {
                step += 12;
                altText = flagText;
                addend = 1;
            } else {
                // With the else-branch values keyId becomes 64 + 6 = 70, the divisor becomes 4 + 4
                // + 4 = 12, and 70 / 12 truncates to 5 in the division below.
                keyId += divisor;
                step += 13;
                divisor = 4;
                addend = 4;
            }
            if (step != 0) {
                divisor = divisor + addend + addend;
            } else {
                text = altText;
            }
            int seedValue;
            if (Integer.parseInt(text) != 0) {
                seedValue = 1;
            } else {
                keyId /= divisor;
                seedValue = StringDecoder.seedU();
                divisor = seedValue;
            }
            // As in persistCounters, the caller's local[0] is incremented in place before the
            // store, so local must have at least one element; 9 becomes 10 and 10 is saved
            // asynchronously.
            editor.putInt(StringDecoder.decodeA(keyId, seedValue * 4 % divisor == 0 ? "" : StringDecoder.decodeA(21, 104, "")), ++local[0]).apply();
        }
    }
}
