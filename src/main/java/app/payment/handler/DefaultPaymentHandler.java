/*
 * A TransactionProcessor that hands payment application to the inherited terminal connection and
 * answers the request-building methods with fresh empty JSON objects, or null from
 * buildJsonRequest and toJson2. Its real work is done in two methods. persistCounters increments
 * two caller-owned single-element int arrays and writes each new value to SharedPreferences under
 * a key built by StringDecoder. fillResponse walks nested objects of a server response, reads a
 * result code, and routes to the callback's onSuccess or onError, logging on failure. Key and
 * message strings come from StringDecoder calls whose arguments are chosen by chains of flag and
 * stage variables; the traces below follow the branches taken when each parsed flag is zero.
 */
package app.payment.handler;

import android.content.SharedPreferences;
import android.util.Log;

import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.sync.DccPaymentProcessor.TransactionCallback;
import callbacks.BooleanCallback;
import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.TransactionType;
import util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Declares no fields of its own; terminalConnection comes from TransactionProcessor.
 */
public class DefaultPaymentHandler extends TransactionProcessor{
    /**
     * Passes paymentData and the boolean callback straight to the terminal connection, with null
     * where transaction2 would go, so the transaction record is not forwarded.
     */
    @Override
    public void applyPayment(PaymentData paymentData, Transaction2 transaction2, BooleanCallback booleanCallback) {
        terminalConnection.applyPayment(paymentData,null,booleanCallback);
    }


    /**
     * Returns a new JSONObject with no keys and reads none of its arguments, so callers get a
     * non-null result, unlike buildJsonRequest below.
     */
    @Override
    public JSONObject buildPaymentRequest(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    /**
     * Returns null rather than an empty object, so callers must null-check before using the
     * result.
     */
    @Override
    public JSONObject buildJsonRequest(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction, JSONObject payload) {
        return null;
    }

    /**
     * Returns null, like buildJsonRequest, so any caller that serialises this handler must handle
     * a missing object.
     */
    @Override
    public JSONObject toJson2() {
        return null;
    }

    /**
     * Returns a fresh empty object and ignores its arguments, as do the reversal, void, refund,
     * inquiry, simple-request and response builders that follow.
     */
    @Override
    public JSONObject buildResponseWithData(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversal(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction) {
        return new JSONObject();
    }



    @Override
    public JSONObject buildVoid(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefund(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildInquiry(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildSimpleRequest(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponse(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversalWithData(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoidWithData(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefundWithData(int dateTime, int requestID, HashMap<String, String> specialData, Transaction2 transaction) {
        return new JSONObject();
    }


    // Stores both incremented counters under decoded preference keys.
    @Override
    public void persistCounters(SharedPreferences prefs, TransactionType type, int[] inTransST, int[] transNow) {
        // Both arrays act as single-element holders owned by the caller: index 0 of inTransST and
        // of transNow is incremented in place, so the caller sees the new values after return.
        // prefs.edit() is called here and again after the first apply(), so the two counters go
        // out in two separate asynchronous apply() calls. type is not read.
        SharedPreferences.Editor editor = prefs.edit();
        String flag = "";
        // Each later branch tests a flag parsed like this one; when it is zero the else arms run,
        // which is the path traced in these comments.
        int parsedFlag = Integer.parseInt("");
        String spareFlag = "";
        String stepFlag;
        int stage;
        int keyIndex;
        int addend;
        int shift;
        if (parsedFlag != 0) {
            stepFlag = "";
            stage = 11;
            keyIndex = 1;
            addend = 1;
            shift = 1;
        } else {
            // Zero-flag start: keyIndex 5, addend 5, shift 2 and stage 9.
            keyIndex = 5;
            stage = 9;
            stepFlag = "";
            shift = 2;
            addend = 5;
        }
        int secondKeyIndex = 3;
        int nextStage;
        if (stage != 0) {
            // With stage 9 nonzero, keyIndex becomes 5 + (5 << 2) = 25, and addend becomes 3 for
            // the next step.
            keyIndex += addend << shift;
            stepFlag = "";
            addend = 3;
            nextStage = 0;
        } else {
            nextStage = stage + 14;
        }
        int divisorStage;
        if (Integer.parseInt(stepFlag) != 0) {
            divisorStage = nextStage + 11;
        } else {
            // keyIndex is 25 + 3 + 3 = 31, and divisorStage is 0 + 11 = 11, which selects divisor
            // 10 below.
            keyIndex += addend + addend;
            divisorStage = nextStage + 11;
            stepFlag = "";
        }
        int counterStage = 10;
        int divisor;
        if (divisorStage != 0) {
            stepFlag = "";
            divisor = 10;
        } else {
            divisor = 1;
        }
        int seed;
        int keyShift;
        if (Integer.parseInt(stepFlag) != 0) {
            seed = 1;
            keyShift = 0;
        } else {
            // Integer division gives 31 / 10 = 3, the first key index passed to decodeWithKeys
            // with shift 44.
            keyIndex /= divisor;
            seed = StringDecoder.keySeed();
            keyShift = 44;
        }
        String inTransKey = StringDecoder.decodeWithKeys(keyIndex, keyShift,
                seed * 4 % seed != 0 ? StringDecoder.decode("", 122) : "");
        String countFlag;
        int newCount;
        if (Integer.parseInt("") != 0) {
            counterStage = 6;
            countFlag = "";
            newCount = 1;
        } else {
            // The array is updated before the preference write, so inTransST[0] already holds the
            // new count when the write is queued.
            newCount = inTransST[0] + 1;
            inTransST[0] = newCount;
            countFlag = "";
        }
        int finalStage;
        if (counterStage != 0) {
            // counterStage stays 10 on the zero-flag path, so this write happens, and a fresh
            // editor is taken for the second key.
            editor.putInt(inTransKey, newCount).apply();
            editor = prefs.edit();
            countFlag = "";
            finalStage = 0;
        } else {
            finalStage = counterStage + 9;
        }
        int increment;
        int base;
        int extra;
        if (Integer.parseInt(countFlag) != 0) {
            finalStage += 11;
            increment = 1;
            secondKeyIndex = 1;
            spareFlag = countFlag;
            base = 0;
            extra = 0;
        } else {
            // Zero-flag path: finalStage 0 + 8 = 8, base and extra 79, increment 3.
            finalStage += 8;
            base = 79;
            extra = 79;
            increment = 3;
        }
        if (finalStage != 0) {
            // secondKeyIndex is 3 + 79 + (3 + 79) = 164, the index used with shift 42 for the
            // second key.
            secondKeyIndex += base + (increment + extra);
        } else {
            flag = spareFlag;
        }
        int secondSeed;
        int secondModulus;
        int secondKeyShift;
        if (Integer.parseInt(flag) != 0) {
            secondSeed = 1;
            secondModulus = 1;
            secondKeyShift = 0;
        } else {
            secondSeed = StringDecoder.keySeed();
            secondKeyShift = 42;
            secondModulus = secondSeed;
        }
        // transNow[0] is pre-incremented, so the stored value and the array both hold the new
        // count. The same zero-seed and overflow rule as for the first key applies through
        // secondModulus.
        editor.putInt(StringDecoder.decodeWithKeys(secondKeyIndex, secondKeyShift,
                secondSeed * 4 % secondModulus != 0
                ? StringDecoder.decode("", 14)
                : ""), ++transNow[0]).apply();
    }

    /**
     * Leaves prefs and both arrays untouched, so counters written by persistCounters are not read
     * back through this handler.
     */
    @Override
    public void loadCounters(SharedPreferences prefs, TransactionType type, int[] transNow, int[] inTransST) {}

    /**
     * Reads an object from resp, a second object inside it, then a result object, and takes a
     * string result code from that. A code that passes both the hash and equals checks sends the
     * first nested object, not the whole resp, to onSuccess with keys, kcv, type and profiles. Any
     * other code is logged and onError gets the full resp. Any exception in the try block,
     * including one thrown by either callback, lands in the catch, which logs it and calls onError
     * with a null response, so one response can reach the callback twice.
     */
    @Override
    public void fillResponse(JSONObject resp, CardKeys keys, Map<String, Object> profiles, int[] kcv, TransactionType type, TransactionCallback callback, Transaction2 transaction) {
        String fallbackFlag = "";
        String resultFlag = "";
        // These defaults are read only on the catch path: 12 << 2 = 48 divides the message key
        // there, and offsetBase gives 9 + (9 + 9) = 27 for the tag divisor.
        int divisorBase = 12;
        int offsetBase = 9;
        int divisorShift = 2;
        try {
            int outerSeed = StringDecoder.checkSeed();
            // getJSONObject throws JSONException when the key is absent or not an object, which
            // skips straight to the catch block.
            final JSONObject encoded = resp.getJSONObject(StringDecoder.decode(outerSeed * 3 % outerSeed == 0 ? ""
                    : StringDecoder.decodeWithOffsets(75, 13, ""), 2));
            int innerSeed = StringDecoder.checkSeed();
            final JSONObject byteObjects = encoded.getJSONObject(StringDecoder.decode(innerSeed * 3 % innerSeed == 0 ? ""
                    : StringDecoder.decodeFromKey(120, ""), 178));
            int seedValue;
            int modulus;
            int multiplier;
            if (Integer.parseInt("") != 0) {
                seedValue = 1;
                modulus = 1;
                multiplier = 1;
            } else {
                seedValue = StringDecoder.checkSeed();
                modulus = seedValue;
                multiplier = 3;
            }
            String resultKey = seedValue * multiplier % modulus == 0 ? "" : StringDecoder.decodeWithOffsets(36, 87, "");
            int stage;
            String stepFlag;
            int part;
            int keySum;
            if (Integer.parseInt("") != 0) {
                stage = 6;
                stepFlag = "";
                part = 1;
                keySum = 1;
            } else {
                stepFlag = "";
                part = 20;
                keySum = 20;
                stage = 2;
            }
            if (stage != 0) {
                // Zero-flag path: keySum is 20 + (20 + 20) = 60, then 60 + 10 = 70, then 70 + 3 +
                // 3 = 76 below.
                keySum = part + (keySum + part);
                stepFlag = "";
                stage = 0;
            } else {
                stage += 8;
            }
            int nextStage;
            int addend;
            int extra;
            if (Integer.parseInt(stepFlag) != 0) {
                nextStage = stage + 12;
                addend = 1;
                keySum = 1;
                extra = 1;
            } else {
                keySum += 10;
                nextStage = stage + 10;
                stepFlag = "";
                addend = 3;
                extra = 3;
            }
            int half;
            if (nextStage != 0) {
                keySum += addend + extra;
                stepFlag = "";
                half = 10;
            } else {
                half = 0;
            }
            JSONObject resultObject = byteObjects.getJSONObject(StringDecoder.decode(resultKey,
                    Integer.parseInt(stepFlag) == 0 ? keySum / (half + half) : keySum));
            int codeSeed = StringDecoder.checkSeed();
            final String resultCode = resultObject.getString(StringDecoder.decode(codeSeed * 4 % codeSeed != 0 ? StringDecoder.decode("", 107)
                    : "", 168));

            int match;
            // The hash is compared first as a quick filter, and equals then confirms the value.
            // Only a code that passes both sets match to 0; every other code, including one whose
            // hash matches but fails equals, gives -1.
            switch (resultCode.hashCode()) {
                case 1536:
                    int equalSeed = StringDecoder.checkSeed();
                    if (resultCode.equals(StringDecoder.decode(equalSeed * 2 % equalSeed == 0 ? "" : StringDecoder.decodeShifted("", 27), 2))) {
                        match = 0;
                    } else {
                        match = -1;
                    }
                   break;
                default:
                    match = -1;
            }

            if (match != 0) {
                int tagSeed = StringDecoder.checkSeed();
                String tag;
                if (tagSeed * 3 % tagSeed != 0) {
                    tag = StringDecoder.decodeFromSeed(115, "");
                } else {
                    tag = "";
                }
                String tagFlag;
                int tagStage;
                int tagKey;
                if (Integer.parseInt("") != 0) {
                    tagFlag = "";
                    tagStage = 5;
                    tagKey = 1;
                } else {
                    tagKey = 94;
                    tagFlag = "";
                    tagStage = 9;
                }
                int builderStage;
                if (tagStage != 0) {
                    // On the zero-flag path the tag key is 94 + 28 = 122.
                    tagKey += 28;
                    tag = StringDecoder.decode(tag, tagKey);
                    tagFlag = "";
                    builderStage = 0;
                } else {
                    builderStage = tagStage + 4;
                }
                StringBuilder builder;
                if (Integer.parseInt(tagFlag) != 0) {
                    builderStage += 8;
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    builderStage += 9;
                }
                int messageSeed;
                int messageModulus;
                int messageMultiplier;
                if (builderStage != 0) {
                    messageSeed = StringDecoder.checkSeed();
                    messageModulus = messageSeed;
                    messageMultiplier = 3;
                } else {
                    messageSeed = 1;
                    messageModulus = 1;
                    messageMultiplier = 1;
                }
                String message;
                if (messageSeed * messageMultiplier % messageModulus != 0) {
                    message = StringDecoder.decodeShifted("",
                            39);
                } else {
                    message = "";
                }
                String messageFlag;
                int messageStage;
                int messageKey;
                int messagePart;
                int messageSum;
                if (Integer.parseInt("") != 0) {
                    messageFlag = "";
                    messageStage = 5;
                    messageKey = 1;
                    messagePart = 1;
                    messageSum = 1;
                } else {
                    messageKey = 180;
                    messageFlag = "";
                    messagePart = 4;
                    messageSum = 4;
                    messageStage = 2;
                }
                if (messageStage != 0) {
                    messageSum = messagePart + (messageSum + messagePart);
                    messageFlag = "";
                    messageStage = 0;
                } else {
                    messageStage += 13;
                }
                int messageDivisor;
                int messageShift;
                if (Integer.parseInt(messageFlag) != 0) {
                    messageStage += 9;
                    messageDivisor = 0;
                    messageShift = 1;
                } else {
                    // messageSum is 4 + (4 + 4) = 12, so messageKey is 180 + 12 = 192, and it is
                    // decoded with 192 / (9 << 2) = 192 / 36 = 5.
                    messageKey += messageSum;
                    messageStage += 5;
                    messageFlag = "";
                    messageDivisor = 9;
                    messageShift = 2;
                }
                if (messageStage != 0) {
                    message = StringDecoder.decode(message, messageKey / (messageDivisor << messageShift));
                    messageFlag = "";
                }
                // The log line is the decoded message followed by the raw result code. onError
                // then receives null first, the full resp, and -1.
                Log.e(tag, (Integer.parseInt(messageFlag) == 0 ? builder.append(message).append(resultCode) : builder).toString());
                callback.onError(null, resp, type, -1, transaction);
            } else {
                // Success hands over the object read from resp rather than resp itself.
                callback.onSuccess(keys, encoded, kcv, type, profiles, transaction);
            }

        }catch (Exception e){
            // The tag and message are rebuilt here from scratch, because any local of the try
            // block may not have been set when the exception was thrown.
            int tagSeed = StringDecoder.checkSeed();
            String tag;
            if (tagSeed * 2 % tagSeed != 0) {
                tag = StringDecoder.decodeRange("", 89, 11);
            } else {
                tag = "";
            }
            String stepFlag;
            int stage;
            int part;
            int tagKey;
            if (Integer.parseInt("") != 0) {
                stepFlag = "";
                stage = 5;
                part = 1;
                tagKey = 1;
            } else {
                part = 18;
                stepFlag = "";
                stage = 14;
                tagKey = 18;
            }
            int nextStage;
            if (stage != 0) {
                tagKey = tagKey + part + part;
                stepFlag = "";
                nextStage = 0;
            } else {
                nextStage = stage + 12;
            }
            int addend;
            int extra;
            int tagSum;
            if (Integer.parseInt(stepFlag) != 0) {
                nextStage += 7;
                addend = 1;
                extra = 1;
                tagSum = 1;
            } else {
                // Tag key trace: 18 + 18 + 18 = 54, plus 9 gives 63, and extra 3 + 3 + 3 = 9
                // brings it to 72. With tagDivisor 9 + (9 + 9) = 27, the tag is decoded with 72 /
                // 27 = 2.
                tagSum = tagKey + 9;
                nextStage += 10;
                stepFlag = "";
                addend = 3;
                extra = 3;
            }
            if (nextStage != 0) {
                extra = extra + addend + addend;
                stepFlag = "";
                nextStage = 0;
            } else {
                nextStage += 8;
            }
            int offset;
            if (Integer.parseInt(stepFlag) != 0) {
                nextStage += 7;
                offset = 0;
                offsetBase = 0;
            } else {
                tagSum += extra;
                nextStage += 4;
                stepFlag = "";
                offset = 9;
            }
            int tagDivisor;
            int builderStage;
            if (nextStage != 0) {
                tagDivisor = offsetBase + (offset + offsetBase);
                stepFlag = "";
                builderStage = 0;
            } else {
                builderStage = nextStage + 5;
                tagDivisor = 1;
            }
            if (Integer.parseInt(stepFlag) != 0) {
                builderStage += 7;
            } else {
                tag = StringDecoder.decode(tag, tagSum / tagDivisor);
                builderStage += 3;
                stepFlag = "";
            }
            StringBuilder builder;
            if (builderStage != 0) {
                builder = new StringBuilder();
                stepFlag = "";
            } else {
                builder = null;
            }
            int messageSeed;
            int messageModulus;
            int messageMultiplier;
            if (Integer.parseInt(stepFlag) != 0) {
                messageSeed = 1;
                messageModulus = 1;
                messageMultiplier = 1;
            } else {
                messageSeed = StringDecoder.checkSeed();
                messageModulus = messageSeed;
                messageMultiplier = 5;
            }
            String message;
            if (messageSeed * messageMultiplier % messageModulus != 0) {
                message = StringDecoder.decodeWithKeys(102, 92, "");
            } else {
                message = "";
            }
            int messageStage;
            String messageFlag;
            int messageKey;
            int messagePart;
            int messageSum;
            if (Integer.parseInt("") != 0) {
                messageStage = 15;
                messageFlag = "";
                messageKey = 1;
                messagePart = 1;
                messageSum = 1;
            } else {
                messageFlag = "";
                messagePart = 4;
                messageSum = 4;
                messageKey = 168;
                messageStage = 12;
            }
            int decodeStage;
            if (messageStage != 0) {
                messageSum = messageSum + messagePart + messagePart;
                messageFlag = "";
                decodeStage = 0;
            } else {
                decodeStage = messageStage + 11;
            }
            if (Integer.parseInt(messageFlag) != 0) {
                decodeStage += 5;
                fallbackFlag = messageFlag;
                divisorBase = 0;
                divisorShift = 1;
            } else {
                // messageSum is 4 + 4 + 4 = 12, so messageKey is 168 + 12 = 180, and it is decoded
                // with 180 / (12 << 2) = 180 / 48 = 3.
                messageKey += messageSum;
                decodeStage += 7;
            }
            if (decodeStage != 0) {
                message = StringDecoder.decode(message, messageKey / (divisorBase << divisorShift));
            } else {
                resultFlag = fallbackFlag;
            }
            // With resultFlag zero, the decoded message is appended first and e.toString() then
            // replaces it, so the log shows the prefix followed by the exception text.
            if (Integer.parseInt(resultFlag) == 0) {
                builder = builder.append(message);
                message = e.toString();
            }
            Log.e(tag, builder.append(message).toString());
            // Unlike the failure branch in the try block, resp is not passed here, so receivers
            // get no response object on this path.
            callback.onError(null, null, type, -1, transaction);
        }

    }

    /**
     * Returns its argument unchanged, null included.
     */
    @Override
    public String encodeString(String value) {
        return value;
    }



    /**
     * Returns null for any input, so callers must handle a missing PIN block.
     */
    @Override
    public PinBlock createPinBlock(byte[] bytesValue, byte validity, JSONObject transactionObject) {
        return null;
    }
}
