/*
 * Holds a TransactionProcessor variant whose request, response and serialization builders do no
 * work, so its logic sits in four places. createPinBlock builds a PinBlock. Two counter methods
 * each pre-increment a slot of a caller-owned int array and store the new value in
 * SharedPreferences under a key computed through integer arithmetic and StringDecoder.
 * applyPayment hands the payment to the shared static terminalConnection. fillResponse walks a
 * nested JSON response down to a code string and dispatches to one DccPaymentProcessor callback
 * method. The counter methods change the caller's arrays in place, so callers read the new value
 * from the array once the call returns.
 */
package app.payment.handler;

import android.content.SharedPreferences;
import android.util.Log;

import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.sync.DccPaymentProcessor;
import callbacks.BooleanCallback;

import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.TransactionType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.StringDecoder;

/**
 * Declares no fields of its own, so every value it touches arrives through parameters or through
 * the inherited static terminalConnection.
 */
public class TransactionHandler4 extends TransactionProcessor {

    /**
     * Seeds the builder with a decoded string and sets the PAN only when the parsed flag is zero.
     * The caller's panLength is kept unless that flag is nonzero. The key is always an empty byte
     * array, and the config argument is never read.
     */
    @Override
    public PinBlock createPinBlock(byte[] pan, byte panLength, JSONObject config) {
        int seed;
        // The constructor argument depends on whether seed*4 is a multiple of seed. For any
        // nonzero seed whose product does not overflow it is, which selects the literal
        // alternative rather than the second unscramble call.
        PinBlockBuilder builder = new PinBlockBuilder(StringDecoder.unscramble(5, 67,
                (seed = StringDecoder.predicateSeed()) * 4 % seed == 0 ? ""
                : StringDecoder.unscramble(111, 11, "")));
        // A nonzero flag leaves the PAN unset and forces the length to 1; a zero flag passes the
        // caller's pan array to the builder unchanged.
        if (Integer.parseInt("") != 0) {
            panLength = 1;
        } else {
            builder = builder.pan(pan);
        }
        return builder.panLength(panLength).key(new byte[0]).build();
    }

    /**
     * Returns a new empty JSONObject and reads none of its arguments, as do the other
     * JSONObject-returning builders and toJson2 below. buildJsonRequest is the one exception and
     * returns null.
     */
    @Override
    public JSONObject buildResponseWithData(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversalWithData(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoidWithData(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefundWithData(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildInquiry(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponse(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversal(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoid(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefund(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters) {
        return new JSONObject();
    }

    /**
     * Despite its read-style name, this pre-increments counter[0] and writes the new value to
     * preferences. Annulment transaction types leave both the array and preferences untouched.
     * secondaryCounter is not read, and counter needs at least one element.
     */
    @Override
    public void loadCounters(SharedPreferences preferences, TransactionType transactionType, int[] counter, int[] secondaryCounter) {
        if (!TransactionType.isAnnulmentTransaction(transactionType)) {
            SharedPreferences.Editor editor = preferences.edit();
            String text = "";
            int flag = Integer.parseInt("");
            String fallback = "";
            String digits;
            int stage;
            int first;
            int second;
            int third;
            // On the zero-flag path first, second and third are all 7 and stage is 9; these values
            // feed the key index arithmetic below.
            if (flag != 0) {
                digits = "";
                stage = 11;
                first = 0;
                second = 0;
                third = 0;
            } else {
                first = 7;
                second = 7;
                third = 7;
                stage = 9;
                digits = "";
            }
            // Computes the obfuscated index of the preference key
            int keyIndex;
            // With stage 9 the first arm runs, giving keyIndex = 7 + 7 = 14 and resetting stage to
            // 0.
            if (stage != 0) {
                keyIndex = first + second;
                digits = "";
                stage = 0;
            } else {
                stage += 13;
                third = 0;
                keyIndex = 1;
            }
            int nextFlag = Integer.parseInt(digits);
            int factor = 2;
            // On the zero path keyIndex grows by third << 2 = 28, reaching 42, and stage becomes
            // 9.
            if (nextFlag != 0) {
                stage += 4;
            } else {
                keyIndex += third << 2;
                stage += 9;
                digits = "";
            }
            int increment;
            // Stage 9 sets increment to 8 and resets stage. The following zero-path arm adds it
            // (42 + 8 = 50) and sets both shift and divisor to 6.
            if (stage != 0) {
                increment = 8;
                digits = "";
                stage = 0;
            } else {
                stage += 10;
                increment = 1;
            }
            int shift;
            int divisor;
            if (Integer.parseInt(digits) != 0) {
                stage += 4;
                shift = 0;
                divisor = 0;
                fallback = digits;
            } else {
                keyIndex += increment;
                stage += 11;
                shift = 6;
                divisor = 6;
            }
            // With stage 11, integer division by 6 + 6 = 12 turns 50 into 4, and shift becomes 111
            // for the decode call.
            if (stage != 0) {
                keyIndex /= shift + divisor;
                shift = 111;
            } else {
                text = fallback;
            }
            int check;
            int modulus;
            if (Integer.parseInt(text) != 0) {
                check = 1;
                modulus = 1;
                factor = 1;
            } else {
                // check and modulus hold the same predicateBase value, so the condition at the
                // decode call reduces to whether check*2 is a multiple of check.
                check = StringDecoder.predicateBase();
                modulus = check;
            }
            // On the traced path the preference key comes from decode(4, 111, ...). The stored
            // value is counter[0] after the increment, so the array and preferences hold the same
            // number. apply() updates the in-memory preferences at once and writes to disk
            // asynchronously.
            editor.putInt(StringDecoder.decode(keyIndex, shift, check * factor % modulus != 0 ? StringDecoder.unscramble("", 121) : ""),
                    ++counter[0]).apply();
        }
    }

    @Override
    public JSONObject toJson2() {
        return new JSONObject();
    }

    @Override
    public JSONObject buildPaymentRequest(int operationType, int counter, HashMap<String, String> staticContext, Transaction2 counters, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildSimpleRequest(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters) {
        return new JSONObject();
    }

    /**
     * Passes the payment data and callback to the static terminalConnection, with null as the
     * second argument. counters is not forwarded, so the outcome reaches the caller only through
     * the callback.
     */
    @Override
    public void applyPayment(PaymentData paymentData, Transaction2 counters, BooleanCallback callback) {
        TransactionProcessor.terminalConnection.applyPayment(paymentData, null, callback);
    }

    /**
     * Unlike loadCounters, this runs for every transaction type, pre-incrementing
     * secondaryCounter[0] and storing it. The counter array is not read here.
     */
    @Override
    public void persistCounters(SharedPreferences preferences, TransactionType transactionType, int[] counter, int[] secondaryCounter) {
        SharedPreferences.Editor editor = preferences.edit();
        String text = "";
        int flag = Integer.parseInt("");
        String fallback = "";
        int base = 14;
        int stage;
        String digits;
        int shiftBy;
        int value;
        // On the zero-flag path stage is 6, shiftBy is 2 and value is 14.
        if (flag != 0) {
            stage = 10;
            digits = "";
            shiftBy = 1;
            value = 0;
        } else {
            stage = 6;
            digits = "";
            shiftBy = 2;
            value = 14;
        }
        // Computes the obfuscated index of the preference key
        int keyIndex;
        int increment;
        // keyIndex = 14 + (14 << 2) = 14 + 56 = 70. This arm also sets increment to 4 and resets
        // stage to 0.
        if (stage != 0) {
            keyIndex = value + (value << shiftBy);
            digits = "";
            stage = 0;
            increment = 4;
        } else {
            stage += 5;
            keyIndex = 1;
            increment = 1;
        }
        int doubled;
        // On the zero path doubled = 4 + 4 = 8 and stage becomes 11. The next block then adds 4 +
        // 8, taking keyIndex to 82.
        if (Integer.parseInt(digits) != 0) {
            stage += 4;
            fallback = digits;
            doubled = 1;
        } else {
            doubled = increment + increment;
            stage += 11;
        }
        if (stage != 0) {
            keyIndex += increment + doubled;
            stage = 0;
        } else {
            stage += 5;
            text = fallback;
            base = 0;
        }
        // When text parses to zero, keyIndex is divided by base << 2. With base still 14 that
        // divisor is 56, so 82 becomes 1 by integer division.
        if (Integer.parseInt(text) == 0) {
            keyIndex /= base << 2;
        }
        // On the traced path stage goes from 0 to 15, which selects seed from predicateSeed,
        // modulus equal to seed, and shift 75.
        stage += 15;
        int seed;
        int shift;
        int modulus;
        if (stage != 0) {
            seed = StringDecoder.predicateSeed();
            shift = 75;
            modulus = seed;
        } else {
            seed = 1;
            modulus = 1;
            shift = 0;
        }
        // On the traced path the key is unscramble(1, 75, ...), and the stored value is
        // secondaryCounter[0] after the increment.
        editor.putInt(StringDecoder.unscramble(keyIndex, shift, seed * 4 % modulus != 0 ? StringDecoder.decode("", 17, 21) : ""),
                ++secondaryCounter[0]).apply();
    }

    /**
     * Walks from response to a body object, then to a result object, then to a code string, each
     * step through a decoded key. A missing key or a wrong type throws, and the outer catch
     * handles it. Only body, not the whole response, is handed to the success callbacks.
     */
    @Override
    public void fillResponse(JSONObject response, CardKeys cardKeys, Map<String, Object> fieldData, int[] counter, TransactionType type, DccPaymentProcessor.TransactionCallback callback, Transaction2 counters) {
        String text = "";
        int base = 52;
        StringBuilder builder = null;
        int stage = 13;
        int step = 7;
        int offset = 0;
        int keyIndex = 1;
        try {
            int check = StringDecoder.predicateValue();
            // With check nonzero and the product not overflowing, remainder is zero, so the
            // literal is passed instead of the unscramble result. Every later predicateValue check
            // repeats this pattern with factors 2, 3, 4 or 5.
            int remainder = check * 5 % check;
            int divisorPart = 10;
            JSONObject body = response.getJSONObject(StringDecoder.decode(38,
                    remainder != 0 ? StringDecoder.unscramble("", 10, 115) : ""));
            int secondCheck = StringDecoder.predicateValue();
            String fallback = secondCheck * 5 % secondCheck != 0 ? StringDecoder.decode("", 103, 17) : "";
            int round = 2;
            JSONObject result = body.getJSONObject(StringDecoder.decode(2, fallback));
            int thirdCheck = StringDecoder.predicateValue();
            String code = result.getString(StringDecoder.decode(254,
                    thirdCheck * 5 % thirdCheck == 0 ? "" : StringDecoder.decode("", 78)));

            // Branches on the response code
            int hash = code.hashCode();
            // The hash is tested first and equals confirms it, the same two-step match a switch on
            // strings uses. A code whose hash matches but whose text differs, and any other code,
            // gets branch -1.
            int branch;
            if (hash != 48) {
                if (hash != 51) {
                    if (hash == 52 && code.equals("")) {
                        branch = 2;
                    } else {
                        branch = -1;
                    }
                } else if (code.equals("")) {
                    branch = 1;
                } else {
                    branch = -1;
                }
            } else if (code.equals("")) {
                branch = 0;
            } else {
                branch = -1;
            }

            // Branch 0 calls fill3 with fieldData and counters. Branch 2 calls fill1 with
            // cardKeys, body and counter. Branch 1 takes the partial-payment path. Every other
            // branch logs the code and calls fill2 with nulls and -1.
            if (branch != 0) {
                if (branch != 1) {
                    if (branch != 2) {
                        int left;
                        String digits;
                        int phase;
                        int right;
                        if (Integer.parseInt("") != 0) {
                            left = 1;
                            digits = "";
                            phase = 15;
                            right = 0;
                        } else {
                            right = 45;
                            left = 54;
                            digits = "";
                            phase = 4;
                        }
                        int tagKey;
                        // On the zero path tagKey = 54 + 45 + 9 = 108; this decoded value becomes
                        // the log tag.
                        if (phase != 0) {
                            tagKey = left + right + 9;
                            digits = "";
                        } else {
                            tagKey = 1;
                        }
                        int tagCheck;
                        int tagModulus;
                        int tagFactor;
                        if (Integer.parseInt(digits) != 0) {
                            tagCheck = 1;
                            tagModulus = 1;
                            tagFactor = 1;
                        } else {
                            tagCheck = StringDecoder.predicateValue();
                            tagModulus = tagCheck;
                            tagFactor = 3;
                        }
                        String tag = StringDecoder.decode(tagKey,
                                tagCheck * tagFactor % tagModulus == 0 ? "" : StringDecoder.unscramble("", 84));
                        StringBuilder message;
                        String numeric;
                        if (Integer.parseInt("") != 0) {
                            numeric = "";
                            message = null;
                            round = 7;
                        } else {
                            message = new StringBuilder();
                            numeric = "";
                        }
                        int tens;
                        int addend;
                        int extra;
                        // With round at 2, tens, addend and extra are each set to 10. sum then
                        // becomes 20, mirror and twin copy it, and messageKey = 10 + 20 + 20 + 20
                        // = 70.
                        if (round != 0) {
                            tens = 10;
                            addend = 10;
                            extra = 10;
                            numeric = "";
                            round = 0;
                        } else {
                            round += 15;
                            tens = 0;
                            addend = 0;
                            extra = 0;
                        }
                        int sum;
                        if (Integer.parseInt(numeric) != 0) {
                            round += 10;
                            sum = 1;
                        } else {
                            sum = tens + addend;
                            round += 4;
                            numeric = "";
                        }
                        int twin;
                        int mirror = twin = sum;
                        int messageKey;
                        if (round != 0) {
                            messageKey = extra + (sum + (mirror + twin));
                            numeric = "";
                            round = 0;
                        } else {
                            round += 12;
                            messageKey = 1;
                        }
                        int triple;
                        if (Integer.parseInt(numeric) != 0) {
                            round += 7;
                            triple = 1;
                        } else {
                            round += 15;
                            numeric = "";
                            triple = 3;
                        }
                        int tripleTwin;
                        int tripleMirror = tripleTwin = triple;
                        int counterStage;
                        // round is 15 here, so messageKey gains 3 + 3 + 3 and reaches 79. The
                        // division below by 10 + 10 + 10 = 30 leaves 2.
                        if (round != 0) {
                            messageKey += triple + (tripleMirror + tripleTwin);
                            numeric = "";
                            counterStage = 0;
                        } else {
                            counterStage = round + 8;
                        }
                        int lowDivisor;
                        int highDivisor;
                        if (Integer.parseInt(numeric) != 0) {
                            counterStage += 9;
                            divisorPart = 0;
                            lowDivisor = 0;
                            highDivisor = 0;
                        } else {
                            highDivisor = 10;
                            counterStage += 6;
                            numeric = "";
                            lowDivisor = 10;
                        }
                        if (counterStage != 0) {
                            messageKey /= divisorPart + (lowDivisor + highDivisor);
                            numeric = "";
                        }
                        int msgCheck;
                        int msgModulus;
                        int msgFactor;
                        if (Integer.parseInt(numeric) != 0) {
                            msgCheck = 1;
                            msgModulus = 1;
                            msgFactor = 1;
                        } else {
                            msgCheck = StringDecoder.predicateValue();
                            msgModulus = msgCheck;
                            msgFactor = 3;
                        }
                        String prefix = StringDecoder.decode(messageKey,
                                msgCheck * msgFactor % msgModulus != 0 ? StringDecoder.decode(116, "")
                                : "");
                        // Logs the decoded prefix followed by the raw code. It then signals
                        // failure through fill2 with -1, the same call the outer catch makes.
                        Log.e(tag,
                                (Integer.parseInt("") == 0 ? message.append(prefix).append(code) : message).toString());
                        callback.fill2(null, null, type, -1, counters);
                    } else {
                        callback.fill1(cardKeys, body, counter, type);
                    }
                } else {
                    // Looks up a decoded key in fieldData. Whether or not the key is present,
                    // onDccAccepted is called afterward with TransactionType.PartialPayment
                    // instead of the incoming type, and with null as the final argument.
                    int keyCheck = StringDecoder.predicateValue();
                    if (fieldData.containsKey(StringDecoder.decode(6,
                            keyCheck * 2 % keyCheck == 0 ? "" : StringDecoder.unscramble("", 73)))) {
                        // A failed cast is caught and only logged, so a non-JSONObject entry still
                        // reaches onDccAccepted.
                        try {
                            int entryCheck = StringDecoder.predicateValue();
                            // Only verifies that the stored entry is a JSONObject
                            JSONObject entry = (JSONObject) fieldData.get(StringDecoder.decode(210,
                                    entryCheck * 3 % entryCheck != 0 ? StringDecoder.unscramble("", 33) : ""));
                        } catch (Exception e) {
                            int flag = Integer.parseInt("");
                            int middle = 37;
                            int lead;
                            String digits;
                            int phase;
                            int first;
                            int last;
                            if (flag != 0) {
                                lead = 37;
                                digits = "";
                                phase = 4;
                                first = 0;
                                middle = 0;
                                last = 0;
                            } else {
                                // On the zero path first and lead are 41, and middle and last are
                                // 37. That gives total = 41 + 37 + 37 = 115 and tagKey = 41 + 115
                                // = 156.
                                first = 41;
                                last = 37;
                                phase = 6;
                                digits = "";
                                lead = 41;
                            }
                            int total;
                            if (phase != 0) {
                                total = first + middle + last;
                                digits = "";
                            } else {
                                total = 1;
                            }
                            int tagCheck;
                            int tagModulus;
                            int tagKey;
                            if (Integer.parseInt(digits) != 0) {
                                tagCheck = 1;
                                tagModulus = 1;
                                tagKey = 1;
                            } else {
                                tagKey = lead + total;
                                tagCheck = StringDecoder.predicateValue();
                                tagModulus = tagCheck;
                            }
                            String tag = StringDecoder.decode(tagKey,
                                    tagCheck * 4 % tagModulus != 0 ? StringDecoder.unscramble(99, "")
                                    : "");
                            StringBuilder message;
                            String numeric;
                            int cycle;
                            if (Integer.parseInt("") != 0) {
                                numeric = "";
                                message = null;
                                cycle = 13;
                            } else {
                                message = new StringBuilder();
                                numeric = "";
                                cycle = 8;
                            }
                            int low;
                            int mid;
                            int high;
                            // With cycle at 8, low is 19 and mid and high are 52. mid then becomes
                            // 71, sum = 19 + 71 = 90, and keyIndex = 52 + 90 = 142. This keyIndex
                            // is the method-level variable, which starts at 1.
                            if (cycle != 0) {
                                low = 19;
                                numeric = "";
                                mid = 52;
                                high = 52;
                                cycle = 0;
                            } else {
                                cycle += 12;
                                mid = 0;
                                high = 0;
                                low = 0;
                            }
                            int sum;
                            if (Integer.parseInt(numeric) != 0) {
                                cycle += 15;
                                sum = 1;
                            } else {
                                mid += 19;
                                sum = low + mid;
                                cycle += 13;
                            }
                            int msgCheck;
                            int msgModulus;
                            if (cycle != 0) {
                                msgCheck = StringDecoder.predicateValue();
                                msgModulus = msgCheck;
                                keyIndex = high + sum;
                            } else {
                                msgCheck = 1;
                                msgModulus = 1;
                            }
                            String prefix = StringDecoder.decode(keyIndex,
                                    msgCheck * 3 % msgModulus != 0 ? StringDecoder.decode(75, "")
                                    : "");
                            // The logged message is the decoded prefix followed by the caught
                            // exception's toString.
                            Log.e(tag,
                                    (Integer.parseInt("") == 0 ? message.append(prefix).append(e) : message).toString());
                        }
                    }
                    callback.onDccAccepted(cardKeys, body, counter, TransactionType.PartialPayment, fieldData, null);
                }
            } else {
                callback.fill3(cardKeys, body, counter, type, fieldData, counters);
            }
        } catch (Exception e) {
            int flag = Integer.parseInt("");
            int first = 49;
            String digits;
            int second;
            int third;
            int fourth;
            // On the zero path second is 23, third and fourth are 49, first becomes 23 and step
            // becomes 15. That gives tagKey = 23 + (49 + (23 + 49)) = 144.
            if (flag != 0) {
                digits = "";
                second = 0;
                third = 0;
                fourth = 0;
            } else {
                second = 23;
                third = 49;
                fourth = 49;
                digits = "";
                step = 15;
                first = 23;
            }
            int tagKey;
            if (step != 0) {
                tagKey = first + (third + (second + fourth));
                digits = "";
            } else {
                tagKey = 1;
            }
            int tagCheck;
            int tagFactor;
            int tagModulus;
            if (Integer.parseInt(digits) != 0) {
                tagCheck = 1;
                tagFactor = 1;
                tagModulus = 1;
            } else {
                tagCheck = StringDecoder.predicateValue();
                tagModulus = tagCheck;
                tagFactor = 4;
            }
            String tag = StringDecoder.decode(tagKey,
                    tagCheck * tagFactor % tagModulus != 0 ? StringDecoder.decode(97, "") : "");
            if (Integer.parseInt("") != 0) {
                stage = 14;
                text = "";
            } else {
                builder = new StringBuilder();
            }
            int partial;
            // stage still holds its starting 13, because the try block never assigns it. So
            // partial is 58 and offset is 52, sum = 58 + (52 + 58) = 168, and messageKey = 52 +
            // 168 = 220.
            if (stage != 0) {
                partial = 58;
                text = "";
                stage = 0;
                offset = 52;
            } else {
                stage += 4;
                partial = 0;
                base = 0;
            }
            int sum;
            if (Integer.parseInt(text) != 0) {
                stage += 15;
                sum = 1;
            } else {
                sum = partial + (base + 58);
                stage += 8;
            }
            int check;
            int messageKey;
            int modulus;
            if (stage != 0) {
                check = StringDecoder.predicateValue();
                messageKey = offset + sum;
                modulus = check;
            } else {
                check = 1;
                messageKey = 1;
                modulus = 1;
            }
            String prefix = StringDecoder.decode(messageKey,
                    modulus * 3 % check == 0 ? ""
                    : StringDecoder.unscramble(75, 108, ""));
            Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(prefix).append(e) : builder).toString());
            callback.fill2(null, null, type, -1, counters);
        }
    }

    /**
     * Returns the argument unchanged, null included.
     */
    @Override
    public String encodeString(String incoming) {
        return incoming;
    }

    /**
     * Returns null where the other builders return an empty object, so callers of this method must
     * handle null.
     */
    @Override
    public JSONObject buildJsonRequest(int operationType, int counter, HashMap<String, String> fieldData, Transaction2 counters, JSONObject data) {
        return null;
    }

}
