/*
 * Supplies a payment processor whose request and response builders return fixed results, and whose
 * real work is in the counter, payment and response methods. The persistCounters and loadCounters
 * methods increment the first slot of a caller-supplied int array and store the new value in
 * SharedPreferences under a key built by StringDecoder from locally computed offsets and masks.
 * The applyPayment method hands the payment to the inherited terminalConnection. The fillResponse
 * method reads a response code out of nested JSON, picks one of four paths from it, and reports
 * the outcome through one of the DccPaymentProcessor.TransactionCallback methods. Any exception on
 * the way ends in an error log and onResponse with status -1.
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

public class PaymentProcessor extends TransactionProcessor {
    /**
     * Returns its input unchanged, so callers get back the same String reference with no encoding
     * applied.
     */
    @Override
    public String encodeString(String json) {
        return json;
    }

    @Override
    public PinBlock createPinBlock(byte[] pin, byte len, JSONObject track2) {
        // guard holds the StringDecoder.guardValue() result only to pick the builder's constructor
        // argument below; guard * 4 % guard is zero for small nonzero values such as 3 (12 % 3),
        // which selects the empty-string argument.
        int guard;
        PinBlockBuilder builder = new PinBlockBuilder(StringDecoder.decode(136, 113,
                (guard = StringDecoder.guardValue()) * 4 % guard == 0 ? ""
                : StringDecoder.decode(89, 58, "")));
        // Only one branch sets the builder's PAN, from the pin bytes; the other forces the length
        // to 1 and leaves the PAN unset before build().
        if (Integer.parseInt("") != 0) {
            len = 1;
        } else {
            builder = builder.pan(pin);
        }
        // The block is built with the length from len (or 1) and an empty key array, so build()
        // receives no key bytes.
        return builder.panLength(len).key(new byte[0]).build();
    }

    /**
     * Returns a new empty JSONObject regardless of its arguments; none of the parameters are read.
     */
    @Override
    public JSONObject buildPaymentRequest(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    /**
     * Unlike the sibling builders this one returns null, so callers must null-check before using
     * the result.
     */
    @Override
    public JSONObject buildJsonRequest(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction, JSONObject applicationData) {
        return null;
    }

    /**
     * Every remaining builder below returns a fresh, empty JSONObject and ignores its inputs, so
     * callers always get an object they can add fields to.
     */
    @Override
    public JSONObject buildResponseWithData(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildSimpleRequest(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversalWithData(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoidWithData(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefundWithData(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildInquiry(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponse(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversal(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoid(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefund(int terminalID, int processingCode, HashMap<String, String> additionalData, Transaction2 transaction) {
        return new JSONObject();
    }

    /**
     * Ignores transactionType and pansMap; it only bumps cardHoldersMap[0], and the pre-increment
     * writes the new count back into the caller's array before it is saved.
     */
    @Override
    public void persistCounters(SharedPreferences prefs, TransactionType transactionType, int[] pansMap, int[] cardHoldersMap) {
        // The preference key is decoded from the values computed below.
        SharedPreferences.Editor editor = prefs.edit();
        String skipText = "";
        int skip = Integer.parseInt("");
        int state = 4;
        int guard;
        int divisor;
        int factor;
        // When skip parses to nonzero, all three are set to 1; otherwise guard and divisor share
        // the baseValue() result and factor is 4, and the prefix test below compares guard * 4
        // against guard.
        if (skip != 0) {
            guard = 1;
            divisor = 1;
            factor = 1;
        } else {
            guard = StringDecoder.baseValue();
            divisor = guard;
            factor = 4;
        }
        // prefix is empty when guard * factor divides evenly by divisor, as with guard 5 (20 % 5
        // == 0); only a nonzero remainder makes it decode a string instead.
        String prefix = guard * factor % divisor != 0 ? StringDecoder.decode("", 96, 1)
                : "";
        String stepText;
        int first;
        int second;
        int offset;
        // On the zero path the key offset is assembled from 210, 4 and 4, and state becomes 11 so
        // the next block takes its first branch.
        if (Integer.parseInt("") != 0) {
            stepText = "";
            first = 1;
            second = 1;
            offset = 1;
        } else {
            stepText = "";
            offset = 210;
            first = 4;
            state = 11;
            second = 4;
        }
        int shift;
        // With state 11, offset becomes 210 + 4 + 4 = 218 and shift is 10; the state 0 branch
        // would instead copy stepText into skipText.
        if (state != 0) {
            offset += first + second;
            shift = 10;
        } else {
            skipText = stepText;
            shift = 0;
        }
        // When skipText parses to zero the key offset is 218 / (10 << 2) = 218 / 40 = 5; otherwise
        // the raw 218 is passed to StringDecoder.decode with the prefix.
        editor.putInt(StringDecoder.decode(prefix, Integer.parseInt(skipText) == 0 ? offset / (shift << 2) : offset), ++cardHoldersMap[0]).apply();
    }

    /**
     * Mirrors persistCounters but bumps pansMap[0] instead, leaving cardHoldersMap untouched.
     */
    @Override
    public void loadCounters(SharedPreferences prefs, TransactionType transactionType, int[] pansMap, int[] cardHoldersMap) {
        // Annulment transactions leave the counter and the stored preference untouched.
        if (TransactionType.isAnnulmentTransaction(transactionType)) {
            return;
        }
        // The preference key is decoded from the values computed below.
        SharedPreferences.Editor editor = prefs.edit();
        String skipText = "";
        int skip = Integer.parseInt("");
        int shift = 2;
        int guard;
        int divisor;
        int factor;
        // As in persistCounters, the guard trio is either all ones or checkValue() shared by guard
        // and divisor with factor 2.
        if (skip != 0) {
            guard = 1;
            divisor = 1;
            factor = 1;
        } else {
            guard = StringDecoder.checkValue();
            divisor = guard;
            factor = 2;
        }
        // prefix is empty when guard * 2 is divisible by guard (for example 7: 14 % 7 == 0);
        // otherwise a decoded string is used.
        String prefix = guard * factor % divisor == 0 ? ""
                : StringDecoder.decode("", 125, 28);
        int skipOffset = Integer.parseInt("");
        int mask = 9;
        int offset;
        int base;
        String stepText;
        int state;
        // The zero path seeds base 9, offset 18 and state 15; the steps below then fold these into
        // the final key offset.
        if (skipOffset != 0) {
            state = 13;
            stepText = "";
            offset = 1;
            base = 0;
        } else {
            stepText = "";
            base = 9;
            offset = 18;
            state = 15;
        }
        int addend;
        // With state 15, addend = 9 << 2 = 36 and state is reset to 0.
        if (state != 0) {
            addend = base << 2;
            stepText = "";
            state = 0;
        } else {
            state += 12;
            addend = 1;
        }
        int extra;
        // On the zero path offset grows to 18 + 36 = 54, state becomes 3, and extra and addend are
        // both set to 4.
        if (Integer.parseInt(stepText) != 0) {
            state += 7;
            extra = 1;
        } else {
            offset += addend;
            state += 3;
            extra = 4;
            stepText = "";
            addend = 4;
        }
        // With state 3, addend = 4 + 4 + 4 = 12 and state drops back to 0; the other branch only
        // hands stepText to skipText.
        if (state != 0) {
            addend = addend + extra + extra;
            state = 0;
        } else {
            state += 6;
            skipText = stepText;
        }
        int finalState;
        // When skipText parses to zero, offset becomes 54 + 12 = 66 and finalState is 0 + 9 = 9.
        if (Integer.parseInt(skipText) != 0) {
            finalState = state + 9;
            shift = 1;
            mask = 0;
        } else {
            offset += addend;
            finalState = state + 9;
        }
        // Because finalState is 9, offset = 66 / (9 << 2) = 66 / 36 = 1, and mask switches to 102
        // for the key below.
        if (finalState != 0) {
            offset /= mask << shift;
            mask = 102;
        }
        // On the traced path the key is decoded from (prefix, 1, 102), and pansMap[0] is
        // pre-incremented so the caller's array and the stored value match.
        editor.putInt(StringDecoder.decode(prefix, offset, mask), ++pansMap[0]).apply();
    }

    /**
     * Returns an empty JSONObject and reads no state.
     */
    @Override
    public JSONObject toJson2(){
        return new JSONObject();
    }
    @Override
    public void applyPayment(PaymentData paymentData, Transaction2 transaction, BooleanCallback paymentCallback) {
        // Passes the payment data to the inherited terminalConnection with null as the second
        // argument; the transaction argument is not forwarded, and the callback receives the
        // outcome.
        terminalConnection.applyPayment(paymentData, null, paymentCallback);
    }

    @Override
    public void fillResponse(JSONObject responseJson, CardKeys cardKeys, Map<String, Object> hostResponse, int[] transactionsMap, TransactionType transactionType, DccPaymentProcessor.TransactionCallback callback, Transaction2 transaction) {
        // The tail* variables and the two skip strings are declared before the labelled block
        // because the shared error-logging code after it reads them on every failure path.
        String skipText = "";
        String logSkipText = "";
        int tailAddend = 26;
        int tailDivisor = 3;
        int tailState = 15;
        int tailIncrement = 4;
        int tailMask = 0;
        Exception error;
        int divisorExtra;
        int tailOffset;
        // The labelled block separates success from failure: every normal outcome returns from
        // inside it, and leaving it through break or a caught exception falls through to the error
        // log and onResponse at the end.
        failure: {
            JSONObject applicationData;
            // The three reads descend responseJson, then a nested object, then a string; a missing
            // key makes getJSONObject or getString throw, which the catch below turns into the
            // failure path.
            try {
                int guard = StringDecoder.checkValue();
                applicationData = responseJson.getJSONObject(StringDecoder.decode(guard * 3 % guard != 0
                        ? StringDecoder.decode(126, "") : "", 116, 110));
                int headerGuard = StringDecoder.checkValue();
                JSONObject header = applicationData.getJSONObject(StringDecoder.decode(headerGuard * 5 % headerGuard != 0
                        ? StringDecoder.unscramble("", 69, 2) : "",
                        2, 66));
                int codeGuard = StringDecoder.checkValue();
                String responseCode = header.getString(StringDecoder.decode(codeGuard * 5 % codeGuard != 0
                        ? StringDecoder.decode(56, 32, "") : "", 2, 95));
                // Pick a branch from the response code's hash and value.
                int hashCode = responseCode.hashCode();
                int branch;
                // Branch values: 0 goes on to onComplete after the try, 1 handles the hostResponse
                // entry and calls onDccAccepted, 2 calls handleResponse, and -1 (any unmatched
                // code) logs and reports failure; the hash test only narrows the candidates before
                // equals confirms the match.
                if (hashCode != 48) {
                    if (hashCode != 51) {
                        if (hashCode == 52 && responseCode.equals("")) {
                            branch = 2;
                        } else {
                            branch = -1;
                        }
                    } else if (responseCode.equals("")) {
                        branch = 1;
                    } else {
                        branch = -1;
                    }
                } else if (responseCode.equals("")) {
                    branch = 0;
                } else {
                    branch = -1;
                }
                if (branch != 0) {
                    int logBase = 50;
                    int logState = 14;
                    if (branch != 1) {
                        if (branch != 2) {
                            // The unmatched-code path builds a log tag and message; with tagBase
                            // 118 and state 11 the tag is decoded with offset 118 + 52 = 170 and
                            // mask 43.
                            int tagGuard = StringDecoder.checkValue();
                            String tag;
                            if (tagGuard * 5 % tagGuard != 0) {
                                tag = StringDecoder.unscramble(93, "");
                            } else {
                                tag = "";
                            }
                            int tagBase;
                            String stepText;
                            int state;
                            if (Integer.parseInt("") != 0) {
                                state = 13;
                                tagBase = 1;
                                stepText = "";
                            } else {
                                tagBase = 118;
                                stepText = "";
                                state = 11;
                            }
                            int tagMask;
                            int tagOffset;
                            if (state != 0) {
                                tagMask = 43;
                                tagOffset = tagBase + 52;
                                stepText = "";
                                state = 0;
                            } else {
                                state += 15;
                                tagOffset = 1;
                                tagMask = 0;
                            }
                            StringBuilder builder;
                            if (Integer.parseInt(stepText) != 0) {
                                state += 9;
                                builder = null;
                            } else {
                                tag = StringDecoder.decode(tag, tagOffset, tagMask);
                                builder = new StringBuilder();
                                state += 7;
                            }
                            int messageGuard;
                            int factor;
                            int divisor;
                            // state is 7 here after the += 7 above, so messageGuard comes from
                            // checkValue() with factor 2 and message stays empty when the product
                            // divides evenly.
                            if (state != 0) {
                                messageGuard = StringDecoder.checkValue();
                                factor = 2;
                                divisor = messageGuard;
                            } else {
                                messageGuard = 1;
                                divisor = 1;
                                factor = 1;
                            }
                            String message;
                            if (messageGuard * factor % divisor == 0) {
                                message = "";
                            } else {
                                message = StringDecoder.unscramble("", 37);
                            }
                            int skip = Integer.parseInt("");
                            int messageAddend = 41;
                            int messageBase;
                            String messageStepText;
                            // On the zero path logState is set to 7 and messageBase to 91, while
                            // logBase stays 50 and messageAddend stays 41.
                            if (skip != 0) {
                                messageBase = 1;
                                messageStepText = "";
                                logBase = 41;
                                messageAddend = 50;
                            } else {
                                logState = 7;
                                messageStepText = "";
                                messageBase = 91;
                            }
                            int messageOffset;
                            // messageOffset = 50 + (91 + 41) = 182 and logState resets to 0, then
                            // becomes 2 once the message is decoded with mask 67.
                            if (logState != 0) {
                                messageOffset = logBase + (messageBase + messageAddend);
                                messageStepText = "";
                                logState = 0;
                            } else {
                                logState += 15;
                                messageOffset = 1;
                            }
                            if (Integer.parseInt(messageStepText) != 0) {
                                logState += 8;
                            } else {
                                message = StringDecoder.decode(message, messageOffset, 67);
                                logState += 2;
                            }
                            // With logState 2 the log text is the decoded message followed by the
                            // response code; afterwards the callback gets null data and status -1,
                            // and the method returns without reaching onComplete.
                            Log.e(tag, (logState != 0 ? builder.append(message).append(responseCode) : builder).toString());
                            callback.onResponse(null, null, transactionType, -1, transaction);
                            return;
                        }
                        // Branch 2 passes the parsed application data to handleResponse; an
                        // exception thrown by the callback is caught by the outer catch and ends
                        // in the failure log.
                        callback.handleResponse(cardKeys, applicationData, transactionsMap, transactionType);
                        return;
                    }
                    // Branch 1 looks for a specific entry in hostResponse; whether or not it is
                    // present, the flow ends in onDccAccepted below.
                    int hostGuard = StringDecoder.checkValue();
                    if (hostResponse.containsKey(StringDecoder.decode(hostGuard * 2 % hostGuard == 0 ? ""
                            : StringDecoder.decode("", 54, 22), 304, 125))) {
                        try {
                            int keyGuard = StringDecoder.checkValue();
                            // If the stored value is not a JSONObject the cast throws, and the
                            // inner catch logs it instead of letting it reach the outer failure
                            // path.
                            JSONObject errorData = (JSONObject) hostResponse.get(StringDecoder.decode(keyGuard * 4 % keyGuard == 0
                                    ? "" : StringDecoder.unscramble(50, 37, ""), 210, 5));
                        } catch (Exception castError) {
                            int tagGuard = StringDecoder.checkValue();
                            String tag;
                            if (tagGuard * 2 % tagGuard != 0) {
                                tag = StringDecoder.decode("", 92, 26);
                            } else {
                                tag = "";
                            }
                            int skip = Integer.parseInt("");
                            int messageMask = 6;
                            int tagOffset;
                            int state;
                            String stepText;
                            if (skip != 0) {
                                tagOffset = 1;
                                stepText = "";
                                state = 11;
                            } else {
                                // On the zero path tagOffset starts at 27 and state at 6, so the
                                // next block takes addend 4 and resets tagState to 0.
                                tagOffset = 27;
                                state = 6;
                                stepText = "";
                            }
                            int addend;
                            int tagState;
                            if (state != 0) {
                                stepText = "";
                                addend = 4;
                                tagState = 0;
                            } else {
                                tagState = state + 9;
                                addend = 1;
                            }
                            int extra;
                            if (Integer.parseInt(stepText) != 0) {
                                tagState += 14;
                                extra = 1;
                            } else {
                                // tagOffset becomes 27 + 4 = 31 and tagState 10; addend and extra
                                // are then both set to 3.
                                tagOffset += addend;
                                tagState += 10;
                                stepText = "";
                                addend = 3;
                                extra = 3;
                            }
                            int tagMask;
                            // With tagState 10, tagOffset = 31 / (3 + 3) = 5, giving a tag decoded
                            // with offset 5 and mask 28.
                            if (tagState != 0) {
                                tagOffset /= addend + extra;
                                tagMask = 28;
                                stepText = "";
                                tagState = 0;
                            } else {
                                tagState += 14;
                                tagMask = 0;
                            }
                            StringBuilder builder;
                            if (Integer.parseInt(stepText) != 0) {
                                tagState += 5;
                                builder = null;
                            } else {
                                tag = StringDecoder.decode(tag, tagOffset, tagMask);
                                builder = new StringBuilder();
                                tagState += 3;
                            }
                            int messageGuard;
                            int divisor;
                            int factor;
                            if (tagState != 0) {
                                messageGuard = StringDecoder.checkValue();
                                divisor = messageGuard;
                                factor = 4;
                            } else {
                                messageGuard = 1;
                                divisor = 1;
                                factor = 1;
                            }
                            String message = messageGuard * factor % divisor != 0 ? StringDecoder.decode(75, 93, "")
                                    : "";
                            int messageOffset;
                            int first;
                            int second;
                            String messageStepText;
                            int messageState;
                            if (Integer.parseInt("") != 0) {
                                messageOffset = 1;
                                first = 1;
                                second = 1;
                                messageStepText = "";
                                messageState = 9;
                            } else {
                                // The message offset starts at 24, and first and second (3 each)
                                // raise it to 30 in the next block.
                                messageOffset = 24;
                                messageState = 5;
                                messageStepText = "";
                                first = 3;
                                second = 3;
                            }
                            if (messageState != 0) {
                                messageOffset += first + second;
                                messageStepText = "";
                                messageState = 0;
                            } else {
                                messageState += 14;
                                messageMask = 0;
                            }
                            int doubled;
                            if (Integer.parseInt(messageStepText) != 0) {
                                messageState += 15;
                                doubled = 1;
                            } else {
                                // doubled = 6 + 6 = 12, so the division below gives 30 / (6 + 12)
                                // = 1, and the mask then switches to 82.
                                doubled = messageMask + messageMask;
                                messageState += 4;
                                messageStepText = "";
                            }
                            if (messageState != 0) {
                                messageOffset /= messageMask + doubled;
                                messageMask = 82;
                                messageStepText = "";
                            }
                            // The logged text is the decoded message followed by the caught
                            // exception's toString().
                            Log.e(tag,
                                    (Integer.parseInt(messageStepText) == 0 ? builder.append(StringDecoder.decode(message, messageOffset, messageMask)) : builder)
                                    .append(castError).toString());
                        }
                    }
                    // The DCC path always reports TransactionType.PartialPayment, not the incoming
                    // transactionType, and passes hostResponse through with a null last argument.
                    callback.onDccAccepted(cardKeys, applicationData, transactionsMap, TransactionType.PartialPayment, hostResponse, null);
                    return;
                }
                // Branch 0 reaches here; divisorExtra and tailOffset are assigned on both this
                // path and the catch so they are definitely set before the shared tail code reads
                // them.
                divisorExtra = 1;
                tailOffset = 5;
            } catch (Exception caught) {
                error = caught;
                divisorExtra = 1;
                tailOffset = 5;
                break failure;
            }
            try {
                // A failure inside onComplete is also caught and routed to the same error log and
                // -1 report.
                callback.onComplete(cardKeys, applicationData, transactionsMap, transactionType, hostResponse, transaction);
                return;
            } catch (Exception caught) {
                error = caught;
            }
        }
        int tagGuard = StringDecoder.checkValue();
        String tag;
        if (tagGuard * 4 % tagGuard == 0) {
            tag = "";
        } else {
            tag = StringDecoder.unscramble("", 46, 33);
        }
        String stepText;
        int tagBase;
        int state;
        int tagExtra;
        // On the zero path tailAddend is overwritten from 26 to 126, so the tag offset becomes 152
        // + 26 + 126 = 304, decoded with mask 18.
        if (Integer.parseInt("") != 0) {
            stepText = "";
            tagBase = 1;
            state = 15;
            tagExtra = 126;
        } else {
            tagBase = 152;
            stepText = "";
            tagExtra = 26;
            tailAddend = 126;
            state = 11;
        }
        int tagOffset;
        if (state != 0) {
            tagOffset = tagBase + tagExtra + tailAddend;
            stepText = "";
            state = 0;
        } else {
            state += 15;
            tagOffset = 1;
        }
        if (Integer.parseInt(stepText) != 0) {
            state += 5;
        } else {
            tag = StringDecoder.decode(tag, tagOffset, 18);
            state += 10;
            stepText = "";
        }
        StringBuilder builder;
        if (state != 0) {
            builder = new StringBuilder();
            stepText = "";
        } else {
            builder = null;
        }
        int factor;
        int divisor;
        int messageGuard;
        if (Integer.parseInt(stepText) != 0) {
            factor = 1;
            divisor = 1;
            messageGuard = 1;
        } else {
            messageGuard = StringDecoder.checkValue();
            divisor = messageGuard;
            factor = 4;
        }
        String message = messageGuard * factor % divisor != 0 ? StringDecoder.unscramble(23, 91, "")
                : "";
        String messageStepText;
        // The message offset path starts from tailOffset 15 and tailState 3, so the next block
        // resets tailState to 0 and keeps tailIncrement at 4.
        if (Integer.parseInt("") != 0) {
            messageStepText = "";
        } else {
            messageStepText = "";
            tailOffset = 15;
            tailState = 3;
        }
        if (tailState != 0) {
            messageStepText = "";
            tailState = 0;
        } else {
            tailState += 10;
            tailIncrement = 1;
        }
        if (Integer.parseInt(messageStepText) != 0) {
            tailState += 9;
            skipText = messageStepText;
            tailDivisor = tailIncrement;
        } else {
            // tailOffset = 15 + 4 = 19 and divisorExtra is set to 3, with tailState becoming 9.
            tailOffset += tailIncrement;
            tailState += 9;
            divisorExtra = 3;
        }
        // With tailState 9, tailOffset = 19 / (3 + 3) = 3 and the mask becomes 117 for the decoded
        // message.
        if (tailState != 0) {
            tailOffset /= tailDivisor + divisorExtra;
            tailMask = 117;
        } else {
            logSkipText = skipText;
        }
        // The error is logged after the decoded message, and the callback then receives null data
        // with status -1, the same failure report the unmatched-code path sends.
        Log.e(tag,
                (Integer.parseInt(logSkipText) == 0 ? builder.append(StringDecoder.decode(message, tailOffset, tailMask)) : builder).append(error).toString());
        callback.onResponse(null, null, transactionType, -1, transaction);
    }

}
