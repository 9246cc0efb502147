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
import app.sync.TransactionCallback;
import callbacks.BooleanCallback;
import util.StringDecoder;

public class TransactionHandler2 extends TransactionProcessor {

    @Override
    public PinBlock createPinBlock(byte[] panInByte, byte len, JSONObject jsonObject) {
        int seed;
        PinBlockBuilder builder = new PinBlockBuilder(StringDecoder.decrypt(2, 126,
                (seed = StringDecoder.randomA()) * 3 % seed != 0 ? StringDecoder.decode(86, 4, "")
                : ""));
        if (Integer.parseInt("") != 0) {
            len = 1;
        } else {
            builder = builder.pan(panInByte);
        }
        return builder.panLength(len).key(new byte[0]).build();
    }

    @Override
    public JSONObject toJson2() {
        return new JSONObject();
    }

    @Override
    public void applyPayment(PaymentData connection, Transaction2 transaction, BooleanCallback booleanCallback) {
        terminalConnection.process(connection, null, booleanCallback);
    }

    @Override
    public String encodeString(String string) {
        return string;
    }

    @Override
    public JSONObject buildResponseWithData(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction, PaymentData entry) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversalWithData(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction, PaymentData entry) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoidWithData(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction, PaymentData entry) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildPaymentRequest(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction, PaymentData entry) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefundWithData(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction, PaymentData entry) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildSimpleRequest(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildInquiry(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildResponse(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversal(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoid(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefund(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction) {
        return new JSONObject();
    }

    @Override
    public void loadCounters(SharedPreferences preferences, TransactionType transactionType, int[] transactionCount, int[] secondaryCount) {
        if (!TransactionType.isAnnulmentTransaction(transactionType)) {
            SharedPreferences.Editor editor = preferences.edit();
            String text = "";
            String nextText;
            int key;
            int state;
            // derives the key of the encoded preference name
            if (Integer.parseInt("") != 0) {
                state = 11;
                nextText = "";
                key = 1;
            } else {
                state = 3;
                key = 221;
                nextText = "";
            }
            int offset;
            if (state != 0) {
                offset = 16;
                state = 0;
            } else {
                state += 5;
                text = nextText;
                offset = 1;
            }
            int shift;
            int divisor;
            if (Integer.parseInt(text) != 0) {
                state += 10;
                shift = 1;
                divisor = 0;
            } else {
                key += offset;
                state += 13;
                divisor = 17;
                shift = 2;
            }
            int seed;
            if (state != 0) {
                key /= divisor << shift;
                seed = StringDecoder.randomB();
            } else {
                seed = 1;
            }
            editor.putInt(StringDecoder.decrypt(key, seed * 3 % seed == 0 ? "" : StringDecoder.decrypt(125, "")), ++transactionCount[0])
                    .apply();
        }
    }

    @Override
    public void persistCounters(SharedPreferences preferences, TransactionType transactionType, int[] transactionCount, int[] secondaryCount) {
        SharedPreferences.Editor editor = preferences.edit();
        int parsed = Integer.parseInt("");
        int state = 5;
        int seed;
        int modulus;
        int factor;
        if (parsed != 0) {
            seed = 1;
            modulus = 1;
            factor = 1;
        } else {
            seed = StringDecoder.randomC();
            modulus = seed;
            factor = 5;
        }
        String text;
        if (seed * factor % modulus != 0) {
            text = StringDecoder.decode("", 81, 10);
        } else {
            text = "";
        }
        int parsedAgain = Integer.parseInt("");
        int first = 34;
        int second = 99;
        int third;
        if (parsedAgain != 0) {
            state = 13;
            third = 1;
        } else {
            third = 133;
            second = 34;
            first = 99;
        }
        editor.putInt(state != 0 ? StringDecoder.decrypt(text, first + (second + third)) : text, ++secondaryCount[0]).apply();
    }

    @Override
    public void fillResponse(JSONObject jsonObject, final CardKeys cardKeys, Map<String, Object> positiveData, final int[] transactionCounter, final TransactionType transactionType, final TransactionCallback callback, final Transaction2 transaction) {
        String errorText = "";
        int errorKey = 13;
        int errorFactor = 5;
        int errorBase = 10;
        int errorOffset = 0;
        int errorSeed = 1;
        try {
            int dataCheck = StringDecoder.randomD();
            JSONObject data = jsonObject.getJSONObject(StringDecoder.decode(2, dataCheck * 3 % dataCheck == 0 ? "" : StringDecoder.decode("", 42, 17)));
            int stepCheck = StringDecoder.randomD();
            JSONObject step1 = data.getJSONObject(StringDecoder.decode(3, stepCheck * 2 % stepCheck == 0 ? "" : StringDecoder.decrypt("", 72)));
            int statusCheck = StringDecoder.randomD();
            String status = step1.getString(StringDecoder.decode(156, statusCheck * 5 % statusCheck == 0 ? "" : StringDecoder.decrypt("", 54)));
            // maps the status code to a branch
            int hashCode = status.hashCode();
            int i;
            if (hashCode != 48) {
                if (hashCode != 51) {
                    if (hashCode == 52 && status.equals("")) {
                        i = 2;
                    } else {
                        i = -1;
                    }
                } else if (status.equals("")) {
                    i = 1;
                } else {
                    i = -1;
                }
            } else if (status.equals("")) {
                i = 0;
            } else {
                i = -1;
            }
            switch (i) {
                case 0:{
                    errorSeed = 1;
                    callback.onResponse(cardKeys, data, transactionCounter, transactionType, positiveData, transaction);
                    break;
                }
                case 1:{
                    int keyCheck = StringDecoder.randomD();
                    if (positiveData.containsKey(StringDecoder.decode(366, keyCheck * 4 % keyCheck == 0 ? "" : StringDecoder.decrypt(75, 42, "")))) {
                        try {
                            int valueCheck = StringDecoder.randomD();
                            JSONObject json = (JSONObject) positiveData.get(StringDecoder.decode(2, valueCheck * 3 % valueCheck == 0 ? "" : StringDecoder.decode("", 124)));
                        } catch (Exception e) {
                            int tagBase;
                            String tagText;
                            int tagState;
                            if (Integer.parseInt("") != 0) {
                                tagBase = 1;
                                tagText = "";
                                tagState = 4;
                            } else {
                                tagBase = 40;
                                tagState = 15;
                                tagText = "";
                            }
                            int tagKey;
                            int tagDivisor;
                            if (tagState != 0) {
                                tagKey = tagBase + 10;
                                tagText = "";
                                tagState = 0;
                                tagDivisor = 4;
                            } else {
                                tagState += 6;
                                tagKey = 1;
                                tagDivisor = 1;
                            }
                            if (Integer.parseInt(tagText) != 0) {
                                tagState += 11;
                            } else {
                                tagDivisor += tagDivisor + tagDivisor;
                                tagState += 6;
                                tagText = "";
                            }
                            int tagShift;
                            if (tagState != 0) {
                                tagKey += tagDivisor;
                                tagShift = 2;
                                tagText = "";
                                tagDivisor = 5;
                            } else {
                                tagShift = 1;
                            }
                            if (Integer.parseInt(tagText) == 0) {
                                tagKey /= tagDivisor << tagShift;
                                tagDivisor = StringDecoder.randomD();
                            }
                            String tag = StringDecoder.decode(tagKey, tagDivisor * 5 % tagDivisor != 0 ? StringDecoder.decrypt(13, "") : "");
                            int messageState;
                            StringBuilder builder;
                            String messageText;
                            if (Integer.parseInt("") != 0) {
                                messageText = "";
                                messageState = 4;
                                builder = null;
                            } else {
                                builder = new StringBuilder();
                                messageText = "";
                                messageState = 11;
                            }
                            int first;
                            int second;
                            int third;
                            int fourth;
                            int nextState;
                            if (messageState != 0) {
                                first = 22;
                                second = 22;
                                third = 76;
                                fourth = 76;
                                messageText = "";
                                nextState = 0;
                            } else {
                                second = 0;
                                third = 0;
                                fourth = 0;
                                nextState = messageState + 14;
                                first = 0;
                            }
                            int messageKey;
                            if (Integer.parseInt(messageText) != 0) {
                                nextState += 14;
                                messageKey = 1;
                                second = 0;
                            } else {
                                messageKey = third + (first + fourth);
                                nextState += 9;
                            }
                            int messageSeed;
                            if (nextState != 0) {
                                messageKey += second;
                                messageSeed = StringDecoder.randomD();
                            } else {
                                messageSeed = 1;
                            }
                            String message = StringDecoder.decode(messageKey, messageSeed * 4 % messageSeed == 0 ? "" : StringDecoder.decrypt(111, 111, ""));
                            Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(message).append(e) : builder).toString());
                        }
                    }
                    callback.onResponse(cardKeys, data, transactionCounter, TransactionType.PartialPayment, positiveData, transaction);
                    break;
                }
                case 2:{
                    callback.onComplete(cardKeys, data, transactionCounter, transactionType);
                    break;
                }
                default:{
                    int extra = 4;
                    int parsed = Integer.parseInt("");
                    int first = 29;
                    int second = 60;
                    String tagText;
                    int tagState;
                    int third;
                    int fourth;
                    if (parsed != 0) {
                        tagText = "";
                        tagState = 8;
                        third = 0;
                        fourth = 0;
                    } else {
                        third = 29;
                        fourth = 60;
                        tagText = "";
                        tagState = 11;
                        first = 60;
                        second = 29;
                    }
                    int tagKey;
                    if (tagState != 0) {
                        tagKey = first + (second + (third + fourth));
                        tagText = "";
                    } else {
                        tagKey = 1;
                    }
                    int tagSeed;
                    int tagModulus;
                    int tagFactor;
                    if (Integer.parseInt(tagText) != 0) {
                        tagSeed = 1;
                        tagModulus = 1;
                        tagFactor = 1;
                    } else {
                        tagSeed = StringDecoder.randomD();
                        tagModulus = tagSeed;
                        tagFactor = 2;
                    }
                    String tag = StringDecoder.decode(tagKey, tagSeed * tagFactor % tagModulus == 0 ? "" : StringDecoder.decrypt("", 85));
                    String messageText;
                    int messageState;
                    StringBuilder builder;
                    if (Integer.parseInt("") != 0) {
                        messageText = "";
                        messageState = 14;
                        builder = null;
                    } else {
                        builder = new StringBuilder();
                        messageState = 3;
                        messageText = "";
                    }
                    int shift;
                    int addend;
                    int shifted;
                    if (messageState != 0) {
                        shift = 2;
                        messageText = "";
                        addend = 10;
                        shifted = 10;
                        messageState = 0;
                    } else {
                        messageState += 6;
                        shift = 1;
                        addend = 0;
                        shifted = 0;
                    }
                    int messageKey;
                    if (Integer.parseInt(messageText) != 0) {
                        messageState += 4;
                        extra = 1;
                        messageKey = 1;
                    } else {
                        messageKey = addend + (shifted << shift);
                        messageState += 2;
                        messageText = "";
                    }
                    int nextState;
                    if (messageState != 0) {
                        messageKey += extra + extra;
                        messageText = "";
                        nextState = 0;
                    } else {
                        nextState = messageState + 10;
                    }
                    int finalState;
                    int divisor;
                    if (Integer.parseInt(messageText) != 0) {
                        finalState = nextState + 14;
                        divisor = 1;
                    } else {
                        finalState = nextState + 13;
                        divisor = 10;
                    }
                    int messageSeed;
                    if (finalState != 0) {
                        messageKey /= divisor;
                        messageSeed = StringDecoder.randomD();
                        divisor = messageSeed;
                    } else {
                        messageSeed = 1;
                    }
                    String message = StringDecoder.decode(messageKey, messageSeed * 3 % divisor == 0 ? "" : StringDecoder.decrypt("", 97, 103));
                    Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(message).append(status) : builder).toString());
                    callback.onError(null, null, transactionType, -1, transaction);
                }
            }
        } catch (Exception e) {
            int tagBase;
            int tagOffset;
            if (Integer.parseInt("") != 0) {
                tagBase = 0;
                tagOffset = 1;
            } else {
                tagBase = 86;
                tagOffset = 94;
                errorKey = 10;
            }
            int tagSeed;
            int tagKey;
            if (errorKey != 0) {
                tagSeed = StringDecoder.randomD();
                tagKey = tagBase + tagOffset + 8;
            } else {
                tagKey = 1;
                tagSeed = 1;
            }
            String tag = StringDecoder.decode(tagKey, tagSeed * 4 % tagSeed == 0 ? "" : StringDecoder.decode("", 96, 116));
            int state;
            StringBuilder builder;
            if (Integer.parseInt("") != 0) {
                errorText = "";
                state = 10;
                builder = null;
            } else {
                builder = new StringBuilder();
                state = 2;
            }
            int first;
            int second;
            if (state != 0) {
                first = 36;
                second = 36;
                errorText = "";
                state = 0;
                errorOffset = 10;
            } else {
                state += 9;
                first = 0;
                second = 0;
                errorBase = 0;
            }
            int messageKey;
            if (Integer.parseInt(errorText) != 0) {
                state += 11;
                messageKey = 1;
            } else {
                messageKey = errorBase + (first + (errorOffset + second));
                state += 6;
            }
            int messageSeed;
            if (state != 0) {
                messageSeed = StringDecoder.randomD();
                errorSeed = messageSeed;
            } else {
                messageSeed = 1;
                errorFactor = 1;
            }
            String message = StringDecoder.decode(messageKey, errorSeed * errorFactor % messageSeed != 0 ? StringDecoder.decode("", 62) : "");
            Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(message).append(e) : builder).toString());
            callback.onError(null, null, transactionType, -1, transaction);
        }
    }

    @Override
    public JSONObject buildWithJson(int version, int enc, HashMap<String, String> positiveData, Transaction2 transaction, JSONObject jsonObject) {
        return null;
    }
}
