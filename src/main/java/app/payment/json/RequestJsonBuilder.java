/*
 * Supplies the request-building and counter hooks of a PinOnGlassProcessor for one payment flow,
 * where most builders return an empty JSONObject and the real work sits in buildReversal,
 * buildResponseWithData and fillResponse. The two builders read the caller's string map, the card
 * brand and the transaction date, and shared helpers (formatDateStamp, StringDecoder) supply the
 * stamps and fixed texts. fillResponse reads a server reply and hands it to exactly one
 * TransactionCallback method. The counter hooks change the caller's int arrays in place and write
 * the new value to SharedPreferences, so the caller's array and the stored value stay equal.
 */
package app.payment.json;

import app.sync.DccPaymentProcessor;

import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.Brand;
import com.zaldefen.taponphone.Enums.TransactionType;

import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.payment.handler.TransactionProcessor;
import callbacks.BooleanCallback;
import app.util.StringDecoder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestJsonBuilder extends PinOnGlassProcessor {

    @Override
    public void applyPayment(PaymentData paymentData, Transaction2 transactionData, BooleanCallback booleanCallback) {
        // Passes null in place of transactionData, so the terminal connection never receives this
        // Transaction2, and the outcome reaches the caller only through booleanCallback.
        TransactionProcessor.terminalConnection.applyPayment(paymentData, null, booleanCallback);
    }

    @Override
    public JSONObject buildJsonRequest(int transactionType, int length, HashMap<String, String> data, Transaction2 transactionData, JSONObject request) {
        // Returns null rather than an empty object, so any caller of this hook must check the
        // result before using it.
        return null;
    }

    @Override
    public JSONObject buildResponse(int originalType, int transactionType, HashMap<String, String> jsonData, Transaction2 transactionData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversalWithData(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildVoidWithData(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefundWithData(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildInquiry(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData) {
        return new JSONObject();
    }

    /**
     * Builds the prefix from three parts: the last digit of the year, the day of the year
     * formatted by one decoded pattern, and the hour of day formatted by another. The caller's
     * stamp goes last, so for a year ending in 7 the result starts with "7".
     */
    public static String formatDateStamp(String stamp) {
        Calendar calendar = Calendar.getInstance();
        // The modulo by 10 keeps only the last year digit (0 to 9), so this part is always one
        // character.
        Integer derivedYear = calendar.get(Calendar.YEAR) % 10;
        // The year and day come from the default time zone, but the hour below comes from a
        // separately named zone.
        Integer uniqueBlock = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String copyrightResponse = "";
        String timeZone = StringDecoder.decode(copyrightResponse, 4, 118);
        // If TimeZone.getTimeZone does not recognize the decoded ID, it returns GMT, so the hour
        // is then GMT-based.
        Calendar deviceTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        int currentHour = deviceTimeCalendar.get(Calendar.HOUR_OF_DAY);
        StringBuilder dateStamp = new StringBuilder()
                .append(derivedYear)
                .append(String.format(StringDecoder.decode(copyrightResponse, 4, 45), uniqueBlock))
                .append(String.format(StringDecoder.decode(copyrightResponse, 178, 31), currentHour))
                .append(stamp);
        return dateStamp.toString();
    }

    @Override
    public JSONObject buildPaymentRequest(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData, PaymentData paymentData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildReversal(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData) {
        JSONObject reversalRequest = new JSONObject();
        Gson gson = new Gson();
        // Any JSONException thrown while filling the object makes the method return null, so
        // callers never receive a half-built reversal.
        try {
            reversalRequest.put(StringDecoder.decode(5, ""), StringDecoder.decode(42, "'()*+,"));
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(2, ""));
            String zone = StringDecoder.decode(2, "");
            sdf.setTimeZone(TimeZone.getTimeZone(zone));
            String date111 = sdf.format(transactionData.getTransactionDate());
            // No time zone is set on this formatter, so this value uses the device default zone.
            // The second and third fields below and the signature all reuse this same string.
            String RequestDate2 = new SimpleDateFormat(StringDecoder.decode(316, "")).format(transactionData.getTransactionDate());
            reversalRequest.put(StringDecoder.decode(130, ""), date111);
            reversalRequest.put(StringDecoder.decode(1, ""), String.format(StringDecoder.decode(2, ""), currentCounter));
            SimpleDateFormat sdf2 = new SimpleDateFormat(StringDecoder.decode(5, ""));
            String zone2 = StringDecoder.decode(152, "");
            sdf2.setTimeZone(TimeZone.getTimeZone(zone2));
            String date222 = sdf2.format(transactionData.getTransactionDate());
            // JSONObject.put replaces an earlier value stored under the same key, so if two
            // decoded keys turn out equal, the later put wins.
            reversalRequest.put(StringDecoder.decode(1, ""), date222);
            reversalRequest.put(StringDecoder.decode(3, ""), RequestDate2);
            reversalRequest.put(StringDecoder.decode(104, ""), RequestDate2);
            // The optional field is added only when the map contains the checked key. The key that
            // is tested and the key that is read are decoded separately.
            if (jsonData.containsKey(StringDecoder.decode(4, ""))) {
                reversalRequest.put(StringDecoder.decode(144, ""), jsonData.get(StringDecoder.decode(310, "")));
            }
            reversalRequest.put(StringDecoder.decode(152, ""), StringDecoder.decode(252, ""));
            // The brand must be a numeric string. A missing or non-numeric value makes parseInt
            // throw NumberFormatException, which the JSONException handler does not catch, so it
            // reaches the caller.
            int MAC = Integer.parseInt(jsonData.get(StringDecoder.decode(2, "")));
            if (MAC == Brand.MASTERCARD.getValue()) {
                reversalRequest.put(StringDecoder.decode(2, ""), StringDecoder.decode(2, ""));
            } else {
                reversalRequest.put(StringDecoder.decode(5, ""), StringDecoder.decode(3, ""));
            }
            reversalRequest.put(StringDecoder.decode(210, ""), StringDecoder.decode(252, ""));
            reversalRequest.put(StringDecoder.decode(5, ""), StringDecoder.decode(308, ""));
            // The counter is formatted first and then passed as the stamp, so this field carries
            // the year digit, day and hour followed by the counter.
            reversalRequest.put(StringDecoder.decode(242, ""), formatDateStamp(String.format(StringDecoder.decode(1, ""), currentCounter)));
            if (jsonData.containsKey(StringDecoder.decode(182, ""))) {
                reversalRequest.put(StringDecoder.decode(266, ""), jsonData.get(StringDecoder.decode(2, "")));
            }
            String subLine1 = StringDecoder.decode(262, "");
            String signatureMerge = String.format(StringDecoder.decode(170, ""), currentCounter);
            String Signature = StringDecoder.decode(4, "");

            // Joins fixed texts with the formatted counter, date222 and RequestDate2 in this
            // order, so the field repeats values that other fields already hold.
            String mergedLines = subLine1 + signatureMerge + date222 + RequestDate2 + Signature
                    + StringDecoder.decode(152, "56789:;<=>?");
            reversalRequest.put(StringDecoder.decode(2, ""), mergedLines);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return null;
        }
        return reversalRequest;
    }

    @Override
    public JSONObject buildVoid(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildRefund(int transactionType, int currentCounter, HashMap<String, String> jsonData, Transaction2 transactionData) {
        return new JSONObject();
    }

    @Override
    public JSONObject buildSimpleRequest(int transactionType, int currentCounter, HashMap<String, String> sessionData, Transaction2 transactionData) {
        return new JSONObject();
    }

    @Override
    public String encodeString(String data) {
        String unpaddedInt = StringDecoder.unmask(3, 63, "");
        String formatString = String.format(unpaddedInt, data.replace("", ""));
        return formatString.replace(' ', '0');
    }

    @Override
    public void persistCounters(SharedPreferences sp, TransactionType transactionType, int[] arrayCounter, int[] anotherArrayCounter) {
        SharedPreferences.Editor edit = sp.edit();
        // The pre-increment changes the caller's array before the value is stored, so the array
        // and the preference hold the same new number. Only anotherArrayCounter[0] is used, an
        // empty array throws ArrayIndexOutOfBoundsException, and apply writes asynchronously.
        edit.putInt(StringDecoder.decode(6, ""), ++anotherArrayCounter[0]).apply();
    }

    @Override
    public void fillResponse(JSONObject jsonObject, CardKeys cardKeys, Map<String, Object> sessionData, int[] lengths,
                             TransactionType type, DccPaymentProcessor.TransactionCallback transactionCallback, Transaction2 transactionData) {

        try {
            // getJSONObject and getString throw JSONException when a field is absent or has the
            // wrong type; the catch below reports this as a failure.
            JSONObject response = jsonObject.getJSONObject(StringDecoder.decode(124, 85, ""));
            JSONObject resBody = jsonObject.getJSONObject(StringDecoder.decode(4, 67, ""));
            JSONObject resResult = resBody.getJSONObject(StringDecoder.decode(3, 98, ""));
            String rspCode = resResult.getString(StringDecoder.decode(206, 89, ""));
            // dispatch on the response code
            if (rspCode.hashCode() == 48 && rspCode.equals("")) {
                transactionCallback.onSuccess(cardKeys, response, lengths, type, sessionData, transactionData);
            } else if (rspCode.hashCode() == 51 && rspCode.equals("")) {
                // The partial branch passes TransactionType.PartialPayment instead of the caller's
                // type.
                transactionCallback.onPartialSuccess(cardKeys, response, lengths, TransactionType.PartialPayment, sessionData, transactionData);
            } else {
                // Any code not matched above is logged and then sent to onFailure with null keys
                // and -1.
                String copyrightResponse = StringDecoder.decode(354, 78, "");
                String signature = new StringBuilder()
                        .append(StringDecoder.decode(2, 29, ""))
                        .append(rspCode)
                        .toString();
                Log.e(copyrightResponse, signature);
                transactionCallback.onFailure(null, null, type, -1, transactionData);
            }
        } catch (Exception e) {
            String copyrightResponse = StringDecoder.decode(3, 71, "");
            String signature = new StringBuilder()
                    .append(StringDecoder.decode(2, 37, ""))
                    .append(e)
                    .toString();
            Log.e(copyrightResponse, signature);
            transactionCallback.onFailure(null, null, type, -1, transactionData);
        }
    }

    @Override
    public JSONObject buildResponseWithData(int FCS, int transactionType, HashMap<String, String> jsonData, Transaction2 transactionData, PaymentData paymentData) {
        JSONObject response = new JSONObject();
        try {
            // The map value must be a JSON string; the cast throws ClassCastException if the entry
            // holds another type.
            String encrypted = (String) jsonData.get(StringDecoder.decode("", 268));
            ObjectMapper mapper = new ObjectMapper();
            // Malformed JSON makes readTree throw IOException, which is rethrown unchecked,
            // whereas a JSONException makes the method return null, so the two failures reach the
            // caller differently.
            JsonNode resJson = mapper.readTree(encrypted);
            response.put(StringDecoder.decode("", 3), StringDecoder.decode("", 262));
            // Jackson's get returns null for an absent field, so the asText call then throws a
            // NullPointerException that neither catch handles.
            response.put(StringDecoder.decode("", 2), resJson.get(StringDecoder.decode("", 30)).asText());
            response.put(StringDecoder.decode("", 110), resJson.get(StringDecoder.decode("", 3)).asText());
            response.put(StringDecoder.decode("", 132), resJson.get(StringDecoder.decode("", 146)).asText());
            // Like RequestDate2 in buildReversal, this uses the default zone, and both fields
            // below get the same value.
            String dateStamp = new SimpleDateFormat(StringDecoder.decode("", 280)).format(transactionData.getTransactionDate());
            response.put(StringDecoder.decode("", 3), dateStamp);
            response.put(StringDecoder.decode("", 3), dateStamp);
            if (jsonData.containsKey(StringDecoder.decode("", 250))) {
                response.put(StringDecoder.decode("", 3), jsonData.get(StringDecoder.decode("", 144)));
            }
            response.put(StringDecoder.decode("", 224), StringDecoder.decode("", 4));
            Object they = jsonData.get(StringDecoder.decode("", 36));
            // The brand check works as in buildReversal, and a non-numeric value throws
            // NumberFormatException.
            int they1 = Integer.parseInt((String) they);
            if (they1 == Brand.MASTERCARD.getValue()) {
                response.put(StringDecoder.decode("", 100), StringDecoder.decode("", 2));
            } else {
                response.put(StringDecoder.decode("", 3), StringDecoder.decode("", 214));
            }
            response.put(StringDecoder.decode("", 166), StringDecoder.decode("", 4));
            response.put(StringDecoder.decode("", 4), StringDecoder.decode("", 1));
            response.put(StringDecoder.decode("", 54), resJson.get(StringDecoder.decode("", 6)).asText());
            response.put(StringDecoder.decode("", 272), jsonData.get(StringDecoder.decode("", 5)));
            if (jsonData.containsKey(StringDecoder.decode("", 3))) {
                response.put(StringDecoder.decode("", 258), jsonData.get(StringDecoder.decode("", 2)));
            }
            // The signature is built as one fixed text plus two parsed fields, then another parsed
            // field plus a fixed text, then one more fixed text.
            String beginningToMerchant = StringDecoder.decode("", 5) + resJson.get(StringDecoder.decode("", 3)).asText() + resJson.get(StringDecoder.decode("", 2)).asText();

            String merchantMerge = resJson.get(StringDecoder.decode("", 136)).asText() + StringDecoder.decode("", 3);
            String truncatedDate = StringDecoder.decode("", 2);

            StringBuilder sb = new StringBuilder();
            StringBuilder fw=sb.append(beginningToMerchant)
                    .append(merchantMerge);
            String fullSign=fw.append(truncatedDate)
                    .toString();
            response.put(StringDecoder.decode("", 4), fullSign);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return null;
        } catch (IOException ioException) {
            throw new RuntimeException(ioException);
        }
        return response;
    }

    @Override
    public void loadCounters(SharedPreferences sp, TransactionType type, int[] arrayCounters, int[] anotheArraCounters) {
        // Annulment types leave both the array and the stored preference unchanged. Every other
        // type increments arrayCounters[0] in place and then stores the new value.
        if (!TransactionType.isAnnulmentTransaction(type)) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(StringDecoder.unmask("", 100, 2), ++arrayCounters[0]).apply();
        }
    }
}
