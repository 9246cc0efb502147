/*
 * Handles online-PIN key exchange and PIN-block creation for card payments, plus response handling
 * and per-type counter persistence. toJson2 creates a fresh key pair, keeps it in keyPair and
 * builds the key-exchange request carrying the Base64 public key. Later, createPinBlock reads the
 * host's key data, and decryptSessionKey combines the stored private key with a host-supplied
 * public key to recover the key that seeds a PinBlockBuilder. So toJson2 must run before
 * createPinBlock on the same instance. fillResponse routes a host reply to the TransactionCallback
 * by its status code, and most request builders here only return empty JSON objects.
 */
package app.payment.handler;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.Environment;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.TapOnPhone;

import app.card.keys.CardKeys;
import app.contactless.ByteBuilder;
import app.contactless.JsonMapEncoder;
import app.counter.Transaction2;
import app.sync.DccPaymentProcessor.TransactionCallback;
import app.sync.KeyExchanger;
import callbacks.BooleanCallback;
import util.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TransactionProcessor variant whose real work is the key exchange and PIN-block path; its lookup
 * keys, JSON names and log tags are produced at run time by StringDecoder calls rather than
 * written as literals.
 */
public class OnlinePinProcessor extends TransactionProcessor {

    /**
     * Private/public pair from the most recent toJson2 call; decryptSessionKey reads its private
     * half. Each toJson2 call replaces it, and a failed key generation sets it to null.
     */
    public KeyPair keyPair = null;

    /**
     * Returns null instead of an empty object, unlike the other builders here, so callers of this
     * override must check for null before using the result.
     */
    @Override
    public JSONObject buildJsonRequest(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction, JSONObject request) {
        return null;
    }

    /**
     * This builder and the others down to buildRefund ignore all of their arguments and return a
     * new empty JSONObject, so no request fields come from this class.
     */
    @Override
    public JSONObject buildPaymentRequest(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponseWithData(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversalWithData(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoidWithData(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefundWithData(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildInquiry(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildSimpleRequest(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponse(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversal(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoid(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefund(int type, int sequence, HashMap<String, String> fields, Transaction2 transaction) {
        return new JSONObject();
    }

    /**
     * Forwards the payment data and callback to the terminal connection, passing null in the
     * second position in place of the given transaction.
     */
    @Override
    public void applyPayment(PaymentData paymentData, Transaction2 transaction2, BooleanCallback callback) {
        terminalConnection.applyPayment(paymentData, null, callback);
    }

    /**
     * Increments the first slot of the caller's counter array in place and stores the new value in
     * preferences. The caller sees the increment even though the method returns nothing.
     */
    @Override
    public void loadCounters(final SharedPreferences preferences, TransactionType type, int[] counter, int[] limit) {
        // Annulment-type transactions leave both the array and the stored preferences untouched.
        if (TransactionType.isAnnulmentTransaction(type)) return;
        SharedPreferences.Editor editor = preferences.edit();
        String numberText = "";
        int seed;
        int divisor;
        int factor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = StringDecoder.opaqueSeed();
            divisor = seed;
            factor = 2;
        }
        // The fallback text handed to the decoder is chosen by a remainder test on the seed
        // product: either the empty literal or a separately decoded string.
        String fallback = seed * factor % divisor == 0 ? "" : StringDecoder.decode("", 72);
        int parsed = Integer.parseInt("");
        int half = 19;
        String checkText;
        int keyBase;
        int keyPart;
        int state;
        if (parsed != 0) {
            state = 10;
            checkText = "";
            keyBase = 1;
            keyPart = 0;
        } else {
            keyBase = 38;
            checkText = "";
            state = 5;
            keyPart = 19;
        }
        int shifted;
        if (state != 0) {
            shifted = keyPart << 2;
            checkText = "";
            state = 0;
        } else {
            state += 9;
            shifted = 1;
        }
        int extra;
        if (Integer.parseInt(checkText) != 0) {
            state += 15;
            extra = 1;
        } else {
            keyBase += shifted;
            shifted = 4;
            checkText = "";
            state += 5;
            extra = 4;
        }
        if (state != 0) {
            keyBase += shifted + extra;
        } else {
            half = 0;
            numberText = checkText;
        }
        // The preference key is decoded from the fallback text and an index built from the small
        // integer constants combined in the branches above.
        String key = StringDecoder.decode(fallback, Integer.parseInt(numberText) == 0 ? keyBase / (half + half) : keyBase);
        // The pre-increment means the stored value is the updated count: a slot holding 4 becomes
        // 5 and 5 is written. apply() queues the write without blocking, so the value may reach
        // storage after the method returns.
        editor.putInt(key, ++counter[0]).apply();
    }

    /**
     * Builds a one-entry JSON object whose name and value are decoded differently for the
     * production environment and for every other environment.
     */
    public final JSONObject environmentInfo() {
        JSONObject json = new JSONObject();
        try {
            // The environment comes from the SDK singleton, so the result follows its current
            // setting at call time.
            if (TapOnPhone.getInstance().getEnvironment() == Environment.Production) {
                int seed = StringDecoder.opaqueSeed();
                String key = StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.unscramble("", 88), 230);
                int valueSeed = StringDecoder.opaqueSeed();
                json.put(key, StringDecoder.decode(valueSeed * 4 % valueSeed != 0 ? StringDecoder.decodeWithKeys(52, 47, "") : "", 5));
            } else {
                int seed = StringDecoder.opaqueSeed();
                String key = StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decodeWithKeys(45, 100, ""), 5);
                int valueSeed = StringDecoder.opaqueSeed();
                json.put(key, StringDecoder.decode(valueSeed * 4 % valueSeed == 0 ? "" : StringDecoder.unscrambleWithKey(46, ""), 298));
            }
        } catch (JSONException e) {
            // A put failure is only printed; the caller still gets the object, possibly empty.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Mirrors loadCounters for the second array. Unlike loadCounters it has no annulment check, so
     * every transaction type increments otherCounters[0] and writes it under its own decoded key.
     */
    @Override
    public void persistCounters(final SharedPreferences preferences, TransactionType type, int[] counters, int[] otherCounters) {
        SharedPreferences.Editor editor = preferences.edit();
        String numberText = "";
        int parsed = Integer.parseInt("");
        int state = 4;
        int seed;
        int divisor;
        int factor;
        if (parsed != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = StringDecoder.opaqueBase();
            divisor = seed;
            factor = 4;
        }
        String fallback;
        if (seed * factor % divisor != 0) {
            fallback = StringDecoder.unscramble("", 125);
        } else {
            fallback = "";
        }
        int parsedAgain = Integer.parseInt("");
        int first = 41;
        String checkText;
        int keyBase;
        int second;
        int third;
        if (parsedAgain != 0) {
            checkText = "";
            keyBase = 41;
            second = 0;
            first = 0;
            third = 0;
        } else {
            keyBase = 27;
            checkText = "";
            state = 9;
            third = 41;
            second = 27;
        }
        int offset;
        if (state != 0) {
            offset = first + (third + second);
        } else {
            offset = 1;
            numberText = checkText;
        }
        // The key is either the fallback text shifted through decodeShifted with an index from
        // keyBase plus offset, or the fallback text itself.
        String key = Integer.parseInt(numberText) == 0 ? StringDecoder.decodeShifted(fallback, 24, keyBase + offset) : fallback;
        // Writes the incremented count asynchronously through apply(), as loadCounters does.
        editor.putInt(key, ++otherCounters[0]).apply();
    }

    /**
     * Walks the host reply from response to a result object, then to a status object, then to a
     * status code string. It then calls exactly one callback method per reply. Any exception on
     * the way, such as a missing object or field, ends in onResponse with -1 and null data.
     */
    @Override
    public void fillResponse(JSONObject response, CardKeys cardKeys, Map<String, Object> extras, int[] counters, TransactionType type, TransactionCallback callback, Transaction2 transaction) {
        try {
            int resultSeed = StringDecoder.opaqueFactor();
            // getJSONObject throws when the name is absent, which sends control to the outer
            // catch.
            JSONObject result = response.getJSONObject(StringDecoder.unscrambleWithKey(220,
                    resultSeed * 3 % resultSeed == 0 ? "" : StringDecoder.unscrambleWithKey(96, "")));
            int statusSeed = StringDecoder.opaqueFactor();
            JSONObject status = result.getJSONObject(StringDecoder.unscrambleWithKey(294,
                    statusSeed * 5 % statusSeed != 0 ? StringDecoder.unscrambleWithKey(116, "") : ""));
            int codeSeed = StringDecoder.opaqueFactor();
            // The code is read as a string, so a number in the reply goes through getString's
            // conversion before comparison.
            String code = status.getString(StringDecoder.unscrambleWithKey(2,
                    codeSeed * 5 % codeSeed != 0 ? StringDecoder.decodeShifted("", 122, 84) : ""));
            // Map the result code onto one of three known outcomes
            int hashCode = code.hashCode();
            // Outcome is 0, 1 or 2 for the three recognised codes and -1 for anything else. The
            // hash test only narrows the candidates before the exact equals check.
            int outcome;
            if (hashCode != 48) {
                if (hashCode != 51) {
                    if (hashCode == 52 && code.equals("")) {
                        outcome = 2;
                    } else {
                        outcome = -1;
                    }
                } else if (code.equals("")) {
                    outcome = 1;
                } else {
                    outcome = -1;
                }
            } else if (code.equals("")) {
                outcome = 0;
            } else {
                outcome = -1;
            }
            // Outcome 0 skips this block and falls through to the plain onCompleteWithExtras call
            // at its end, passing the original transaction type.
            if (outcome != 0) {
                int offset = 11;
                int factorBase = 5;
                // Outcome 1 skips the inner block and goes on to the extras lookup and
                // partial-payment completion below.
                if (outcome != 1) {
                    if (outcome != 2) {
                        // Unknown result code: log it and report a failure
                        int tagKey;
                        int part;
                        int partSum;
                        String checkText;
                        if (Integer.parseInt("") != 0) {
                            tagKey = 1;
                            part = 1;
                            partSum = 1;
                            checkText = "";
                        } else {
                            tagKey = 24;
                            checkText = "";
                            part = 4;
                            partSum = 4;
                            offset = 10;
                        }
                        if (offset != 0) {
                            partSum = part + (partSum + part);
                            checkText = "";
                            offset = 0;
                        } else {
                            offset += 12;
                        }
                        int step;
                        if (Integer.parseInt(checkText) != 0) {
                            offset += 14;
                            step = 0;
                        } else {
                            tagKey += partSum;
                            offset += 15;
                            checkText = "";
                            step = 6;
                        }
                        int stepCopy = step;
                        int divisor;
                        if (offset != 0) {
                            divisor = step + (stepCopy + step);
                            checkText = "";
                        } else {
                            divisor = 1;
                        }
                        int tagModulus;
                        int tagSeed;
                        if (Integer.parseInt(checkText) != 0) {
                            tagModulus = divisor;
                            tagSeed = 1;
                        } else {
                            tagKey /= divisor;
                            tagSeed = StringDecoder.opaqueFactor();
                            tagModulus = tagSeed;
                        }
                        // Both the log tag and the message prefix are decoded from keys built out
                        // of the small constants above, so changing those constants changes the
                        // logged text.
                        String tag = StringDecoder.unscrambleWithKey(tagKey,
                                tagSeed * 4 % tagModulus == 0 ? "" : StringDecoder.unscrambleWithKey(57, ""));
                        String pendingText;
                        int phase;
                        StringBuilder builder;
                        if (Integer.parseInt("") != 0) {
                            pendingText = "";
                            phase = 5;
                            builder = null;
                        } else {
                            builder = new StringBuilder();
                            phase = 14;
                            pendingText = "";
                        }
                        int first;
                        int second;
                        int third;
                        String countText;
                        int stage;
                        int fourth;
                        if (phase != 0) {
                            first = 49;
                            second = 68;
                            third = 68;
                            countText = "";
                            stage = 0;
                            fourth = 49;
                        } else {
                            stage = phase + 10;
                            countText = pendingText;
                            first = 0;
                            fourth = 0;
                            second = 0;
                            third = 0;
                        }
                        int messageKey;
                        if (Integer.parseInt(countText) != 0) {
                            stage += 14;
                            messageKey = 1;
                        } else {
                            messageKey = first + (second + (fourth + third));
                            stage += 5;
                        }
                        int messageSeed;
                        int messageModulus;
                        int messageFactor;
                        if (stage != 0) {
                            messageSeed = StringDecoder.opaqueFactor();
                            messageModulus = messageSeed;
                            messageFactor = 2;
                        } else {
                            messageSeed = 1;
                            messageModulus = 1;
                            messageFactor = 1;
                        }
                        String fallback;
                        if (messageSeed * messageFactor % messageModulus == 0) {
                            fallback = "";
                        } else {
                            fallback = StringDecoder.decodeWithKeys(69, 117, "");
                        }
                        String prefix = StringDecoder.unscrambleWithKey(messageKey, fallback);
                        // The logged message is the decoded prefix followed by the unrecognised
                        // code, which makes an unexpected host status visible in the log.
                        Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(prefix).append(code) : builder).toString());
                        // An unrecognised status is reported the same way as a parse failure: null
                        // result objects and -1.
                        callback.onResponse(null, null, type, -1, transaction);
                        return;
                    }
                    // Outcome 2 completes through onComplete, which takes neither the extras map
                    // nor the transaction.
                    callback.onComplete(cardKeys, result, counters, type);
                    return;
                }
                int lookupSeed = StringDecoder.opaqueFactor();
                // When the extras map holds the decoded key, its value is read and cast to
                // JSONObject only to check it. The result is not stored, and a wrong type or other
                // error is only logged.
                if (extras.containsKey(StringDecoder.unscrambleWithKey(154,
                        lookupSeed * 2 % lookupSeed == 0 ? "" : StringDecoder.decodeWithKey(120, "")))) {
                    try {
                        int extraSeed = StringDecoder.opaqueFactor();
                        JSONObject extraData = (JSONObject) extras.get(StringDecoder.unscrambleWithKey(1,
                                extraSeed * 3 % extraSeed != 0 ? StringDecoder.decodeWithKeys(111, 121, "") : ""));
                    } catch (Exception lookupError) {
                        // A failed cast or lookup is logged here but never stops the completion
                        // call that follows the try.
                        int phase;
                        int part;
                        String checkText;
                        int tagKey;
                        if (Integer.parseInt("") != 0) {
                            phase = 7;
                            part = 1;
                            checkText = "";
                            tagKey = 5;
                        } else {
                            tagKey = 20;
                            checkText = "";
                            phase = 9;
                            part = 3;
                        }
                        int stage;
                        if (phase != 0) {
                            tagKey += part + part;
                            checkText = "";
                            stage = 0;
                        } else {
                            stage = phase + 9;
                        }
                        int nextStage;
                        if (Integer.parseInt(checkText) != 0) {
                            nextStage = stage + 11;
                            factorBase = 1;
                        } else {
                            nextStage = stage + 9;
                            checkText = "";
                        }
                        int divisorCopy;
                        int divisorPart = divisorCopy = factorBase;
                        if (nextStage != 0) {
                            tagKey /= factorBase + (divisorPart + divisorCopy);
                            checkText = "";
                        }
                        int tagSeed;
                        int tagModulus;
                        int tagFactor;
                        if (Integer.parseInt(checkText) != 0) {
                            tagSeed = 1;
                            tagModulus = 1;
                            tagFactor = 1;
                        } else {
                            tagSeed = StringDecoder.opaqueFactor();
                            tagModulus = tagSeed;
                            tagFactor = 2;
                        }
                        String tag = StringDecoder.unscrambleWithKey(tagKey,
                                tagSeed * tagFactor % tagModulus != 0 ? StringDecoder.decodeWithKey(83, "") : "");
                        String pendingText;
                        int step;
                        StringBuilder builder;
                        if (Integer.parseInt("") != 0) {
                            pendingText = "";
                            step = 15;
                            builder = null;
                        } else {
                            builder = new StringBuilder();
                            pendingText = "";
                            step = 6;
                        }
                        String countText;
                        int messageKey;
                        if (step != 0) {
                            countText = "";
                            messageKey = 187;
                            step = 0;
                        } else {
                            step += 15;
                            countText = pendingText;
                            messageKey = 1;
                        }
                        int addend;
                        if (Integer.parseInt(countText) != 0) {
                            step += 8;
                            addend = 1;
                        } else {
                            step += 15;
                            countText = "";
                            addend = 6;
                        }
                        int middle;
                        int round;
                        if (step != 0) {
                            messageKey += addend;
                            middle = 11;
                            countText = "";
                            round = 0;
                        } else {
                            round = step + 10;
                            offset = 0;
                            middle = 0;
                        }
                        int messageDivisor;
                        if (Integer.parseInt(countText) != 0) {
                            round += 14;
                            messageDivisor = 1;
                        } else {
                            messageDivisor = offset + (middle + offset);
                            round += 13;
                        }
                        int messageSeed;
                        int messageModulus;
                        if (round != 0) {
                            messageKey /= messageDivisor;
                            messageSeed = StringDecoder.opaqueFactor();
                            messageModulus = messageSeed;
                        } else {
                            messageModulus = messageDivisor;
                            messageSeed = 1;
                        }
                        String prefix = StringDecoder.unscrambleWithKey(messageKey,
                                messageSeed * 4 % messageModulus != 0 ? StringDecoder.unscrambleShifted("", 19, 99) : "");
                        // Appends the exception's toString() to the decoded prefix so the failure
                        // reason shows in the log.
                        Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(prefix).append(lookupError) : builder).toString());
                    }
                }
                // Outcome 1 always completes as PartialPayment, whatever type was passed in, and
                // forwards the extras map unchanged.
                callback.onCompleteWithExtras(cardKeys, result, counters, TransactionType.PartialPayment, extras, transaction);
                return;
            }
            // Reached only for outcome 0, completing with the caller's own transaction type.
            callback.onCompleteWithExtras(cardKeys, result, counters, type, extras, transaction);
        } catch (Exception e) {
            // Any exception from parsing, lookup or a callback lands here, is logged with a
            // decoded tag and prefix, and becomes a -1 response.
            String numberText = "";
            int state = 6;
            int shift = 4;
            int partial = 0;
            int seed = 1;
            String checkText;
            int tagKey;
            if (Integer.parseInt("") != 0) {
                checkText = "";
                tagKey = 1;
                shift = 1;
            } else {
                tagKey = 240;
                checkText = "";
                state = 9;
            }
            int stage;
            if (state != 0) {
                tagKey += shift << 2;
                checkText = "";
                stage = 0;
            } else {
                stage = state + 10;
            }
            int divisor;
            if (Integer.parseInt(checkText) != 0) {
                stage += 13;
                divisor = 1;
            } else {
                stage += 8;
                divisor = 64;
            }
            int key;
            int tagSeed;
            if (stage != 0) {
                int quotient = tagKey / divisor;
                divisor = StringDecoder.opaqueFactor();
                key = quotient;
                tagSeed = divisor;
            } else {
                key = tagKey;
                tagSeed = 1;
            }
            String tag = StringDecoder.unscrambleWithKey(key,
                    tagSeed * 3 % divisor == 0 ? "" : StringDecoder.unscrambleWithKeys(35, 116, ""));
            String pendingText;
            int phase;
            StringBuilder builder;
            if (Integer.parseInt("") != 0) {
                pendingText = "";
                phase = 10;
                builder = null;
            } else {
                builder = new StringBuilder();
                pendingText = "";
                phase = 3;
            }
            int first;
            int second;
            int round;
            if (phase != 0) {
                first = 44;
                second = 33;
                pendingText = "";
                round = 0;
                partial = 44;
            } else {
                round = phase + 10;
                second = 0;
                first = 0;
            }
            int middle;
            if (Integer.parseInt(pendingText) != 0) {
                round += 13;
                numberText = pendingText;
                middle = 1;
            } else {
                middle = partial + 33;
                round += 3;
            }
            int messageKey;
            if (round != 0) {
                messageKey = second + middle + first;
                numberText = "";
            } else {
                messageKey = 1;
            }
            int messageModulus;
            int messageFactor;
            if (Integer.parseInt(numberText) != 0) {
                messageModulus = 1;
                messageFactor = 1;
            } else {
                messageModulus = StringDecoder.opaqueFactor();
                seed = messageModulus;
                messageFactor = 2;
            }
            String prefix = StringDecoder.unscrambleWithKey(messageKey,
                    seed * messageFactor % messageModulus == 0 ? "" : StringDecoder.decode("", 78));
            Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(prefix).append(e) : builder).toString());
            // A callback that threw inside the try is reported again here through onResponse, so a
            // callback failure leads to a second callback.
            callback.onResponse(null, null, type, -1, transaction);
        }
    }

    /**
     * Builds the PIN packet for the given bytes. Null input returns null instead of an empty
     * packet.
     */
    @Override
    public JsonMapEncoder buildDataPacket(byte[] data, int mode) {
        // Every packet is created with the PIN_PACKET identifier from KeyExchanger.
        JsonMapEncoder map = new JsonMapEncoder(KeyExchanger.PIN_PACKET);
        String missing = null;
        if (data != null) {
            try {
                int seed = StringDecoder.opaqueModulus();
                // The caller's bytes are added first, under a decoded field name.
                map.putBytes(StringDecoder.decodeWithKeys(106, 18,
                        seed * 4 % seed != 0 ? StringDecoder.unscrambleWithKeys(100, 26, "") : ""), data);
                int state;
                OnlinePinProcessor self;
                if (Integer.parseInt("") != 0) {
                    state = 7;
                    self = null;
                } else {
                    // The caller's array is handed to ByteBuilder.fillRandom only after putBytes
                    // has taken it, so whatever that call does to the array happens after the
                    // packet entry was added.
                    ByteBuilder.fillRandom(data);
                    state = 12;
                    self = this;
                }
                // The second entry is the UTF-8 bytes of environmentInfo's JSON text, so the
                // packet also carries the environment-specific name/value pair.
                byte[] bytes = (state != 0 ? self.environmentInfo().toString() : missing).getBytes(StandardCharsets.UTF_8);
                int infoSeed = StringDecoder.opaqueModulus();
                map.putBytes(StringDecoder.decodeWithKeys(62, 117,
                        infoSeed * 2 % infoSeed != 0 ? StringDecoder.decodeShifted("", 110, 72) : ""), bytes);
            } catch (Exception e) {
                // the packet is returned with whatever was added before the failure
            }
            // Non-null input always yields a packet here, even when an exception cut it short.
            return map;
        }
        return null;
    }

    /**
     * Builds a PIN block from the PAN and the host's key data. It picks the entry with the
     * matching name, recovers a key through decryptSessionKey, and feeds PAN, PAN length and key
     * to a PinBlockBuilder. It returns null and logs on any exception.
     */
    @Override
    public PinBlock createPinBlock(byte[] pan, byte panLength, JSONObject keyData) {
        int seed = 1;
        try {
            int listSeed = StringDecoder.opaqueModulus();
            // keyData must hold an array of entries under a decoded name; if it is missing,
            // getJSONArray throws and the method returns null.
            JSONArray entries = keyData.getJSONArray(StringDecoder.decodeWithKeys(136, 20,
                    listSeed * 5 % listSeed != 0 ? StringDecoder.decodeWithKeys(102, 54, "") : ""));
            int index = 0;
            JSONObject entry;
            // Look for the entry whose name matches; null when none does
            while (true) {
                // Running past the last entry leaves entry null, so the getString call after the
                // loop throws NullPointerException and the catch returns null.
                if (index >= entries.length()) {
                    entry = null;
                    break;
                }
                // Entries are tested in array order, and the first matching name wins, so
                // duplicate names after it are ignored.
                entry = entries.getJSONObject(index);
                int nameSeed = StringDecoder.opaqueModulus();
                String name = entry.getString(StringDecoder.decodeWithKeys(192, 22,
                        nameSeed * 3 % nameSeed != 0 ? StringDecoder.decodeWithKeys(17, 35, "") : ""));
                int parsed = Integer.parseInt("");
                String numberText = "";
                int key;
                String checkText;
                int state;
                if (parsed != 0) {
                    checkText = "";
                    key = 1;
                    state = 4;
                } else {
                    key = 209;
                    state = 6;
                    checkText = "";
                }
                int step;
                if (state != 0) {
                    step = 8;
                    checkText = "";
                    state = 0;
                } else {
                    state += 8;
                    step = 1;
                }
                int shift;
                int half;
                if (Integer.parseInt(checkText) != 0) {
                    state += 7;
                    numberText = checkText;
                    shift = 0;
                    half = 0;
                } else {
                    key += step;
                    state += 4;
                    shift = 19;
                    half = 19;
                }
                if (state != 0) {
                    key /= shift + half;
                    shift = 29;
                    numberText = "";
                }
                int matchSeed;
                int matchModulus;
                int matchFactor;
                if (Integer.parseInt(numberText) != 0) {
                    matchSeed = 1;
                    matchModulus = 1;
                    matchFactor = 1;
                } else {
                    matchSeed = StringDecoder.opaqueModulus();
                    matchFactor = 2;
                    matchModulus = matchSeed;
                }
                // Each pass rebuilds the expected name from the same constants, so every entry is
                // compared against the same decoded text.
                if (name.equals(StringDecoder.decodeWithKeys(key, shift,
                        matchSeed * matchFactor % matchModulus != 0 ? StringDecoder.decodeWithKeys(113, 57, "") : ""))) {
                    break;
                }
                index++;
            }
            int modulusSeed = StringDecoder.opaqueModulus();
            // Only this value comes from the matched entry; the two values read next come from the
            // top level of keyData.
            String modulus = entry.getString(StringDecoder.decodeWithKeys(104, 80,
                    modulusSeed * 3 % modulusSeed == 0 ? "" : StringDecoder.decodeWithKey(88, "")));
            int exponentSeed = StringDecoder.opaqueModulus();
            String exponent = keyData.getString(StringDecoder.decodeWithKeys(186, 117,
                    exponentSeed * 4 % exponentSeed == 0 ? "" : StringDecoder.unscrambleShifted("", 23, 78)));
            int cryptedSeed = StringDecoder.opaqueModulus();
            String crypted = keyData.getString(StringDecoder.decodeWithKeys(272, 112,
                    cryptedSeed * 2 % cryptedSeed == 0 ? "" : StringDecoder.unscrambleWithKey(102, "")));
            // Arguments go positionally into decryptSessionKey's encryptedKey, publicKeyText and
            // encryptedData parameters. The top-level exponent value therefore becomes
            // encryptedKey, the crypted value is parsed as the host public key, and the entry's
            // modulus value is the Base64 ciphertext.
            byte[] sk = decryptSessionKey(exponent, crypted, modulus);
            int builderSeed;
            // The builder takes a decoded format string; the PAN, its length and the key are
            // chained on afterwards.
            PinBlockBuilder builder = new PinBlockBuilder(StringDecoder.decodeWithKeys(4, 61,
                    (builderSeed = StringDecoder.opaqueModulus()) * 3 % builderSeed == 0 ? "" : StringDecoder.decodeWithKey(74, "")));
            if (Integer.parseInt("") != 0) {
                panLength = 1;
            } else {
                builder = builder.pan(pan);
            }
            // The key passed here can be null when decryptSessionKey failed; what the builder does
            // with that is up to PinBlockBuilder.
            return builder.panLength(panLength).key(sk).build();
        } catch (Exception e) {
            // Logs the exception text under a tag decoded from the constants summed below.
            int parsed = Integer.parseInt("");
            int first = 41;
            int second;
            int third;
            int fourth;
            if (parsed != 0) {
                second = 0;
                third = 0;
                fourth = 0;
            } else {
                fourth = 66;
                second = 41;
                third = 41;
                first = 66;
            }
            int tagKey = first + (second + (fourth + third));
            int tagModulus;
            int shift;
            if (Integer.parseInt("") != 0) {
                tagModulus = 1;
                shift = 0;
            } else {
                seed = StringDecoder.opaqueModulus();
                tagModulus = seed;
                shift = 66;
            }
            Log.e(StringDecoder.decodeWithKeys(tagKey, shift,
                    seed * 2 % tagModulus != 0 ? StringDecoder.decodeWithKeys(42, 67, "") : ""), e.toString());
            // Null is the only failure signal; callers get no detail beyond the log entry.
            return null;
        }
    }

    /**
     * Recovers a key in two stages. First a shared secret from keyPair's private key and the
     * parsed peer key decrypts the Base64 encryptedKey into a working key with decryptBlock. Then
     * that working key decrypts the Base64 encryptedData with a Cipher. It returns the plaintext
     * or null.
     */
    public byte[] decryptSessionKey(String encryptedKey, String publicKeyText, String encryptedData) {
        String numberText = "";
        byte[] data = null;
        byte[] pinKey;
        try {
            // publicKeyText is parsed by StringDecoder.parsePublicKey; a bad key spec ends in the
            // catch below and returns null.
            PublicKey pk = StringDecoder.parsePublicKey(publicKeyText);
            KeyPair pair;
            if (Integer.parseInt("") != 0) {
                pk = null;
                pair = null;
            } else {
                pair = keyPair;
            }
            // The private half comes from the keyPair field set by toJson2. The catch below lists
            // only checked key and algorithm exceptions, so a NullPointerException from a null
            // pair is not caught here and passes to the caller.
            byte[] secret = StringDecoder.deriveSecret(pair.getPrivate(), pk);
            int seed = StringDecoder.opaqueBase();
            // Every occurrence of a decoded substring is removed from encryptedKey before Base64
            // decoding; the 16 passed to decryptBlock is fixed here.
            pinKey = StringDecoder.decryptBlock(secret, 16, Base64.decode(encryptedKey.replace(StringDecoder.decodeShifted(
                    seed * 5 % seed != 0 ? StringDecoder.unscrambleWithKeys(40, 52, "") : "", 65, 3), ""), Base64.DEFAULT));
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException | InvalidKeyException ignored) {
            // A failure in the first stage returns null before the ciphertext is decoded.
            return data;
        }
        // This Base64 decode sits outside both try blocks, so malformed Base64 in encryptedData
        // throws IllegalArgumentException to the caller.
        byte[] sk = Base64.decode(encryptedData, Base64.DEFAULT);
        try {
            int algorithmSeed = StringDecoder.opaqueValue();
            String algorithm;
            if (algorithmSeed * 4 % algorithmSeed != 0) {
                algorithm = StringDecoder.unscramble("", 81);
            } else {
                algorithm = "";
            }
            int state;
            int key;
            if (Integer.parseInt("") != 0) {
                state = 5;
                key = 1;
            } else {
                key = 38;
                state = 13;
            }
            if (state != 0) {
                key += 18;
                algorithm = StringDecoder.unscramble(algorithm, key);
            }
            // The transformation name is decoded in two unscramble steps, the second with the key
            // computed just above, before Cipher.getInstance sees it.
            Cipher cipher = Cipher.getInstance(algorithm);
            int phase = 4;
            int specSeed;
            // The working key from stage one becomes the SecretKeySpec under a decoded algorithm
            // name, so its length must suit that algorithm.
            SecretKeySpec keySpec = new SecretKeySpec(pinKey,
                    StringDecoder.unscramble((specSeed = StringDecoder.opaqueValue()) * 4 % specSeed == 0 ? "" : StringDecoder.decodeWithKey(48, ""), 4));
            String checkText;
            byte[] InitVector;
            if (Integer.parseInt("") != 0) {
                checkText = "";
                InitVector = null;
                keySpec = null;
            } else {
                // A new 16-byte array is created on every call and used as the IV.
                InitVector = new byte[16];
                phase = 14;
                checkText = "";
            }
            IvParameterSpec ivSpec;
            if (phase != 0) {
                ivSpec = new IvParameterSpec(InitVector);
            } else {
                numberText = checkText;
                ivSpec = null;
            }
            if (Integer.parseInt(numberText) == 0) {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            }
            // doFinal runs the whole ciphertext at once; a padding or key failure is caught below.
            data = cipher.doFinal(sk);
        }
        catch (Exception e) {
            // Second-stage failures are only printed, and data stays null.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Generates a new key pair, stores it in keyPair and returns the key-exchange JSON: name, mode
     * 0, the Base64 public key and one environment-dependent field. It returns null when key
     * generation, any field conversion or a JSON put fails.
     */
    @Override
    public JSONObject toJson2() {
        KeyPair pair;
        try {
            pair = StringDecoder.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            pair = null;
        }
        // The pair is stored before the null check, so a failed generation also wipes any earlier
        // pair.
        keyPair = pair;
        if (pair == null) return null;
        String numberText = "";
        byte[] publicKey;
        int state;
        if (Integer.parseInt("") != 0) {
            publicKey = null;
            state = 6;
        } else {
            // getEncoded gives the standard encoded form of the public key, which is then
            // Base64-encoded.
            publicKey = pair.getPublic().getEncoded();
            state = 13;
        }
        KeyExchangeData exchangeData;
        if (state != 0) {
            // Base64.DEFAULT wraps lines and ends with a newline, so the encoded key text contains
            // line breaks.
            String encodedKey = Base64.encodeToString(publicKey, Base64.DEFAULT);
            Environment environment = TapOnPhone.getInstance().getEnvironment();
            Environment production = Environment.Production;
            String checkText = "";
            String name;
            // Production and every other environment give different decoded names; each is built
            // from its own constants in the branch below.
            if (environment == production) {
                String partText;
                int base;
                int phase;
                int sum;
                if (Integer.parseInt("") != 0) {
                    partText = "";
                    base = 1;
                    sum = 1;
                    phase = 5;
                } else {
                    base = 28;
                    partText = "";
                    phase = 15;
                    sum = 28;
                }
                if (phase != 0) {
                    sum = base + (sum + base);
                    partText = "";
                    phase = 0;
                } else {
                    phase += 10;
                }
                int step;
                int shift;
                if (Integer.parseInt(partText) != 0) {
                    phase += 5;
                    step = 1;
                    sum = 1;
                    checkText = partText;
                    shift = 1;
                } else {
                    sum += 14;
                    phase += 8;
                    step = 4;
                    shift = 2;
                }
                int divisor;
                if (phase != 0) {
                    sum += step << shift;
                    divisor = 7;
                    phase = 0;
                } else {
                    phase += 5;
                    divisor = 0;
                    numberText = checkText;
                }
                if (Integer.parseInt(numberText) != 0) {
                    phase += 4;
                } else {
                    sum /= divisor << 2;
                    phase += 3;
                }
                int seed;
                int keyShift;
                if (phase != 0) {
                    seed = StringDecoder.opaqueCount();
                    keyShift = 96;
                } else {
                    keyShift = 0;
                    seed = 1;
                }
                name = StringDecoder.unscrambleWithKeys(sum, keyShift,
                        seed * 2 % seed != 0 ? StringDecoder.decode("", 14) : "");
            } else {
                int first;
                int phase;
                int base;
                int second;
                if (Integer.parseInt("") != 0) {
                    checkText = "";
                    first = 30;
                    second = 29;
                    phase = 4;
                    base = 1;
                } else {
                    base = 59;
                    second = 30;
                    first = 29;
                    phase = 3;
                }
                int sum;
                if (phase != 0) {
                    sum = base + first;
                } else {
                    second = 0;
                    sum = 1;
                    numberText = checkText;
                }
                int seed;
                if (Integer.parseInt(numberText) != 0) {
                    seed = 1;
                } else {
                    sum += second;
                    seed = StringDecoder.opaqueCount();
                    second = 31;
                }
                name = StringDecoder.unscrambleWithKeys(sum, second,
                        seed * 2 % seed == 0 ? "" : StringDecoder.unscramble("", 21));
            }
            // The constructor takes publicKey, mode and sessionId in that order, so the decoded
            // name lands in the publicKey field, mode is 0, and the Base64 key lands in sessionId.
            exchangeData = new KeyExchangeData(name, 0, encodedKey);
        } else {
            exchangeData = null;
        }
        // Exactly one ExchangeField is added, with label, value, kind and data decoded for
        // production or non-production.
        if (TapOnPhone.getInstance().getEnvironment() == Environment.Production) {
            int labelSeed = StringDecoder.opaqueStep();
            String label = StringDecoder.unscrambleShifted(labelSeed * 4 % labelSeed != 0 ? StringDecoder.unscramble("", 64) : "", 3, 38);
            int valueSeed = StringDecoder.opaqueStep();
            String value = StringDecoder.unscrambleShifted(valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.decodeWithKeys(27, 56, ""), 270, 118);
            int kindSeed = StringDecoder.opaqueStep();
            String kind = StringDecoder.unscrambleShifted(kindSeed * 4 % kindSeed != 0 ? StringDecoder.decode("", 30) : "", 150, 14);
            int dataSeed = StringDecoder.opaqueStep();
            String data = StringDecoder.unscrambleShifted(dataSeed * 3 % dataSeed == 0 ? "" : StringDecoder.decodeWithKey(99, ""), 3, 103);
            exchangeData.fields.add(new ExchangeField(label, value, kind, data));
        } else {
            int labelSeed = StringDecoder.opaqueStep();
            String label = StringDecoder.unscrambleShifted(labelSeed * 3 % labelSeed == 0 ? "" : StringDecoder.unscrambleWithKeys(6, 14, ""), 106, 18);
            int valueSeed = StringDecoder.opaqueStep();
            String value = StringDecoder.unscrambleShifted(valueSeed * 2 % valueSeed == 0 ? "" : StringDecoder.unscrambleWithKey(57, ""), 282, 39);
            int kindSeed = StringDecoder.opaqueStep();
            String kind = StringDecoder.unscrambleShifted(kindSeed * 5 % kindSeed != 0 ? StringDecoder.decodeShifted("", 29, 120) : "", 2, 39);
            int dataSeed = StringDecoder.opaqueStep();
            String data = StringDecoder.unscrambleShifted(dataSeed * 2 % dataSeed == 0 ? "" : StringDecoder.unscrambleWithKeys(110, 27, ""), 2, 44);
            exchangeData.fields.add(new ExchangeField(label, value, kind, data));
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // Fields become JSON objects in list order. A single failed conversion aborts the
            // whole request with null instead of sending a partial array.
            for (ExchangeField field : exchangeData.fields) {
                JSONObject f = field.toJson();
                if (f != null) {
                    array.put(f);
                } else {
                    return null;
                }
            }
            int publicKeySeed = StringDecoder.opaqueStep();
            // The four top-level names are decoded, and their values come from the KeyExchangeData
            // fields as assigned in the constructor call above.
            json.put(StringDecoder.unscrambleShifted(publicKeySeed * 3 % publicKeySeed != 0 ? StringDecoder.decodeWithKey(1, "") : "", 3, 73), exchangeData.publicKey);
            int modeSeed = StringDecoder.opaqueStep();
            json.put(StringDecoder.unscrambleShifted(modeSeed * 5 % modeSeed != 0 ? StringDecoder.decodeWithKeys(23, 76, "") : "", 4, 73), exchangeData.mode);
            int sessionSeed = StringDecoder.opaqueStep();
            json.put(StringDecoder.unscrambleShifted(sessionSeed * 3 % sessionSeed != 0 ? StringDecoder.decode("", 31) : "", 6, 81), exchangeData.sessionId);
            int arraySeed = StringDecoder.opaqueStep();
            json.put(StringDecoder.unscrambleShifted(arraySeed * 4 % arraySeed == 0 ? "" : StringDecoder.unscramble("", 47), 264, 57), array);
        } catch (JSONException e) {
            e.printStackTrace();
            // A put failure returns null. The keyPair field keeps the new pair even though no
            // request was built.
            return null;
        }
        return json;
    }

    /**
     * Returns the input unchanged, including null.
     */
    @Override
    public String normalize(String value) {
        return value;
    }

    /**
     * Holder for one key-exchange request: three values fixed at construction and a list of extra
     * fields.
     */
    public static class KeyExchangeData {
        public final String publicKey;
        public final int mode;
        public final String sessionId;
        /**
         * The reference is final but the list is mutable; toJson2 adds to it after construction.
         */
        public final ArrayList<ExchangeField> fields;

        public KeyExchangeData(String publicKey, int mode, String sessionId) {
            this.publicKey = publicKey;
            this.mode = mode;
            this.sessionId = sessionId;
            fields = new ArrayList<ExchangeField>();
        }
    }

    /**
     * One extra entry in the key-exchange request, made of four strings turned into a JSON object
     * by toJson.
     */
    public static class ExchangeField {
        public final String label;
        public final String value;
        public final String kind;
        public final String data;

        public ExchangeField(String label, String value, String kind, String data) {
            this.label = label;
            this.value = value;
            this.kind = kind;
            this.data = data;
        }

        /**
         * Puts the four strings under decoded names; a null value makes the put remove that name,
         * so the entry is left out.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                int labelSeed = StringDecoder.opaqueBase();
                json.put(StringDecoder.decodeShifted(labelSeed * 4 % labelSeed != 0 ? StringDecoder.decodeShifted("", 97, 28) : "", 94, 312), label);
                int valueSeed = StringDecoder.opaqueBase();
                json.put(StringDecoder.decodeShifted(valueSeed * 3 % valueSeed != 0 ? StringDecoder.unscramble("", 6) : "", 27, 5), value);
                int kindSeed = StringDecoder.opaqueBase();
                json.put(StringDecoder.decodeShifted(kindSeed * 5 % kindSeed == 0 ? "" : StringDecoder.decodeWithKeys(101, 46, ""), 123, 100), kind);
                int dataSeed = StringDecoder.opaqueBase();
                json.put(StringDecoder.decodeShifted(dataSeed * 4 % dataSeed != 0 ? StringDecoder.unscrambleWithKey(109, "") : "", 15, 254), data);
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
                // Returns null on failure, which makes toJson2 drop the whole request.
                return null;
            }
        }
    }
}
