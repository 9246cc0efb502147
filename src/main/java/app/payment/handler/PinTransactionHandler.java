/*
 * Handles PIN-based payment transactions by overriding the request, PIN-block, counter and
 * response hooks of TransactionProcessor. Every request builder returns an empty JSON object
 * except buildJsonRequest, which returns null, and payment application is handed to the inherited
 * terminal connection. The counter hooks pre-increment the first slot of a caller-owned int array
 * and write the new value to SharedPreferences under a key computed by StringDecoder. fillResponse
 * walks a nested server response to a code string and picks one callback per code: onProcessed,
 * onProcessed as a partial payment, onComplete, or onResponse with status -1 for unknown codes and
 * for any exception.
 */
package app.payment.handler;

import android.content.SharedPreferences;
import android.util.Log;

import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.TransactionType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.card.keys.CardKeys;
import app.counter.Transaction2;
import callbacks.BooleanCallback;
import app.sync.TransactionCallback;
import util.StringDecoder;

/**
 * Holds no fields of its own; the only shared state it touches is the inherited terminalConnection
 * and the preference store and arrays the caller passes in.
 */
public class PinTransactionHandler extends TransactionProcessor {
    /**
     * Ignores every argument and returns a fresh empty JSONObject, so callers never get null here
     * and the object has no keys.
     */
    @Override
    public JSONObject buildPaymentRequest(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    /**
     * Identity encoding: the input is returned unchanged, including a null input.
     */
    @Override
    public String encodeString(String string) {
        return string;
    }

    @Override
    public JSONObject buildInquiry(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildSimpleRequest(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefund(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversal(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefundWithData(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoid(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversalWithData(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    /**
     * Unlike the sibling builders this returns null, so any caller that chains calls on the result
     * must check for null first.
     */
    @Override
    public JSONObject buildJsonRequest(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction, JSONObject request) {
        return null;
    }

    @Override
    public JSONObject buildVoidWithData(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponse(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponseWithData(int keyId, int keyBlock, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    /**
     * Returns a new empty JSONObject on each call, so mutating one result does not affect the
     * next.
     */
    @Override
    public JSONObject toJson2() {
        return new JSONObject();
    }

    /**
     * Does no local work; the inherited terminalConnection receives the payment data with null as
     * its second argument, and the outcome reaches the caller only through booleanCallback.
     */
    @Override
    public void applyPayment(PaymentData paymentData, Transaction2 transaction, BooleanCallback booleanCallback) {
        terminalConnection.processPayment(paymentData, null, booleanCallback);
    }

    /**
     * Builds the PIN block from a decoded builder argument; the PAN bytes are attached on one
     * branch only, and the key is a zero-length array on every path.
     */
    @Override
    public PinBlock createPinBlock(byte[] panBytes, byte panLength, JSONObject cardData) {
        int seed;
        // checkSeed feeds a modulus test: for a nonzero seed whose product does not overflow,
        // seed*5 % seed is zero and the empty-string branch is passed to decode.
        PinBlockBuilder builder = new PinBlockBuilder(StringDecoder.decode(228, 81, (seed = StringDecoder.checkSeed()) * 5 % seed == 0 ? "" : StringDecoder.decode(115, 35, "")));
        // When the parsed value is zero the PAN bytes go into the builder; otherwise no PAN is set
        // and the passed length is overwritten with 1.
        if (Integer.parseInt("") == 0) {
            builder = builder.pan(panBytes);
        } else {
            panLength = 1;
        }
        // panLength gets either the caller's value or 1 from the else branch; build() produces the
        // PinBlock returned to the caller.
        return builder.panLength(panLength).key(new byte[0]).build();
    }

    /**
     * Pre-increments extraCounters[0] in place, so the caller's array holds the new value
     * afterwards, and stores that value under a derived preference key.
     */
    @Override
    public void persistCounters(SharedPreferences sharedPreferences, TransactionType transactionType, int[] counters, int[] extraCounters) {
        // apply() at the end updates the in-memory preferences at once and writes to disk in the
        // background, so no result or error comes back.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String flag = "";
        int seed;
        int modulus;
        int factor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            modulus = 1;
            factor = 1;
        } else {
            // The modulus is set to the same seed, so the test below reduces to seed*2 % seed,
            // which is zero for any nonzero seed that does not overflow.
            seed = StringDecoder.mixSeed();
            factor = 2;
            modulus = seed;
        }
        String key;
        if (seed * factor % modulus == 0) {
            key = "";
        } else {
            key = StringDecoder.unscramble(17, 48, "");
        }
        int stage;
        String stageFlag;
        int shift;
        // On the path where the parsed flag is zero: stage 15, shift 33. Stage is nonzero, so step
        // becomes 4 and stage 0.
        if (Integer.parseInt("") != 0) {
            stage = 6;
            stageFlag = "";
            shift = 1;
        } else {
            stageFlag = "";
            shift = 33;
            stage = 15;
        }
        int step;
        if (stage != 0) {
            step = 4;
            stage = 0;
        } else {
            stage += 12;
            flag = stageFlag;
            step = 1;
        }
        int half;
        // With flag still empty-parsed to zero: stage becomes 14, half 11, and shift 33+4 = 37.
        if (Integer.parseInt(flag) != 0) {
            stage += 4;
            half = 0;
        } else {
            stage += 14;
            half = 11;
            shift += step;
        }
        // Stage 14 is nonzero, so the key is unscrambled with 37/(11+11) = 1 under integer
        // division. Example: extraCounters[0] of 5 becomes 6, and 6 is stored. An empty array
        // throws ArrayIndexOutOfBoundsException before anything is written.
        edit.putInt(stage != 0 ? StringDecoder.unscramble(key, shift / (half + half)) : key, ++extraCounters[0]).apply();
    }

    /**
     * Despite its name this writes: it pre-increments counters[0] and persists it, but only for
     * non-annulment types. Annulment transactions leave both the array and the preferences
     * untouched.
     */
    @Override
    public void loadCounters(SharedPreferences sharedPreferences, TransactionType transactionType, int[] counters, int[] extraCounters) {
        if (!TransactionType.isAnnulmentTransaction(transactionType)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            String flag = "";
            int seed;
            int modulus;
            int factor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                modulus = 1;
                factor = 1;
            } else {
                // guardSeed with factor 5 selects the key source in the same seed*factor % seed
                // way as persistCounters.
                seed = StringDecoder.guardSeed();
                modulus = seed;
                factor = 5;
            }
            String key;
            if (seed * factor % modulus != 0) {
                key = StringDecoder.decode("", 101);
            } else {
                key = "";
            }
            String stageFlag;
            int shift;
            int step;
            int base;
            int stage;
            // Zero-flag path: stage 15, base 4, shift 99, step 4.
            if (Integer.parseInt("") != 0) {
                stage = 13;
                stageFlag = "";
                shift = 1;
                step = 1;
                base = 1;
            } else {
                stageFlag = "";
                base = 4;
                shift = 99;
                stage = 15;
                step = 4;
            }
            // Stage is nonzero, so base becomes 4+4+4 = 12 and stage resets to 0.
            if (stage != 0) {
                base = base + step + step;
                stageFlag = "";
                stage = 0;
            } else {
                stage += 11;
            }
            int unit;
            // Shift becomes 99+12 = 111, unit 9 and stage 5.
            if (Integer.parseInt(stageFlag) != 0) {
                stage += 7;
                unit = 0;
            } else {
                shift += base;
                unit = 9;
                stageFlag = "";
                stage += 5;
            }
            int divisor;
            // Stage 5 is nonzero, so divisor = 9 + (9+9) = 27 and flag keeps its initial value.
            if (stage != 0) {
                divisor = unit + (unit + unit);
            } else {
                divisor = 1;
                flag = stageFlag;
            }
            // The key is decoded with 111/27 = 4 under integer division. Example: counters[0] of 0
            // becomes 1, which is stored and left in the array.
            edit.putInt(Integer.parseInt(flag) == 0 ? StringDecoder.decode(key, shift / divisor) : key, ++counters[0]).apply();
        }
    }

    /**
     * Reads body, then details, then a code string from the response, and ends in exactly one
     * callback branch. Any exception thrown inside the first try, including one from a callback,
     * still reaches the shared logging tail, which then reports status -1 through onResponse.
     */
    @Override
    public void fillResponse(JSONObject response, CardKeys cardKeys, Map<String, Object> map, int[] counters, TransactionType transactionType, TransactionCallback transactionCallback, Transaction2 transaction) {
        String flag = "";
        String logFlag = "";
        // offset 19 is read only by the logging tail below, where it joins the tag offset.
        int offset = 19;
        // Starts at 0 because the tail assigns stage only on one branch and then adds to it.
        int stage = 0;
        // error holds whichever exception reached the tail. divisor must be assigned on every
        // route into the tail, because the tail divides by it on a branch that does not set it.
        Exception error;
        int divisor;
        // The labeled block lets the parse catch jump straight to the logging tail with break,
        // skipping the success dispatch.
        parsing: {
            JSONObject payload;
            try {
                int bodySeed = StringDecoder.baseSeed();
                // getJSONObject throws JSONException if the key is missing or its value is not an
                // object, and that exception ends up in the tail.
                JSONObject body = response.getJSONObject(StringDecoder.unscramble(bodySeed * 5 % bodySeed == 0 ? "" : StringDecoder.unscramble("", 19, 5), 98, 2));
                int detailsSeed = StringDecoder.baseSeed();
                JSONObject details = body.getJSONObject(StringDecoder.unscramble(detailsSeed * 4 % detailsSeed == 0 ? "" : StringDecoder.unscramble(28, 16, ""), 11, 4));
                int codeSeed = StringDecoder.baseSeed();
                String codeKey;
                if (codeSeed * 4 % codeSeed != 0) {
                    codeKey = StringDecoder.unscramble(67, "");
                } else {
                    codeKey = "";
                }
                // getString throws if the code is absent, so a details object without a code
                // follows the failure path.
                String code = details.getString(StringDecoder.unscramble(codeKey, 121, 150));
                // A code must match both the hash test and the string compare to get branch 0, 1
                // or 2; every mismatch yields -1.
                int hash = code.hashCode();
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
                // Branch 0 skips this whole block and falls through to the normal dispatch with
                // the body as payload.
                if (branch != 0) {
                    int shift = 29;
                    if (branch != 1) {
                        if (branch != 2) {
                            // Unknown response code: log it and report a failure
                            int tagSeed = StringDecoder.baseSeed();
                            String tag;
                            if (tagSeed * 2 % tagSeed != 0) {
                                tag = StringDecoder.decode(18, 36, "");
                            } else {
                                tag = "";
                            }
                            int tagStep;
                            String tagFlag;
                            int tagShift;
                            int partA;
                            int partB;
                            // Zero-flag path: partA 24, partB 29, tagShift 24, tagStep 10. With
                            // shift 29, tagOffset = 29 + (29+24) = 82, so the tag is unscrambled
                            // with 1 and 24+82 = 106.
                            if (Integer.parseInt("") != 0) {
                                tagStep = 9;
                                tagFlag = "";
                                tagShift = 29;
                                partA = 0;
                                partB = 0;
                                shift = 0;
                            } else {
                                partA = 24;
                                tagShift = 24;
                                tagFlag = "";
                                tagStep = 10;
                                partB = 29;
                            }
                            int tagOffset;
                            if (tagStep != 0) {
                                tagOffset = shift + (partB + partA);
                                tagFlag = "";
                                tagStep = 0;
                            } else {
                                tagStep += 10;
                                tagOffset = 1;
                            }
                            if (Integer.parseInt(tagFlag) != 0) {
                                tagStep += 14;
                            } else {
                                tag = StringDecoder.unscramble(tag, 1, tagShift + tagOffset);
                                tagStep += 8;
                                tagFlag = "";
                            }
                            StringBuilder builder;
                            // tagStep is 8 at this point, so a fresh StringBuilder is created for
                            // the log line.
                            if (tagStep != 0) {
                                builder = new StringBuilder();
                                tagFlag = "";
                            } else {
                                builder = null;
                            }
                            int messageSeed;
                            int messageModulus;
                            int messageFactor;
                            if (Integer.parseInt(tagFlag) != 0) {
                                messageSeed = 1;
                                messageModulus = 1;
                                messageFactor = 1;
                            } else {
                                messageSeed = StringDecoder.baseSeed();
                                messageFactor = 3;
                                messageModulus = messageSeed;
                            }
                            String message;
                            if (messageSeed * messageFactor % messageModulus == 0) {
                                message = "";
                            } else {
                                message = StringDecoder.decode("", 61);
                            }
                            int check = Integer.parseInt("");
                            int extra = 21;
                            int messageStep;
                            String messageFlag;
                            int messageShift;
                            int partC;
                            int partD;
                            // Zero-check path: partC 108, partD 21, extra 21, so messageOffset =
                            // 21 + (21+108) = 150, and the message is unscrambled with 44 and
                            // 108+150 = 258.
                            if (check != 0) {
                                messageStep = 9;
                                messageFlag = "";
                                messageShift = 21;
                                partC = 0;
                                extra = 0;
                                partD = 0;
                            } else {
                                partC = 108;
                                messageFlag = "";
                                partD = 21;
                                messageStep = 7;
                                messageShift = 108;
                            }
                            int messageOffset;
                            if (messageStep != 0) {
                                messageOffset = extra + (partD + partC);
                                messageFlag = "";
                                messageStep = 0;
                            } else {
                                messageStep += 13;
                                messageOffset = 1;
                            }
                            if (Integer.parseInt(messageFlag) != 0) {
                                messageStep += 9;
                            } else {
                                message = StringDecoder.unscramble(message, 44, messageShift + messageOffset);
                                messageStep += 11;
                            }
                            // The raw code is appended after the message, so the unexpected value
                            // shows up in the error log.
                            Log.e(tag, (messageStep != 0 ? builder.append(message).append(code) : builder).toString());
                            // Status -1 with null payloads is the failure signal that both this
                            // path and the exception tail report.
                            transactionCallback.onResponse(null, null, transactionType, -1, transaction);
                            return;
                        }
                        // Branch 2 passes the whole body, not the details object, to onComplete
                        // and bypasses the map.
                        transactionCallback.onComplete(cardKeys, body, counters, transactionType);
                        return;
                    }
                    int keySeed = StringDecoder.baseSeed();
                    String storedKey;
                    if (keySeed * 4 % keySeed != 0) {
                        storedKey = StringDecoder.unscramble(119, 89, "");
                    } else {
                        storedKey = "";
                    }
                    // The stored entry is looked up only when the map has the derived key; without
                    // it the code goes straight to the partial-payment dispatch.
                    if (map.containsKey(StringDecoder.unscramble(storedKey, 124, 268))) {
                        try {
                            int lookupSeed = StringDecoder.baseSeed();
                            // The cast throws ClassCastException if the map holds a non-JSONObject
                            // under that key; the catch below logs it and lets processing
                            // continue.
                            JSONObject storedResponse = (JSONObject) map.get(StringDecoder.unscramble(lookupSeed * 3 % lookupSeed == 0
                                    ? "" : StringDecoder.decode(14, 53, ""), 110, 2));
                        } catch (Exception lookupError) {
                            int tagSeed = StringDecoder.baseSeed();
                            String tag;
                            if (tagSeed * 3 % tagSeed == 0) {
                                tag = "";
                            } else {
                                tag = StringDecoder.unscramble(109, "");
                            }
                            String tagFlag;
                            int partA;
                            int partB;
                            int partC;
                            int tagStep;
                            // Zero-flag path: partA 113, partB 29, partC 29, shift 113, so
                            // tagOffset = 113 + (29 + (113+29)) = 284 and the tag is unscrambled
                            // with 114 and 284.
                            if (Integer.parseInt("") != 0) {
                                tagFlag = "";
                                partA = 0;
                                partB = 0;
                                partC = 0;
                                tagStep = 4;
                            } else {
                                partA = 113;
                                tagStep = 5;
                                tagFlag = "";
                                partB = 29;
                                partC = 29;
                                shift = 113;
                            }
                            int tagOffset;
                            if (tagStep != 0) {
                                tagOffset = shift + (partB + (partA + partC));
                                tagFlag = "";
                                tagStep = 0;
                            } else {
                                tagStep += 8;
                                tagOffset = 1;
                            }
                            StringBuilder builder;
                            if (Integer.parseInt(tagFlag) != 0) {
                                tagStep += 5;
                                builder = null;
                            } else {
                                tag = StringDecoder.unscramble(tag, 114, tagOffset);
                                builder = new StringBuilder();
                                tagStep += 14;
                            }
                            int messageSeed;
                            int messageFactor;
                            int messageModulus;
                            if (tagStep != 0) {
                                messageSeed = StringDecoder.baseSeed();
                                messageFactor = 2;
                                messageModulus = messageSeed;
                            } else {
                                messageSeed = 1;
                                messageModulus = 1;
                                messageFactor = 1;
                            }
                            String message = messageSeed * messageFactor % messageModulus != 0
                                    ? StringDecoder.unscramble("", 50, 26)
                                    : "";
                            String messageFlag;
                            int base;
                            int count;
                            // Zero-flag path: base 26, count 5, so doubled = 52 and messageShift =
                            // 26+52+13 = 91.
                            if (Integer.parseInt("") != 0) {
                                messageFlag = "";
                                base = 1;
                                count = 6;
                            } else {
                                base = 26;
                                count = 5;
                                messageFlag = "";
                            }
                            int doubled;
                            int messageStep;
                            if (count != 0) {
                                doubled = base + base;
                                messageFlag = "";
                                messageStep = 0;
                            } else {
                                messageStep = count + 11;
                                doubled = 1;
                            }
                            int unit;
                            int messageShift;
                            if (Integer.parseInt(messageFlag) != 0) {
                                messageStep += 13;
                                unit = 1;
                                messageShift = 1;
                            } else {
                                messageShift = base + doubled + 13;
                                messageStep += 5;
                                messageFlag = "";
                                unit = 4;
                            }
                            int twice;
                            int finalStep;
                            // twice = 4+4 = 8, so messageShift becomes 91 + 4 + 8 = 103 before
                            // scaling.
                            if (messageStep != 0) {
                                twice = unit + unit;
                                messageFlag = "";
                                finalStep = 0;
                            } else {
                                finalStep = messageStep + 12;
                                twice = 1;
                            }
                            int scale;
                            if (Integer.parseInt(messageFlag) != 0) {
                                finalStep += 8;
                                scale = 0;
                            } else {
                                messageShift += unit + twice;
                                finalStep += 7;
                                messageFlag = "";
                                scale = 7;
                            }
                            // scale 7 shifted left by 2 is 28, so messageShift becomes 103/28 = 3
                            // under integer division.
                            if (finalStep != 0) {
                                messageShift /= scale << 2;
                                messageFlag = "";
                            }
                            // The lookup exception is appended after the message; this log does
                            // not stop the partial-payment dispatch.
                            Log.e(tag,
                                    (Integer.parseInt(messageFlag) == 0 ? builder.append(StringDecoder.unscramble(message, 44, messageShift)) : builder)
                                    .append(lookupError).toString());
                        }
                    }
                    // Runs whether or not the lookup succeeded, overriding the caller's type with
                    // PartialPayment and passing the map through unchanged.
                    transactionCallback.onProcessed(cardKeys, body, counters, TransactionType.PartialPayment, map, transaction);
                    return;
                }
                // Only branch 0 reaches here; divisor is set so that the tail's division has a
                // definite value.
                payload = body;
                divisor = 1;
            } catch (Exception caught) {
                // The parse failure is kept for the log line, and divisor is assigned before break
                // so the tail can compile.
                error = caught;
                divisor = 1;
                break parsing;
            }
            // The success callback sits in its own try, so an exception it throws also ends in the
            // failure log and an onResponse of -1.
            try {
                transactionCallback.onProcessed(cardKeys, payload, counters, transactionType, map, transaction);
                return;
            } catch (Exception caught) {
                error = caught;
            }
        }
        // Parsing or dispatching failed: log the error and report a failure
        int logSeed = StringDecoder.baseSeed();
        String logTag;
        if (logSeed * 5 % logSeed == 0) {
            logTag = "";
        } else {
            logTag = StringDecoder.decode("", 18);
        }
        String logStepFlag;
        int tagShift;
        int partA;
        int partB;
        int logStep;
        // Zero-flag path: partA 99, tagShift 99, partB 19. With offset 19, tagOffset = 19 +
        // (19+99) = 137, and the tag is unscrambled with 93 and 137+99 = 236.
        if (Integer.parseInt("") != 0) {
            logStepFlag = "";
            tagShift = 19;
            partA = 0;
            partB = 0;
            offset = 0;
            logStep = 6;
        } else {
            partA = 99;
            tagShift = 99;
            logStepFlag = "";
            logStep = 4;
            partB = 19;
        }
        int tagOffset;
        if (logStep != 0) {
            tagOffset = offset + (partB + partA);
            logStepFlag = "";
            logStep = 0;
        } else {
            logStep += 7;
            tagOffset = 1;
        }
        if (Integer.parseInt(logStepFlag) != 0) {
            logStep += 15;
        } else {
            logTag = StringDecoder.unscramble(logTag, 93, tagOffset + tagShift);
            logStep += 10;
            logStepFlag = "";
        }
        StringBuilder builder;
        if (logStep != 0) {
            builder = new StringBuilder();
            logStepFlag = "";
        } else {
            builder = null;
        }
        int modulus;
        int seed;
        int factor;
        if (Integer.parseInt(logStepFlag) != 0) {
            modulus = 1;
            seed = 1;
            factor = 1;
        } else {
            seed = StringDecoder.baseSeed();
            modulus = seed;
            factor = 4;
        }
        String message;
        if (seed * factor % modulus != 0) {
            message = StringDecoder.decode(123, 76, "");
        } else {
            message = "";
        }
        String messageFlag;
        int messageStep;
        int messageShift;
        int unit;
        // Zero-flag path: messageShift 96, unit 4, messageStep 6, so messageShift becomes 96+4+4 =
        // 104.
        if (Integer.parseInt("") != 0) {
            messageFlag = "";
            messageStep = 12;
            messageShift = 1;
            unit = 1;
        } else {
            messageShift = 96;
            messageFlag = "";
            unit = 4;
            messageStep = 6;
        }
        if (messageStep != 0) {
            messageShift += unit + unit;
            messageFlag = "";
        } else {
            stage = messageStep + 12;
        }
        // Stage goes from 0 to 15 and divisor is set to 32, so the message is unscrambled with 35
        // and 104/32 = 3.
        if (Integer.parseInt(messageFlag) != 0) {
            stage += 7;
            flag = messageFlag;
        } else {
            stage += 15;
            divisor = 32;
        }
        if (stage != 0) {
            message = StringDecoder.unscramble(message, 35, messageShift / divisor);
        } else {
            logFlag = flag;
        }
        // logFlag keeps its initial value on this path, so the message and the caught exception
        // are appended and logged.
        Log.e(logTag, (Integer.parseInt(logFlag) == 0 ? builder.append(message).append(error) : builder).toString());
        // Reports the same -1 failure as an unknown response code, with null payloads, so callers
        // cannot tell the two apart from this call.
        transactionCallback.onResponse(null, null, transactionType, -1, transaction);
    }
}
