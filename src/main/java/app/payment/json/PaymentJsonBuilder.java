/*
 * Builds the JSON request bodies for a payment flow and reads the matching responses. Most build
 * methods fill a fresh JSONObject with name/value pairs whose names and fixed values come from
 * StringDecoder, mixed with paymentId, seqId and entries from the tags map. Several builders
 * branch on a brand tag compared with Brand.MASTERCARD, and some route tag values through
 * encodeString, which zero-fills formatted text. On the response side, handleResponse picks a
 * route from the result code; for one code it hands the body and an optional DCC object from tags
 * to handleDCCResp, and both methods finish by calling one TransactionCallback method. Two counter
 * methods bump shared int[] cells in place and persist the new values to SharedPreferences.
 */
package app.payment.json;

import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.payment.handler.TransactionProcessor;
import app.sync.DccPaymentProcessor;
import callbacks.BooleanCallback;
import app.util.StringDecoder;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mastercard.terminalsdk.utility.ByteUtility;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.Brand;
import com.zaldefen.taponphone.Enums.TransactionType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Builds the request JSON for each message type; all keys and fixed values are decoded at runtime.
public class PaymentJsonBuilder extends PinOnGlassProcessor {

    /**
     * Writes eight fields in this order: a fixed pair, the formatted paymentId, one
     * brand-dependent pair, two fixed pairs, the formatted seqId, one tag copied from the map and
     * a closing fixed pair. It returns null only when a put raises JSONException. Any other
     * exception, such as a failed brand parse or format, leaves the method and reaches the caller.
     */
    @Override
    public JSONObject buildBrandedRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction) {
        // The object is created before the try so the success path can return it after the catch;
        // on failure it is discarded.
        JSONObject requestJson = new JSONObject();
        try {
            // Each decode draws a fresh seed first. The ternary then picks which encoded input the
            // decoder gets by testing whether seed times a small factor leaves a remainder modulo
            // the same seed. For a seed of 7, 7 * 4 % 7 is 0, so the first operand is chosen. A
            // seed of zero would make the modulo throw ArithmeticException, which the
            // JSONException handler below does not catch.
            int seed = StringDecoder.decryptSeed();
            String key = StringDecoder.decrypt(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(102, ""));
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(5, seed * 5 % seed != 0 ? StringDecoder.deobfuscate(114, 4, "") : ""));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(4, seed * 2 % seed == 0 ? "" : StringDecoder.unscramble("", 92));
            seed = StringDecoder.decryptSeed();
            // paymentId goes in through String.format with a decoded pattern. A pattern whose
            // conversion does not fit a single int argument throws an IllegalFormatException,
            // which is not a JSONException and so escapes this method.
            requestJson.put(key, String.format(StringDecoder.decrypt(216, seed * 4 % seed != 0 ? StringDecoder.decode(22, "") : ""), paymentId));
            seed = StringDecoder.decryptSeed();
            // The brand tag is read as a String and parsed as an int. A missing tag gives null and
            // a non-numeric one cannot be parsed; both raise NumberFormatException, which
            // propagates to the caller instead of producing a null result.
            Object brandValue = tags.get(StringDecoder.decrypt(102, seed * 4 % seed == 0 ? "" : StringDecoder.restore("", 50, 59)));
            // When the parsed brand equals Brand.MASTERCARD.getValue(), the first pair is written;
            // any other brand number takes the else pair. Each call writes one of the two pairs.
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.decryptSeed();
                key = StringDecoder.decrypt(3, seed * 4 % seed == 0 ? "" : StringDecoder.decode(115, ""));
                seed = StringDecoder.decryptSeed();
                requestJson.put(key, StringDecoder.decrypt(3, seed * 3 % seed == 0 ? "" : StringDecoder.decrypt(126, "")));
            } else {
                seed = StringDecoder.decryptSeed();
                key = StringDecoder.decrypt(146, seed * 2 % seed == 0 ? "" : StringDecoder.unmask("", 59));
                seed = StringDecoder.decryptSeed();
                requestJson.put(key, StringDecoder.decrypt(308, seed * 4 % seed == 0 ? "" : StringDecoder.unscramble("", 122)));
            }
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(242, seed * 4 % seed != 0 ? StringDecoder.reveal(50, 113, "") : "");
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(334, seed * 5 % seed == 0 ? "" : StringDecoder.reveal(38, 60, "")));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(75, ""));
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(106, seed * 3 % seed != 0 ? StringDecoder.restore("", 70, 17) : ""));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(3, seed * 5 % seed != 0 ? StringDecoder.unscramble("", 107) : "");
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, String.format(StringDecoder.decrypt(188, seed * 3 % seed == 0 ? "" : StringDecoder.unmask("", 46)), seqId));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(5, seed * 3 % seed == 0 ? "" : StringDecoder.decrypt(51, ""));
            seed = StringDecoder.decryptSeed();
            // tags.get returns null for an absent name, and JSONObject.put with a null value
            // removes the name instead of storing it. A missing tag therefore leaves this field
            // out of the request rather than failing the build.
            requestJson.put(key, tags.get(StringDecoder.decrypt(306, seed * 2 % seed == 0 ? "" : StringDecoder.deobfuscate(99, 86, ""))));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(3, seed * 2 % seed == 0 ? "" : StringDecoder.decrypt(27, ""));
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(3, seed * 5 % seed != 0 ? StringDecoder.reveal(90, 66, "") : ""));
        } catch (JSONException e) {
            // Any JSONException from a put stops the build. The partly filled object is dropped
            // and the caller receives null, so callers must check for null before sending.
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }

    /**
     * This builder has no brand branch. It writes a fixed pair, the formatted paymentId, a copied
     * tag and a fixed pair, then one optional tag. After that come fixed and copied fields in
     * turn, and the formatted seqId last.
     */
    @Override
    public JSONObject buildOptionalTagPaymentRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.deobfuscateSeed();
            String key = StringDecoder.deobfuscate(160, 86, seed * 2 % seed != 0 ? StringDecoder.restore("", 18, 73) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(1, 13, seed * 5 % seed != 0 ? StringDecoder.decrypt(31, "") : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(178, 56, seed * 2 % seed == 0 ? "" : StringDecoder.deobfuscate(106, 86, ""));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, String.format(StringDecoder.deobfuscate(3, 16, seed * 4 % seed != 0 ? StringDecoder.unscramble("", 32) : ""), paymentId));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(326, 109, seed * 4 % seed == 0 ? "" : StringDecoder.reveal(72, 88, ""));
            seed = StringDecoder.deobfuscateSeed();
            // A tag missing from the map leaves this name out, because put with a null value
            // removes the mapping.
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(288, 110, seed * 5 % seed != 0 ? StringDecoder.unmask("", 47) : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(152, 8, seed * 3 % seed != 0 ? StringDecoder.restore("", 53, 110) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(4, 27, seed * 2 % seed == 0 ? "" : StringDecoder.unmask("", 31)));
            seed = StringDecoder.deobfuscateSeed();
            // The pair is added only when tags holds the checked name, so an absent tag skips both
            // the key decode and the put. A name that is present but mapped to null passes
            // containsKey, yet put still drops it.
            if (tags.containsKey(StringDecoder.deobfuscate(226, 94, seed * 2 % seed != 0 ? StringDecoder.restore("", 2, 2) : ""))) {
                seed = StringDecoder.deobfuscateSeed();
                key = StringDecoder.deobfuscate(5, 53, seed * 4 % seed != 0 ? StringDecoder.deobfuscate(72, 14, "") : "");
                seed = StringDecoder.deobfuscateSeed();
                requestJson.put(key, tags.get(StringDecoder.deobfuscate(3, 122, seed * 3 % seed != 0 ? StringDecoder.unmask("", 64) : "")));
            }
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(174, 52, seed * 4 % seed == 0 ? "" : StringDecoder.decode(69, ""));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(4, 39, seed * 5 % seed != 0 ? StringDecoder.unmask("", 106) : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(70, 123, seed * 3 % seed != 0 ? StringDecoder.reveal(90, 7, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            // The two copied tags below, like the one above, are looked up by decoded names and
            // stored unchanged, with no trimming or padding.
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(1, 6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(17, ""))));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(270, 123, seed * 2 % seed != 0 ? StringDecoder.unmask("", 85) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(126, 112, seed * 2 % seed == 0 ? "" : StringDecoder.unscramble("", 67))));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(94, 55, seed * 3 % seed != 0 ? StringDecoder.unscramble("", 93) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(2, 77, seed * 4 % seed != 0 ? StringDecoder.reveal(35, 116, "") : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(5, 76, seed * 3 % seed != 0 ? StringDecoder.unshuffle("", 56, 114) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(48, 122, seed * 4 % seed != 0 ? StringDecoder.decode(19, "") : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(90, 104, seed * 4 % seed != 0 ? StringDecoder.decrypt(126, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(3, 52, seed * 3 % seed != 0 ? StringDecoder.reveal(7, 59, "") : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(248, 71, seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 10));
            seed = StringDecoder.deobfuscateSeed();
            // seqId is formatted through its own decoded pattern, as paymentId is near the top. A
            // mismatched pattern raises an IllegalFormatException that bypasses the JSONException
            // handler.
            requestJson.put(key, String.format(StringDecoder.deobfuscate(3, 117, seed * 5 % seed == 0 ? "" : StringDecoder.reveal(106, 21, "")), seqId));
        } catch (JSONException e) {
            // On a JSONException the method logs the stack trace and returns null, so nothing
            // partial reaches the caller.
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }

    /**
     * Builds a flat request plus, when a particular tag is present, an addition block. Two tag
     * values are gathered into a Gson JsonObject, one passed through encodeString and one copied
     * as is. The block is serialized to text and stored under a single name as a string value, not
     * as a nested JSONObject.
     */
    @Override
    public JSONObject buildRequestWithAddition(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction) {

        JSONObject requestJson = new JSONObject();
        // Two JSON libraries meet here: org.json for the request and Gson for the addition block.
        // The block is therefore turned into text with gson.toJson before it can be put into
        // requestJson.
        JsonObject addition = new JsonObject();
        Gson gson = new Gson();
        try {
            // This method decodes through unshuffle, which takes the encoded text first and two
            // ints after it. It reseeds from unshuffleSeed before every decode.
            int seed = StringDecoder.unshuffleSeed();
            String key = StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.reveal(110, 29, "") : "", 16, 5);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.restore("", 58, 59), 100, 5));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.deobfuscate(60, 113, "") : "", 25, 1);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, String.format(StringDecoder.unshuffle(seed * 3 % seed == 0 ? "" : StringDecoder.decode(117, ""), 32, 3), paymentId));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 3 % seed == 0 ? "" : StringDecoder.reveal(71, 38, ""), 68, 252);
            seed = StringDecoder.unshuffleSeed();
            // A missing tag here is dropped by put, so the request simply lacks that field.
            requestJson.put(key, tags.get(StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.reveal(24, 100, "") : "", 99, 92)));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 3 % seed != 0 ? StringDecoder.decode(115, "") : "", 112, 5);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 3 % seed != 0 ? StringDecoder.deobfuscate(79, 84, "") : "", 53, 262));
            seed = StringDecoder.unshuffleSeed();
            // Optional field: when the checked name is absent from tags, both the key decode and
            // the copy are skipped.
            if (tags.containsKey(StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.deobfuscate(3, 94, "") : "", 108, 268))) {
                seed = StringDecoder.unshuffleSeed();
                key = StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.unshuffle("", 22, 110) : "", 11, 3);
                seed = StringDecoder.unshuffleSeed();
                requestJson.put(key, tags.get(StringDecoder.unshuffle(seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(51, 100, ""), 104, 174)));
            }
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 3 % seed != 0 ? StringDecoder.deobfuscate(18, 94, "") : "", 113, 228);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.unscramble("", 20), 59, 92));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.reveal(87, 126, "") : "", 13, 5);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(35, 20, ""), 41, 292));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.unscramble("", 2), 24, 4);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.decode(46, "") : "", 21, 3));

            seed = StringDecoder.unshuffleSeed();
            // The addition block exists only when this tag is present. If a looked-up value is
            // null, encodeString throws NullPointerException on it, and that escapes the
            // JSONException handler. addProperty, by contrast, records a null plain value as JSON
            // null.
            if (tags.containsKey(StringDecoder.unshuffle(seed * 5 % seed == 0 ? "" : StringDecoder.reveal(47, 64, ""), 34, 146))) {
                seed = StringDecoder.unshuffleSeed();
                String valueToEncode = tags.get(StringDecoder.unshuffle(seed * 5 % seed == 0 ? "" : StringDecoder.deobfuscate(32, 25, ""), 62, 2));
                seed = StringDecoder.unshuffleSeed();
                addition.addProperty(StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.unscramble("", 84) : "", 94, 186), encodeString(valueToEncode));
                seed = StringDecoder.unshuffleSeed();
                String plainValue = tags.get(StringDecoder.unshuffle(seed * 4 % seed == 0 ? "" : StringDecoder.reveal(1, 35, ""), 14, 2));
                seed = StringDecoder.unshuffleSeed();
                addition.addProperty(StringDecoder.unshuffle(seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 114), 81, 3), plainValue);
                // For two string properties named a and b, toJson yields compact text like
                // {"a":"1","b":"2"}. Because that text is put as a String, the receiver sees an
                // escaped string value, not an object.
                String valueAdditon = gson.toJson(addition);
                seed = StringDecoder.unshuffleSeed();
                requestJson.put(StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.restore("", 108, 24), 116, 224), valueAdditon);
            }

            seed = StringDecoder.unshuffleSeed();
            // The formatted seqId is written after the optional block, so a successful result
            // carries it whether or not either tag check passed.
            key = StringDecoder.unshuffle(seed * 4 % seed == 0 ? "" : StringDecoder.decode(92, ""), 104, 3);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, String.format(StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.reveal(36, 87, ""), 108, 4), seqId));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }


    /**
     * Writes a fixed pair, the formatted paymentId, the brand pair, two fixed pairs, a copied tag,
     * the formatted seqId and a closing fixed pair. Every decode here goes through decode, seeded
     * from decodeSeed.
     */
    @Override
    public JSONObject buildSchemeRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction) {

        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.decodeSeed();
            String key = StringDecoder.decode(4, seed * 3 % seed != 0 ? StringDecoder.decrypt(36, "") : "");
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(3, seed * 5 % seed != 0 ? StringDecoder.unmask("", 46) : "# \"#$%"));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(5, seed * 3 % seed != 0 ? StringDecoder.reveal(4, 118, "") : "");
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, String.format(StringDecoder.decode(316, seed * 2 % seed != 0 ? StringDecoder.reveal(94, 46, "") : ""), paymentId));
            seed = StringDecoder.decodeSeed();
            // As in the other brand-aware builders, the brand is compared as a number. A brand tag
            // stored as "2" parses to 2 and is then checked against the enum's value; a null or
            // non-numeric tag throws NumberFormatException out of the method.
            Object brandValue = tags.get(StringDecoder.decode(206, seed * 4 % seed != 0 ? StringDecoder.decode(21, "") : ""));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.decodeSeed();
                key = StringDecoder.decode(142, seed * 3 % seed == 0 ? "" : StringDecoder.unmask("", 47));
                seed = StringDecoder.decodeSeed();
                requestJson.put(key, StringDecoder.decode(94, seed * 4 % seed == 0 ? "" : StringDecoder.decode(15, "")));
            } else {
                seed = StringDecoder.decodeSeed();
                key = StringDecoder.decode(232, seed * 5 % seed == 0 ? "" : StringDecoder.reveal(88, 30, ""));
                seed = StringDecoder.decodeSeed();
                requestJson.put(key, StringDecoder.decode(82, seed * 3 % seed != 0 ? StringDecoder.decrypt(83, "") : ""));
            }
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(1, seed * 5 % seed == 0 ? "" : StringDecoder.reveal(79, 49, ""));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(86, seed * 4 % seed != 0 ? StringDecoder.decode(92, "") : ""));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(4, seed * 2 % seed != 0 ? StringDecoder.reveal(52, 65, "") : "");
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(96, seed * 3 % seed == 0 ? "" : StringDecoder.unscramble("", 14)));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(2, seed * 4 % seed == 0 ? "" : StringDecoder.decode(94, ""));
            seed = StringDecoder.decodeSeed();
            // Copied tags keep whatever text the map holds; a missing one is omitted by put.
            requestJson.put(key, tags.get(StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : StringDecoder.reveal(81, 47, ""))));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(130, seed * 5 % seed == 0 ? "" : StringDecoder.unshuffle("", 121, 90));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, String.format(StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : StringDecoder.decrypt(125, "")), seqId));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : StringDecoder.unmask("", 74));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(156, seed * 4 % seed != 0 ? StringDecoder.deobfuscate(94, 21, "") : ""));
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException is turned into a null result; format and parse failures above
            // propagate.
            return null;
        }
        return requestJson;
    }

    /**
     * Brand-aware request with a padded field. After the fixed pair, paymentId, brand pair and two
     * fixed pairs, it adds a zero-filled tag and several copied tags. Last comes one tag passed
     * through encodeString.
     */
    @Override
    public JSONObject buildEncodedPaymentRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {

        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.deobfuscateSeed();
            String key = StringDecoder.deobfuscate(184, 105, seed * 5 % seed != 0 ? StringDecoder.unscramble("", 12) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(3, 62, seed * 4 % seed == 0 ? "" : StringDecoder.reveal(7, 68, "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(316, 36, seed * 2 % seed == 0 ? "" : StringDecoder.unshuffle("", 50, 93));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, String.format(StringDecoder.deobfuscate(166, 121, seed * 3 % seed != 0 ? StringDecoder.decrypt(14, "") : ""), paymentId));
            seed = StringDecoder.deobfuscateSeed();
            Object brandValue = tags.get(StringDecoder.deobfuscate(352, 32, seed * 2 % seed != 0 ? StringDecoder.decode(3, "") : ""));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.deobfuscateSeed();
                key = StringDecoder.deobfuscate(52, 14, seed * 5 % seed != 0 ? StringDecoder.unmask("", 35) : "");
                seed = StringDecoder.deobfuscateSeed();
                requestJson.put(key, StringDecoder.deobfuscate(178, 85, seed * 5 % seed != 0 ? StringDecoder.unshuffle("", 96, 92) : ""));
            } else {
                seed = StringDecoder.deobfuscateSeed();
                key = StringDecoder.deobfuscate(2, 74, seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(80, 117, ""));
                seed = StringDecoder.deobfuscateSeed();
                requestJson.put(key, StringDecoder.deobfuscate(250, 122, seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(74, 93, "")));
            }
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(3, 38, seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 92));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(4, 54, seed * 5 % seed != 0 ? StringDecoder.deobfuscate(64, 86, "") : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(166, 123, seed * 5 % seed == 0 ? "" : StringDecoder.decode(79, ""));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(4, 21, seed * 4 % seed != 0 ? StringDecoder.unmask("", 119) : ""));
            seed = StringDecoder.deobfuscateSeed();
            // The padded tag is read before its key is decoded and is only used in the format call
            // below.
            String paddedValue = tags.get(StringDecoder.deobfuscate(218, 46, seed * 3 % seed != 0 ? StringDecoder.restore("", 25, 59) : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(2, 7, seed * 4 % seed == 0 ? "" : StringDecoder.unshuffle("", 96, 57));
            seed = StringDecoder.deobfuscateSeed();
            // The decoded pattern formats the tag, then every space becomes '0'. With a
            // right-aligned width of 8, "1234" becomes "    1234" and then "00001234". Spaces
            // inside the tag are also turned into zeros. Unlike copied tags, a missing one is not
            // dropped: %s renders null as the text null, which is then padded.
            requestJson.put(key, String.format(StringDecoder.deobfuscate(2, 92, seed * 5 % seed != 0 ? StringDecoder.decode(27, "") : ""), paddedValue).replace(' ', '0'));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(334, 35, seed * 4 % seed != 0 ? StringDecoder.restore("", 93, 116) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(2, 54, seed * 4 % seed != 0 ? StringDecoder.reveal(35, 28, "") : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(124, 78, seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(109, 87, ""));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(64, 115, seed * 5 % seed != 0 ? StringDecoder.deobfuscate(35, 40, "") : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(2, 100, seed * 5 % seed != 0 ? StringDecoder.decode(108, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            // These three copies behave like the one above: the value is unchanged, or absent when
            // the tag is missing.
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(4, 80, seed * 3 % seed != 0 ? StringDecoder.deobfuscate(87, 46, "") : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(146, 22, seed * 4 % seed != 0 ? StringDecoder.unmask("", 56) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(5, 63, seed * 3 % seed != 0 ? StringDecoder.unshuffle("", 58, 83) : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(5, 35, seed * 2 % seed != 0 ? StringDecoder.decode(29, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(2, 126, seed * 2 % seed == 0 ? "" : StringDecoder.decrypt(55, ""))));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(182, 71, seed * 4 % seed != 0 ? StringDecoder.reveal(6, 98, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(3, 90, seed * 4 % seed == 0 ? "" : StringDecoder.reveal(114, 53, ""))));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(148, 10, seed * 2 % seed != 0 ? StringDecoder.reveal(119, 42, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            // encodeString receives whatever tags.get returns. A missing tag gives null, and the
            // replace call inside encodeString then throws NullPointerException, which escapes
            // this method's JSONException handler.
            requestJson.put(key, encodeString(tags.get(StringDecoder.deobfuscate(2, 29, seed * 2 % seed != 0 ? StringDecoder.unshuffle("", 32, 30) : ""))));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }

    /**
     * Writes a fixed pair, the formatted paymentId, the brand pair, two fixed pairs, the formatted
     * seqId, a copied tag and a fixed pair. It closes with one tag passed through encodeString.
     * Decoding uses restore, which takes the encoded text first and two ints after it.
     */
    @Override
    public JSONObject buildEncodedTagRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction) {
        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.restoreSeed();
            String key = StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.reveal(49, 45, ""), 142, 56);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 5 % seed != 0 ? StringDecoder.deobfuscate(82, 23, "") : "", 2, 22));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 5 % seed == 0 ? "" : StringDecoder.unmask("", 86), 2, 91);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, String.format(StringDecoder.restore(seed * 4 % seed == 0 ? "" : StringDecoder.restore("", 27, 46), 346, 13), paymentId));
            seed = StringDecoder.restoreSeed();
            // The brand tag drives the same Mastercard-or-other choice as in the other builders;
            // it must hold decimal digits.
            Object brandValue = tags.get(StringDecoder.restore(seed * 2 % seed == 0 ? "" : StringDecoder.decode(34, ""), 134, 88));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.restoreSeed();
                key = StringDecoder.restore(seed * 3 % seed != 0 ? StringDecoder.decrypt(9, "") : "", 6, 110);
                seed = StringDecoder.restoreSeed();
                requestJson.put(key, StringDecoder.restore(seed * 5 % seed != 0 ? StringDecoder.decrypt(120, "") : "", 2, 46));
            } else {
                seed = StringDecoder.restoreSeed();
                key = StringDecoder.restore(seed * 2 % seed != 0 ? StringDecoder.unscramble("", 14) : "", 4, 5);
                seed = StringDecoder.restoreSeed();
                requestJson.put(key, StringDecoder.restore(seed * 3 % seed != 0 ? StringDecoder.decode(123, "") : "", 238, 29));
            }
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(109, 16, ""), 3, 103);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 5 % seed != 0 ? StringDecoder.restore("", 114, 13) : "", 262, 120));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.unmask("", 10), 3, 105);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 41), 172, 6));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 2 % seed == 0 ? "" : StringDecoder.unmask("", 12), 142, 125);
            seed = StringDecoder.restoreSeed();
            // seqId is inserted here through its decoded pattern, before the copied and encoded
            // tail fields.
            requestJson.put(key, String.format(StringDecoder.restore(seed * 5 % seed != 0 ? StringDecoder.deobfuscate(111, 56, "") : "", 244, 103), seqId));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 2 % seed != 0 ? StringDecoder.decode(2, "") : "", 3, 104);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, tags.get(StringDecoder.restore(seed * 3 % seed != 0 ? StringDecoder.restore("", 27, 62) : "", 5, 62)));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 3 % seed != 0 ? StringDecoder.unshuffle("", 76, 31) : "", 4, 105);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 2 % seed != 0 ? StringDecoder.deobfuscate(70, 25, "") : "", 186, 122));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 4 % seed != 0 ? StringDecoder.unscramble("", 58) : "", 5, 111);
            seed = StringDecoder.restoreSeed();
            // A null tag makes encodeString throw NullPointerException rather than leaving the
            // field out. The zero-filled text it returns is stored as a string.
            requestJson.put(key, encodeString(tags.get(StringDecoder.restore(seed * 3 % seed != 0 ? StringDecoder.deobfuscate(45, 51, "") : "", 6, 50))));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }

    @Override
    public JSONObject buildPaddedPaymentRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {

        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.deobfuscateSeed();
            String key = StringDecoder.deobfuscate(3, 85, seed * 3 % seed == 0 ? "" : StringDecoder.unscramble("", 63));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(186, 35, seed * 3 % seed == 0 ? "" : StringDecoder.unmask("", 55)));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(332, 94, seed * 4 % seed != 0 ? StringDecoder.decode(16, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, String.format(StringDecoder.deobfuscate(294, 51, seed * 3 % seed != 0 ? StringDecoder.decrypt(3, "") : ""), paymentId));
            seed = StringDecoder.deobfuscateSeed();
            // A brand tag that is missing or not an integer throws NumberFormatException before
            // any brand pair is written.
            Object brandValue = tags.get(StringDecoder.deobfuscate(3, 40, seed * 4 % seed != 0 ? StringDecoder.unmask("", 36) : ""));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.deobfuscateSeed();
                key = StringDecoder.deobfuscate(3, 53, seed * 3 % seed != 0 ? StringDecoder.reveal(35, 9, "") : "");
                seed = StringDecoder.deobfuscateSeed();
                requestJson.put(key, StringDecoder.deobfuscate(4, 81, seed * 2 % seed != 0 ? StringDecoder.reveal(8, 106, "") : ""));
            } else {
                seed = StringDecoder.deobfuscateSeed();
                key = StringDecoder.deobfuscate(5, 28, seed * 2 % seed == 0 ? "" : StringDecoder.restore("", 40, 14));
                seed = StringDecoder.deobfuscateSeed();
                requestJson.put(key, StringDecoder.deobfuscate(152, 75, seed * 2 % seed == 0 ? "" : StringDecoder.decode(21, "")));
            }
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(272, 41, seed * 3 % seed != 0 ? StringDecoder.unmask("", 28) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(2, 16, seed * 3 % seed != 0 ? StringDecoder.decode(89, "") : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(240, 21, seed * 5 % seed != 0 ? StringDecoder.restore("", 10, 79) : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(286, 103, seed * 5 % seed == 0 ? "" : StringDecoder.restore("", 6, 75)));
            seed = StringDecoder.deobfuscateSeed();
            // The value for the padded field is read here and formatted a few steps below.
            String paddedValue = tags.get(StringDecoder.deobfuscate(250, 71, seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(74, 65, "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(3, 9, seed * 2 % seed != 0 ? StringDecoder.decrypt(17, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            // Spaces produced by the pattern are turned into zeros. If the pattern right-aligned
            // "77" to width 4, the text would become "  77" and then "0077". A missing tag is
            // formatted as the text null instead of being omitted.
            requestJson.put(key, String.format(StringDecoder.deobfuscate(3, 82, seed * 2 % seed == 0 ? "" : StringDecoder.restore("", 122, 33)), paddedValue).replace(' ', '0'));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(2, 45, seed * 3 % seed != 0 ? StringDecoder.reveal(114, 124, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(178, 4, seed * 3 % seed != 0 ? StringDecoder.decrypt(4, "") : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(5, 53, seed * 3 % seed == 0 ? "" : StringDecoder.unscramble("", 82));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, StringDecoder.deobfuscate(3, 50, seed * 3 % seed != 0 ? StringDecoder.unscramble("", 8) : ""));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(130, 5, seed * 2 % seed == 0 ? "" : StringDecoder.decrypt(9, ""));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(2, 29, seed * 3 % seed != 0 ? StringDecoder.decrypt(66, "") : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(334, 126, seed * 5 % seed != 0 ? StringDecoder.unscramble("", 106) : "");
            seed = StringDecoder.deobfuscateSeed();
            // Each copied tag here is independent; any that is missing is dropped from the request
            // without affecting the others.
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(100, 49, seed * 2 % seed == 0 ? "" : StringDecoder.unshuffle("", 73, 42))));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(4, 87, seed * 3 % seed == 0 ? "" : StringDecoder.reveal(115, 18, ""));
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(2, 3, seed * 5 % seed != 0 ? StringDecoder.restore("", 110, 106) : "")));
            seed = StringDecoder.deobfuscateSeed();
            key = StringDecoder.deobfuscate(2, 61, seed * 4 % seed != 0 ? StringDecoder.decode(102, "") : "");
            seed = StringDecoder.deobfuscateSeed();
            requestJson.put(key, tags.get(StringDecoder.deobfuscate(148, 27, seed * 3 % seed == 0 ? "" : StringDecoder.reveal(34, 106, ""))));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }

    /**
     * Has the same field layout as buildBrandedRequest: fixed pair, paymentId, brand pair, two
     * fixed pairs, seqId, copied tag and closing fixed pair. It decodes through unshuffle with
     * different encoded arguments, so the names and values it yields can differ.
     */
    @Override
    public JSONObject buildCardBrandRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction) {
        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.unshuffleSeed();
            String key = StringDecoder.unshuffle(seed * 3 % seed == 0 ? "" : StringDecoder.decrypt(115, ""), 115, 2);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.unmask("", 27), 34, 102));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 5 % seed == 0 ? "" : StringDecoder.deobfuscate(115, 105, ""), 10, 4);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, String.format(StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.unscramble("", 117) : "", 54, 2), paymentId));
            seed = StringDecoder.unshuffleSeed();
            // The brand lookup decides which of the two pairs below is written; the parse happens
            // inside the try but is not caught by it.
            Object brandValue = tags.get(StringDecoder.unshuffle(seed * 4 % seed == 0 ? "" : StringDecoder.reveal(95, 37, ""), 108, 3));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.unshuffleSeed();
                key = StringDecoder.unshuffle(seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 120), 113, 2);
                seed = StringDecoder.unshuffleSeed();
                requestJson.put(key, StringDecoder.unshuffle(seed * 3 % seed == 0 ? "" : StringDecoder.deobfuscate(34, 88, ""), 119, 2));
            } else {
                seed = StringDecoder.unshuffleSeed();
                key = StringDecoder.unshuffle(seed * 3 % seed == 0 ? "" : StringDecoder.unmask("", 20), 95, 1);
                seed = StringDecoder.unshuffleSeed();
                requestJson.put(key, StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.unmask("", 34) : "", 57, 5));
            }
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 5 % seed == 0 ? "" : StringDecoder.reveal(63, 115, ""), 78, 3);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.decode(18, "") : "", 2, 1));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.decrypt(5, "") : "", 102, 132);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 4 % seed == 0 ? "" : StringDecoder.deobfuscate(26, 106, ""), 51, 168));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 2 % seed != 0 ? StringDecoder.restore("", 33, 12) : "", 46, 260);
            seed = StringDecoder.unshuffleSeed();
            // Any pattern that does not accept one int argument for seqId throws outside the
            // JSONException handler.
            requestJson.put(key, String.format(StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.decrypt(78, "") : "", 3, 2), seqId));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.decode(32, ""), 48, 3);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, tags.get(StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.reveal(98, 28, ""), 106, 3)));
            seed = StringDecoder.unshuffleSeed();
            key = StringDecoder.unshuffle(seed * 5 % seed == 0 ? "" : StringDecoder.decode(37, ""), 89, 3);
            seed = StringDecoder.unshuffleSeed();
            requestJson.put(key, StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.decode(87, "") : "", 65, 4));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }

    /**
     * Same sequence as buildPaddedPaymentRequest: fixed pair, paymentId, brand pair, two fixed
     * pairs, a zero-filled tag, then copied tags with one fixed pair between them. Decoding goes
     * through restore.
     */
    @Override
    public JSONObject buildSchemePaymentRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.restoreSeed();
            String key = StringDecoder.restore(seed * 5 % seed != 0 ? StringDecoder.decrypt(46, "") : "", 2, 5);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 4 % seed == 0 ? "" : StringDecoder.reveal(40, 60, ""), 1, 111));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 4 % seed != 0 ? StringDecoder.deobfuscate(111, 52, "") : "", 330, 104);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, String.format(StringDecoder.restore(seed * 4 % seed != 0 ? StringDecoder.unmask("", 14) : "", 5, 84), paymentId));
            seed = StringDecoder.restoreSeed();
            Object brandValue = tags.get(StringDecoder.restore(seed * 2 % seed == 0 ? "" : StringDecoder.decrypt(115, ""), 1, 108));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.restoreSeed();
                key = StringDecoder.restore(seed * 2 % seed != 0 ? StringDecoder.restore("", 15, 75) : "", 260, 7);
                seed = StringDecoder.restoreSeed();
                requestJson.put(key, StringDecoder.restore(seed * 3 % seed != 0 ? StringDecoder.deobfuscate(87, 102, "") : "", 2, 31));
            } else {
                seed = StringDecoder.restoreSeed();
                key = StringDecoder.restore(seed * 2 % seed == 0 ? "" : StringDecoder.decrypt(108, ""), 3, 1);
                seed = StringDecoder.restoreSeed();
                requestJson.put(key, StringDecoder.restore(seed * 4 % seed != 0 ? StringDecoder.deobfuscate(124, 123, "") : "", 192, 98));
            }
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 2 % seed != 0 ? StringDecoder.reveal(41, 116, "") : "", 74, 15);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 5 % seed == 0 ? "" : StringDecoder.decode(112, ""), 142, 13));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.unscramble("", 73), 3, 55);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.reveal(78, 80, ""), 4, 90));
            seed = StringDecoder.restoreSeed();
            // The tag used for the padded field; a missing one becomes the text null after
            // formatting.
            String paddedValue = tags.get(StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.decode(116, ""), 4, 17));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 5 % seed == 0 ? "" : StringDecoder.restore("", 1, 44), 274, 114);
            seed = StringDecoder.restoreSeed();
            // The format-then-replace step turns pattern padding into leading zeros. Any literal
            // space the pattern itself contains is changed to '0' too.
            requestJson.put(key, String.format(StringDecoder.restore(seed * 2 % seed == 0 ? "" : StringDecoder.deobfuscate(9, 71, ""), 3, 125), paddedValue).replace(' ', '0'));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 5 % seed == 0 ? "" : StringDecoder.deobfuscate(67, 10, ""), 150, 1);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, tags.get(StringDecoder.restore(seed * 3 % seed != 0 ? StringDecoder.decode(15, "") : "", 5, 22)));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 4 % seed == 0 ? "" : StringDecoder.decode(51, ""), 180, 126);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, StringDecoder.restore(seed * 4 % seed == 0 ? "" : StringDecoder.unshuffle("", 17, 56), 3, 54));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.reveal(42, 29, ""), 220, 101);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, tags.get(StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.reveal(50, 20, ""), 186, 64)));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 4 % seed == 0 ? "" : StringDecoder.deobfuscate(97, 1, ""), 312, 85);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, tags.get(StringDecoder.restore(seed * 4 % seed != 0 ? StringDecoder.restore("", 89, 5) : "", 3, 94)));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 2 % seed == 0 ? "" : StringDecoder.unshuffle("", 51, 81), 240, 17);
            seed = StringDecoder.restoreSeed();
            requestJson.put(key, tags.get(StringDecoder.restore(seed * 3 % seed == 0 ? "" : StringDecoder.restore("", 62, 91), 4, 57)));
            seed = StringDecoder.restoreSeed();
            key = StringDecoder.restore(seed * 4 % seed == 0 ? "" : StringDecoder.deobfuscate(69, 26, ""), 5, 26);
            seed = StringDecoder.restoreSeed();
            // The last field is a plain copy; missing tags are left out by put.
            requestJson.put(key, tags.get(StringDecoder.restore(seed * 5 % seed == 0 ? "" : StringDecoder.unshuffle("", 34, 56), 302, 101)));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }

    /**
     * Uses the padded-request layout: fixed pair, paymentId, brand pair, two fixed pairs, a
     * zero-filled tag, then copied tags and one fixed pair. It decodes through decrypt, seeded
     * from decryptSeed.
     */
    @Override
    public JSONObject buildBrandedPaymentRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction, PaymentData paymentData) {
        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.decryptSeed();
            String key = StringDecoder.decrypt(3, seed * 5 % seed != 0 ? StringDecoder.decrypt(31, "") : "");
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(2, seed * 3 % seed != 0 ? StringDecoder.reveal(102, 57, "") : ""));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(103, ""));
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, String.format(StringDecoder.decrypt(144, seed * 3 % seed != 0 ? StringDecoder.deobfuscate(44, 108, "") : ""), paymentId));
            seed = StringDecoder.decryptSeed();
            // Parsing the brand tag can throw NumberFormatException, which is not caught here and
            // propagates to the caller.
            Object brandValue = tags.get(StringDecoder.decrypt(2, seed * 5 % seed == 0 ? "" : StringDecoder.decode(60, "")));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.decryptSeed();
                key = StringDecoder.decrypt(5, seed * 5 % seed != 0 ? StringDecoder.unmask("", 83) : "");
                seed = StringDecoder.decryptSeed();
                requestJson.put(key, StringDecoder.decrypt(130, seed * 2 % seed == 0 ? "" : StringDecoder.reveal(114, 85, "")));
            } else {
                seed = StringDecoder.decryptSeed();
                key = StringDecoder.decrypt(1, seed * 4 % seed == 0 ? "" : StringDecoder.unscramble("", 1));
                seed = StringDecoder.decryptSeed();
                requestJson.put(key, StringDecoder.decrypt(190, seed * 3 % seed == 0 ? "" : StringDecoder.unshuffle("", 122, 18)));
            }
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(262, seed * 4 % seed == 0 ? "" : StringDecoder.reveal(55, 80, ""));
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(176, seed * 5 % seed != 0 ? StringDecoder.unmask("", 111) : ""));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(118, seed * 5 % seed != 0 ? StringDecoder.deobfuscate(93, 124, "") : "");
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(308, seed * 2 % seed != 0 ? StringDecoder.restore("", 113, 58) : ""));
            seed = StringDecoder.decryptSeed();
            String paddedValue = tags.get(StringDecoder.decrypt(3, seed * 2 % seed != 0 ? StringDecoder.reveal(113, 120, "") : ""));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(154, seed * 2 % seed != 0 ? StringDecoder.unshuffle("", 75, 79) : "");
            seed = StringDecoder.decryptSeed();
            // Zero-filling follows the same rule as the other padded builders: format first, then
            // replace every space with '0'.
            requestJson.put(key, String.format(StringDecoder.decrypt(3, seed * 3 % seed != 0 ? StringDecoder.restore("", 71, 103) : ""), paddedValue).replace(' ', '0'));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(210, seed * 2 % seed == 0 ? "" : StringDecoder.unscramble("", 44));
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, tags.get(StringDecoder.decrypt(204, seed * 3 % seed != 0 ? StringDecoder.unmask("", 83) : "")));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(1, seed * 4 % seed != 0 ? StringDecoder.unmask("", 104) : "");
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, StringDecoder.decrypt(94, seed * 3 % seed == 0 ? "" : StringDecoder.restore("", 61, 114)));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(4, seed * 2 % seed == 0 ? "" : StringDecoder.unmask("", 94));
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, tags.get(StringDecoder.decrypt(2, seed * 3 % seed == 0 ? "" : StringDecoder.unshuffle("", 82, 90))));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(1, seed * 4 % seed != 0 ? StringDecoder.decrypt(75, "") : "");
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, tags.get(StringDecoder.decrypt(3, seed * 5 % seed != 0 ? StringDecoder.decode(37, "") : "")));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(130, seed * 5 % seed != 0 ? StringDecoder.unscramble("", 93) : "");
            seed = StringDecoder.decryptSeed();
            requestJson.put(key, tags.get(StringDecoder.decrypt(3, seed * 5 % seed == 0 ? "" : StringDecoder.unshuffle("", 88, 122))));
            seed = StringDecoder.decryptSeed();
            key = StringDecoder.decrypt(126, seed * 4 % seed == 0 ? "" : StringDecoder.unshuffle("", 62, 125));
            seed = StringDecoder.decryptSeed();
            // The final copied tag; its absence only removes this field.
            requestJson.put(key, tags.get(StringDecoder.decrypt(190, seed * 2 % seed != 0 ? StringDecoder.decrypt(104, "") : "")));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }


    /**
     * Adds one to printCounter[0] and stores the new count under a decoded preference key.
     * Annulment transaction types skip both steps. The array is changed in place, so the caller
     * sees the new count without a return value.
     */
    @Override
    public void incrementPrintCounter(SharedPreferences spf, TransactionType type, int[] printCounter, int[] reportCounter) {
        if (!TransactionType.isAnnulmentTransaction(type)) {
            SharedPreferences.Editor editor = spf.edit();
            // The preference key index is computed through a chain of dummy branches.
            String zeroText = "";
            int flag = Integer.parseInt("");
            String fallbackText = "";
            int step;
            String numberText;
            int keyIndex;
            if (flag != 0) {
                step = 6;
                numberText = "";
                keyIndex = 1;
            } else {
                numberText = "";
                keyIndex = 140;
                step = 15;
            }
            int increment;
            if (step != 0) {
                numberText = "";
                step = 0;
                increment = 4;
            } else {
                step += 10;
                increment = 1;
            }
            int partA;
            int partB = partA = increment;
            if (Integer.parseInt(numberText) != 0) {
                step += 13;
                fallbackText = numberText;
            } else {
                // On the path where each parsed text compares as zero, keyIndex starts at 140 and
                // gains 4 + (4 + 4) here to reach 152. It is later divided by 56, giving 2 under
                // integer division, and that becomes the first argument to decrypt.
                keyIndex += increment + (partB + partA);
                step += 4;
            }
            int divisor;
            if (step != 0) {
                divisor = 56;
            } else {
                zeroText = fallbackText;
                divisor = 1;
            }
            int seed;
            if (Integer.parseInt(zeroText) != 0) {
                seed = 1;
            } else {
                keyIndex /= divisor;
                seed = StringDecoder.decryptSeed();
                // divisor is reset to the fresh seed so the ternary below tests seed * 4 modulo
                // that same seed.
                divisor = seed;
            }
            // The pre-increment stores the updated count, so a counter at 5 becomes 6 both in the
            // array and in preferences. apply() updates the in-memory preferences at once and
            // writes to disk asynchronously without reporting failures.
            editor.putInt(StringDecoder.decrypt(keyIndex, seed * 4 % divisor != 0 ? StringDecoder.deobfuscate(101, 47, "") : ""),
                    ++printCounter[0]).apply();
        }
    }

    /**
     * Hands the payment data and callback to the static TransactionProcessor.terminalConnection,
     * passing null as its second argument. Any result reaches the caller through the callback, not
     * through this method. The static field must be set beforehand, or the call throws
     * NullPointerException.
     */
    @Override
    public void processPaymentResult(PaymentData paymentData, Transaction2 transaction, BooleanCallback callback) {
        TransactionProcessor.terminalConnection.applyPayment(paymentData, null, callback);
    }

    /**
     * Formats stan with a decoded pattern and turns every space in the result into '0', converting
     * space padding into zero padding. If the pattern right-aligned to width 6, "123" would become
     * "   123" and then "000123". handleDCCResp passes the result to Long.parseLong, so there it
     * must come out as digits. A null stan throws NullPointerException at the replace call.
     */
    @Override
    public String encodeString(String stan) {
        int seed = StringDecoder.unmaskSeed();
        String format;
        // The remainder test picks the encoded input for the pattern, as in the builders, with the
        // seed taken from unmaskSeed.
        if (seed * 3 % seed != 0) {
            format = StringDecoder.deobfuscate(81, 91, "");
        } else {
            format = "";
        }
        String zeroText = "";
        int flag = Integer.parseInt("");
        String fallbackText = "";
        int index = 1;
        int step;
        String numberText;
        int base;
        if (flag != 0) {
            step = 10;
            numberText = "";
            base = 1;
        } else {
            numberText = "";
            base = 96;
            step = 6;
        }
        int keyIndex = 3;
        if (step != 0) {
            base += 93;
            keyIndex = 3 + base;
            numberText = "";
            step = 0;
        } else {
            step += 15;
        }
        int argCount;
        if (Integer.parseInt(numberText) != 0) {
            step += 5;
            fallbackText = numberText;
            argCount = 0;
        } else {
            // On the path where the parsed texts compare as zero, keyIndex is 3 + (96 + 93) = 192,
            // so the pattern is unmasked with 192. argCount becomes 1, sizing the argument array
            // created below.
            format = StringDecoder.unmask(format, keyIndex);
            step += 5;
            argCount = 1;
        }
        String value = null;
        Object[] args;
        if (step != 0) {
            args = new Object[argCount];
        } else {
            zeroText = fallbackText;
            args = null;
        }
        if (Integer.parseInt(zeroText) == 0) {
            // This is the only step that sets value from stan, and it also moves index to 0 so the
            // write below targets the single slot of args.
            value = stan.replace("", "");
            index = 0;
        }
        // args has argCount slots, and index must fall inside it. On the path above that means
        // slot 0 of a one-slot array.
        args[index] = value;
        // args is passed as the whole varargs array, so the pattern's conversion consumes args[0].
        // The replace then applies to the full formatted text, including any spaces that came from
        // stan itself.
        return String.format(format, args).replace(' ', '0');
    }

    /**
     * Unlike incrementPrintCounter, this runs for every transaction type, annulments included. It
     * adds one to reportCounter[0] and persists the new value under a key decoded through
     * unscramble.
     */
    @Override
    public void incrementReportCounter(SharedPreferences spf, TransactionType type, int[] printCounter, int[] reportCounter) {
        SharedPreferences.Editor editor = spf.edit();
        int seed;
        int divisor;
        int factor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = StringDecoder.unscrambleSeed();
            factor = 3;
            divisor = seed;
        }
        // seedText is chosen by seed * 3 modulo the divisor; on the path where the parsed text is
        // zero, that divisor is the same unscrambleSeed value.
        String seedText = seed * factor % divisor == 0 ? "" : StringDecoder.deobfuscate(35, 49, "");
        int keyIndex;
        if (Integer.parseInt("") != 0) {
            keyIndex = 1;
        } else {
            keyIndex = 186;
        }
        // On the path where the parsed text is zero, keyIndex is 186 + 24 = 210, the second
        // argument to unscramble.
        keyIndex += 24;
        // Same persistence rules as the print counter: pre-increment, in-place array update and
        // asynchronous apply.
        editor.putInt(StringDecoder.unscramble(seedText, keyIndex), ++reportCounter[0]).apply();
    }

    // Compares the sale amount with the account limit and the available amount before choosing a partial payment.
    public final void handleDCCResp(JSONObject jsonObject, JSONObject content,
                         CardKeys keys, Map<String, Object> tags,
                         int[] counters,
                         TransactionType type,
                         DccPaymentProcessor.TransactionCallback callback, Transaction2 transaction) {
        // These locals are declared before the try because the catch block reads and writes them
        // while building its log message, and locals declared inside a try are not visible in its
        // catch.
        String fallbackText = "";
        String numberText = "";
        StringBuilder builder = null;
        int offset = 0;
        int doubled = 1;
        try {
            int seed = StringDecoder.unshuffleSeed();
            // content must hold this object, and it in turn the response object read below. A
            // missing name makes getJSONObject throw JSONException, which the catch turns into a
            // logged error and an onResponse failure.
            JSONObject data = content.getJSONObject(StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.deobfuscate(107, 4, "") : "", 16, 290));
            int divisor;
            int factor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                divisor = 1;
                factor = 1;
            } else {
                seed = StringDecoder.unshuffleSeed();
                factor = 4;
                divisor = seed;
            }
            String seedText = seed * factor % divisor != 0 ? StringDecoder.reveal(68, 66, "") : "";
            int flag = Integer.parseInt("");
            int partA = 23;
            int parts;
            int partB;
            int partC;
            int partD;
            if (flag != 0) {
                parts = 7;
                partB = 0;
                partC = 0;
                partD = 0;
            } else {
                partB = 85;
                parts = 2;
                partC = 23;
                partD = 23;
                partA = 85;
            }
            // On the path where the parsed flag is zero, parts is 2, so the third unshuffle
            // argument is 85 + (23 + (85 + 23)) = 216.
            JSONObject resp = data.getJSONObject(StringDecoder.unshuffle(seedText, 24, parts != 0 ? partA + (partC + (partB + partD)) : 1));
            seed = StringDecoder.unshuffleSeed();
            // When the response lacks this field, no amounts are compared and the transaction
            // completes through onComplete with the original type and transaction.
            if (resp.has(StringDecoder.unshuffle(seed * 5 % seed != 0 ? StringDecoder.restore("", 61, 45) : "", 32, 2))) {
                seed = StringDecoder.unshuffleSeed();
                // The sale amount is read as a long; a value that cannot be converted throws
                // JSONException into the catch.
                Long salePrice = resp.getLong(StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.decrypt(77, ""), 78, 114));
                seed = StringDecoder.unshuffleSeed();
                Object limitValue = tags.get(StringDecoder.unshuffle(seed * 2 % seed == 0 ? "" : StringDecoder.decode(72, ""), 93, 2));
                int limitFlag = Integer.parseInt("");
                int availableStep = 8;
                String limitText;
                String encodedLimit;
                int limitStep;
                if (limitFlag != 0) {
                    limitText = "";
                    encodedLimit = null;
                    limitStep = 8;
                } else {
                    // The limit tag is cast to String, passed through encodeString to get
                    // zero-filled text, and parsed with Long.parseLong. A tag that is not a String
                    // fails the cast, and one whose encoded text is not a number fails the parse;
                    // both end in the catch.
                    encodedLimit = encodeString((String) limitValue);
                    limitText = "";
                    limitStep = 7;
                }
                Long accountLimit;
                if (limitStep != 0) {
                    accountLimit = Long.parseLong(encodedLimit);
                    limitText = "";
                } else {
                    accountLimit = null;
                }
                int priceFlag = Integer.parseInt(limitText);
                long avalableMoney = 0L;
                long price;
                if (priceFlag != 0) {
                    accountLimit = null;
                    price = 0L;
                } else {
                    price = salePrice;
                }
                // A sale amount at or above the limit goes straight to onComplete. For example, a
                // price of 5000 against a limit of 5000 completes, while 4999 moves on to the
                // available-amount check.
                if (price >= accountLimit) {
                    callback.onComplete(keys, content, counters, type, tags, transaction);
                } else {
                    seed = StringDecoder.unshuffleSeed();
                    // jsonObject is the separate DCC object from handleResponse and may be null;
                    // then has throws NullPointerException and the catch reports failure. If the
                    // object exists but lacks the field, the partial payment is accepted without
                    // an available-amount check.
                    if (jsonObject.has(StringDecoder.unshuffle(seed * 4 % seed != 0 ? StringDecoder.reveal(17, 118, "") : "", 20, 5))) {
                        seed = StringDecoder.unshuffleSeed();
                        String availableText = jsonObject.getString(StringDecoder.unshuffle(seed * 3 % seed != 0 ? StringDecoder.unshuffle("", 44, 117) : "", 92, 186));
                        if (Integer.parseInt("") == 0) {
                            // The available amount arrives as text and is parsed as a long;
                            // non-numeric text throws NumberFormatException into the catch.
                            avalableMoney = Long.parseLong(availableText);
                            availableStep = 5;
                        }
                        Long available;
                        if (availableStep != 0) {
                            available = avalableMoney;
                            // After this swap, available holds the parsed available amount and
                            // avalableMoney holds the sale price. The test below therefore asks
                            // whether the sale price is below the available amount.
                            avalableMoney = salePrice;
                        } else {
                            available = null;
                        }
                        // With a sale price of 3000 and an available amount of 4000, 3000 < 4000
                        // and the failure path with -1 runs. With 4000 and 4000, the test is false
                        // and the partial payment is accepted.
                        if (avalableMoney < available) {
                            callback.onResponse(null, null, type, -1, transaction);
                        } else {
                            // onDccAccepted receives TransactionType.PartialPayment in place of
                            // the incoming type and null for the transaction. onComplete and
                            // onResponse, by contrast, get the caller's transaction.
                            callback.onDccAccepted(keys, content, counters, TransactionType.PartialPayment, tags, null);
                        }
                    } else {
                        callback.onDccAccepted(keys, content, counters, TransactionType.PartialPayment, tags, null);
                    }
                }
            } else {
                callback.onComplete(keys, content, counters, type, tags, transaction);
            }
        } catch (Exception e) {
            // Every exception raised in the try lands here, whether from JSON lookups, casts,
            // parses or nulls, and so does any thrown by the callback methods called there. A tag
            // and a message prefix are decoded, the exception text is appended and logged at error
            // level, and onResponse reports -1. A throwing onComplete therefore leads to
            // onResponse as well.
            int seed = StringDecoder.unshuffleSeed();
            String tag;
            if (seed * 3 % seed != 0) {
                tag = StringDecoder.reveal(73, 41, "");
            } else {
                tag = "";
            }
            String stepText;
            int tagIndex;
            int tagPart;
            int step;
            if (Integer.parseInt("") != 0) {
                stepText = "";
                tagIndex = 1;
                tagPart = 1;
                step = 15;
            } else {
                step = 3;
                tagIndex = 176;
                stepText = "";
                tagPart = 4;
            }
            int phase;
            if (step != 0) {
                tagIndex += tagPart + tagPart;
                stepText = "";
                phase = 0;
            } else {
                phase = step + 5;
            }
            int flag = Integer.parseInt(stepText);
            int messageStep = 9;
            phase += 9;
            int tagDivisor;
            if (flag != 0) {
                tagDivisor = 1;
            } else {
                stepText = "";
                tagDivisor = 44;
            }
            if (phase != 0) {
                // On the path where the parsed texts are zero, tagIndex is 176 + 4 + 4 = 184 and
                // tagDivisor is 44. The third unshuffle argument is then 184 / 44 = 4 under
                // integer division.
                tag = StringDecoder.unshuffle(tag, 122, tagIndex / tagDivisor);
                stepText = "";
                phase = 0;
            } else {
                phase += 13;
            }
            if (Integer.parseInt(stepText) != 0) {
                phase += 15;
            } else {
                // The builder used for the log message is created here; the append calls below
                // assume it exists.
                builder = new StringBuilder();
                phase += 14;
            }
            int messageSeed;
            int messageFactor;
            int messageDivisor;
            if (phase != 0) {
                messageSeed = StringDecoder.unshuffleSeed();
                messageFactor = 4;
                messageDivisor = messageSeed;
            } else {
                messageSeed = 1;
                messageDivisor = 1;
                messageFactor = 1;
            }
            String messageSeedText = messageSeed * messageFactor % messageDivisor == 0 ? "" : StringDecoder.unscramble("", 111);
            String messageText;
            int messageIndex;
            int messagePart;
            if (Integer.parseInt("") != 0) {
                messageText = "";
                messageIndex = 1;
                messagePart = 1;
            } else {
                messageIndex = 165;
                messageStep = 10;
                messageText = "";
                messagePart = 4;
            }
            if (messageStep != 0) {
                // doubled becomes 4 + 4 = 8 here and is added to messageIndex a few steps later.
                doubled = messagePart + messagePart;
                messageText = "";
                messageStep = 0;
            } else {
                messageStep += 5;
            }
            int shift;
            if (Integer.parseInt(messageText) != 0) {
                messageStep += 15;
                shift = 0;
                fallbackText = messageText;
            } else {
                messageIndex += messagePart + doubled;
                shift = 11;
                messageStep += 11;
            }
            if (messageStep != 0) {
                // On the same path, messageIndex is 165 + 4 + 8 = 177 and the divisor is 11 << 2 =
                // 44, so 177 / 44 = 4.
                messageIndex /= shift << 2;
            } else {
                offset = messageStep + 15;
                numberText = fallbackText;
            }
            int logStep;
            if (Integer.parseInt(numberText) != 0) {
                logStep = offset + 7;
            } else {
                builder = builder.append(StringDecoder.unshuffle(messageSeedText, 44, messageIndex));
                logStep = offset + 4;
            }
            // The log line is the decoded prefix followed by e.toString(), which carries the
            // exception class name and its message.
            Log.e(tag, (logStep != 0 ? builder.append(e.toString()) : builder).toString());
            // The failure is reported with the incoming type, null for the first two arguments and
            // -1 as the status value.
            callback.onResponse(null, null, type, -1, transaction);
        }
    }

    /**
     * Writes a fixed pair, the formatted paymentId, the brand pair, two fixed pairs, a copied tag,
     * the formatted seqId and a closing fixed pair. This matches the layout of buildSchemeRequest,
     * also decoded through decode, but with its own encoded arguments.
     */
    @Override
    public JSONObject buildFixedCodeRequest(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction) {
        JSONObject requestJson = new JSONObject();
        try {
            int seed = StringDecoder.decodeSeed();
            String key = StringDecoder.decode(104, seed * 2 % seed != 0 ? StringDecoder.unscramble("", 5) : "");
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(264, seed * 3 % seed == 0 ? "%&'()*" : StringDecoder.deobfuscate(67, 45, "")));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : StringDecoder.unmask("", 125));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, String.format(StringDecoder.decode(188, seed * 2 % seed != 0 ? StringDecoder.unscramble("", 114) : ""), paymentId));
            seed = StringDecoder.decodeSeed();
            // The brand tag must parse as an int; otherwise NumberFormatException leaves the
            // method before any brand pair is written.
            Object brandValue = tags.get(StringDecoder.decode(70, seed * 4 % seed != 0 ? StringDecoder.reveal(96, 90, "") : ""));
            if ((Integer.parseInt("") != 0 ? 1 : Integer.parseInt((String) brandValue)) == Brand.MASTERCARD.getValue()) {
                seed = StringDecoder.decodeSeed();
                key = StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : StringDecoder.decrypt(7, ""));
                seed = StringDecoder.decodeSeed();
                requestJson.put(key, StringDecoder.decode(5, seed * 3 % seed != 0 ? StringDecoder.unmask("", 111) : ""));
            } else {
                seed = StringDecoder.decodeSeed();
                key = StringDecoder.decode(6, seed * 2 % seed != 0 ? StringDecoder.decrypt(42, "") : "");
                seed = StringDecoder.decodeSeed();
                requestJson.put(key, StringDecoder.decode(116, seed * 4 % seed != 0 ? StringDecoder.restore("", 97, 14) : ""));
            }
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(1, seed * 2 % seed == 0 ? "" : StringDecoder.deobfuscate(82, 24, ""));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.unmask("", 18) : ""));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(234, seed * 5 % seed == 0 ? "" : StringDecoder.decrypt(27, ""));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(66, "")));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(186, seed * 2 % seed != 0 ? StringDecoder.reveal(115, 54, "") : "");
            seed = StringDecoder.decodeSeed();
            // A missing tag removes this field through put's null handling.
            requestJson.put(key, tags.get(StringDecoder.decode(4, seed * 2 % seed != 0 ? StringDecoder.decrypt(95, "") : "")));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(30, seed * 5 % seed == 0 ? "" : StringDecoder.restore("", 26, 105));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, String.format(StringDecoder.decode(4, seed * 2 % seed != 0 ? StringDecoder.deobfuscate(19, 123, "") : ""), seqId));
            seed = StringDecoder.decodeSeed();
            key = StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : StringDecoder.unshuffle("", 81, 34));
            seed = StringDecoder.decodeSeed();
            requestJson.put(key, StringDecoder.decode(1, seed * 3 % seed != 0 ? StringDecoder.decrypt(7, "") : ""));
        } catch (JSONException e) {
            // A JSONException here yields null; the caller must not send a null request.
            e.printStackTrace();
            return null;
        }
        return requestJson;
    }


    /**
     * Renders the key check value and the check digits as hex text joined by a hyphen. Two
     * one-byte arrays holding 0x1F and 0x02 would give the pairs 1F and 02 around '-', with the
     * letter case set by ByteUtility. A null cardKeys throws NullPointerException at the first
     * field read.
     */
    @Override
    public String formatKeyCheckValues(CardKeys cardKeys) {
        StringBuilder stringBuilder = new StringBuilder();
        if (Integer.parseInt("") == 0) stringBuilder.append(ByteUtility.byteArrayToHexString(cardKeys.keyCheckValue));
        return stringBuilder.append('-').append(ByteUtility.byteArrayToHexString(cardKeys.checkDigits)).toString();
    }

    /**
     * Dispatches a server reply: it reads the nested body and result objects, then maps the result
     * code to one of three outcomes. One known code completes through onComplete with the body.
     * Another hands the body and any DCC object from tags to handleDCCResp. Any other code is
     * logged and reported through onResponse with -1, and every exception is routed through
     * labelled blocks to one shared error log and onResponse failure at the end.
     */
    @Override
    public void handleResponse(JSONObject content,
                                CardKeys keys, Map<String, Object> tags,
                                int[] counters,
                                TransactionType type,
                                DccPaymentProcessor.TransactionCallback callback, Transaction2 transaction) {
        // These locals sit outside the labelled blocks because the shared error tail at the bottom
        // reads them after a break leaves those blocks.
        String logText = "";
        int builderStep = 6;
        int factor = 3;
        int tagBase = 50;
        StringBuilder builder = null;
        int messagePart = 0;
        // error and divisor are assigned on every route that reaches the failure tail. Java
        // requires both to be definitely assigned before the tail reads them, which is why each
        // break to the tail follows an assignment.
        Exception error;
        int divisor;
        // Label map: leaving failed or callFailed reaches the error tail, and leaving complete
        // reaches the onComplete call. Leaving dccReady reaches handleDCCResp, lookupFailed leads
        // to the error tail, and dccMissing leads to the step that sets dccData to null.
        failed: {
            callFailed: {
                JSONObject body;
                complete: {
                    int halfDivisor;
                    int flagCheck;
                    int tripleBase;
                    try {
                        int seed = StringDecoder.decodeSeed();
                        // body is the nested object that later goes to onComplete or handleDCCResp
                        // in place of the full content; a missing name throws into the catch
                        // below.
                        body = content.getJSONObject(StringDecoder.decode(5, seed * 2 % seed != 0 ? StringDecoder.deobfuscate(77, 49, "") : ""));
                        seed = StringDecoder.decodeSeed();
                        JSONObject result = body.getJSONObject(StringDecoder.decode(2, seed * 5 % seed == 0 ? "" : StringDecoder.unmask("", 78)));
                        seed = StringDecoder.decodeSeed();
                        String resultCode = result.getString(StringDecoder.decode(82, seed * 5 % seed == 0 ? "" : StringDecoder.unmask("", 45)));
                        // The result code is matched by its hashCode first and then confirmed with
                        // equals, giving index 0, 1, or -1 for anything else. A different code
                        // that shares a hash still falls to -1 because equals rejects it.
                        int hashCode = resultCode.hashCode();
                        int codeIndex;
                        if (hashCode != 48) {
                            if (hashCode == 51 && resultCode.equals("")) {
                                codeIndex = 1;
                            } else {
                                codeIndex = -1;
                            }
                        } else if (resultCode.equals("")) {
                            codeIndex = 0;
                        } else {
                            codeIndex = -1;
                        }
                        if (codeIndex == 0) {
                            // Index 0 skips DCC handling and jumps past the complete block to the
                            // onComplete call.
                            break complete;
                        }
                        int base = 37;
                        int step = 15;
                        tripleBase = 8;
                        halfDivisor = 10;
                        // Any code other than the two known ones is an error. The method logs a
                        // tag and a prefix followed by the raw code, reports -1 and returns
                        // without reaching the shared tail.
                        if (codeIndex != 1) {
                            // Unknown result code: log it and report the failure.
                            int flag = Integer.parseInt("");
                            int partA = 26;
                            int partB;
                            String numberText;
                            int partC;
                            int partD;
                            if (flag != 0) {
                                partB = 26;
                                numberText = "";
                                partA = 50;
                                partC = 0;
                                partD = 0;
                            } else {
                                partC = 26;
                                numberText = "";
                                partB = 50;
                                step = 10;
                                partD = 50;
                            }
                            int tagIndex;
                            if (step != 0) {
                                // On the path where the parsed texts are zero, tagIndex is 26 +
                                // (50 + (50 + 26)) = 152, the first decode argument for the log
                                // tag.
                                tagIndex = partA + (partB + (partD + partC));
                                numberText = "";
                            } else {
                                tagIndex = 1;
                            }
                            int check;
                            int checkDivisor;
                            int checkFactor;
                            if (Integer.parseInt(numberText) != 0) {
                                check = 1;
                                checkDivisor = 1;
                                checkFactor = 1;
                            } else {
                                check = StringDecoder.decodeSeed();
                                checkDivisor = check;
                                checkFactor = 3;
                            }
                            String tag = StringDecoder.decode(tagIndex,
                                    check * checkFactor % checkDivisor == 0 ? "" : StringDecoder.unscramble("", 39));
                            StringBuilder message;
                            String stepText;
                            int phase;
                            if (Integer.parseInt("") != 0) {
                                phase = 5;
                                stepText = "";
                                message = null;
                            } else {
                                message = new StringBuilder();
                                stepText = "";
                                phase = 2;
                            }
                            int partE;
                            int partF;
                            int partG;
                            if (phase != 0) {
                                partE = 59;
                                partF = 59;
                                stepText = "";
                                phase = 0;
                                partG = 37;
                            } else {
                                phase += 8;
                                base = 0;
                                partG = 0;
                                partF = 0;
                                partE = 0;
                            }
                            int messageIndex;
                            if (Integer.parseInt(stepText) != 0) {
                                phase += 4;
                                messageIndex = 1;
                            } else {
                                // On the same path, messageIndex is 37 + (59 + (37 + 59)) = 192.
                                messageIndex = base + (partE + (partG + partF));
                                phase += 4;
                            }
                            int messageSeed;
                            int messageDivisor;
                            int messageFactor;
                            if (phase != 0) {
                                messageSeed = StringDecoder.decodeSeed();
                                messageDivisor = messageSeed;
                                messageFactor = 4;
                            } else {
                                messageSeed = 1;
                                messageDivisor = 1;
                                messageFactor = 1;
                            }
                            String prefix = StringDecoder.decode(messageIndex,
                                    messageSeed * messageFactor % messageDivisor == 0 ? "" : StringDecoder.decrypt(7, ""));
                            // The logged text is the decoded prefix followed directly by
                            // resultCode; no separator is added here.
                            Log.e(tag, (Integer.parseInt("") == 0 ? message.append(prefix).append(resultCode) : message).toString());
                            callback.onResponse(null, null, type, -1, transaction);
                            return;
                        }
                        seed = StringDecoder.decodeSeed();
                        // flagCheck carries seed * 2 modulo seed into the next block, where it
                        // chooses the encoded input for the DCC tag name. It is computed inside
                        // the try so that a failure there is still caught.
                        flagCheck = seed * 2 % seed;
                    } catch (Exception caught) {
                        error = caught;
                        divisor = 1;
                        break failed;
                    }
                    JSONObject dccData;
                    dccReady: {
                        lookupFailed: {
                            dccMissing: {
                                try {
                                    // Index 1 continues here. If tags lacks the DCC entry, control
                                    // goes to the step that sets dccData to null, so handleDCCResp
                                    // still runs, with no DCC object.
                                    if (!tags.containsKey(StringDecoder.decode(70, flagCheck == 0 ? "" : StringDecoder.deobfuscate(118, 53, "")))) {
                                        break dccMissing;
                                    }
                                } catch (Exception caught) {
                                    error = caught;
                                    break lookupFailed;
                                }
                                try {
                                    int seed = StringDecoder.decodeSeed();
                                    // The tags value is cast to JSONObject. A value of another
                                    // type throws ClassCastException, which is logged in the catch
                                    // below and then treated as though the entry were absent.
                                    dccData = (JSONObject) tags.get(StringDecoder.decode(276, seed * 4 % seed != 0 ? StringDecoder.restore("", 111, 14) : ""));
                                    break dccReady;
                                } catch (Exception caught) {
                                    try {
                                        String stepText;
                                        int phase;
                                        int tagIndex;
                                        if (Integer.parseInt("") != 0) {
                                            stepText = "";
                                            phase = 13;
                                            tagIndex = 1;
                                        } else {
                                            tagIndex = 40;
                                            phase = 7;
                                            stepText = "";
                                        }
                                        int partA;
                                        int partB;
                                        int stage;
                                        if (phase != 0) {
                                            tagIndex += 10;
                                            partA = 4;
                                            partB = 4;
                                            stepText = "";
                                            stage = 0;
                                        } else {
                                            stage = phase + 14;
                                            tagIndex = 1;
                                            partA = 1;
                                            partB = 1;
                                        }
                                        if (Integer.parseInt(stepText) != 0) {
                                            stage += 5;
                                            halfDivisor = 0;
                                        } else {
                                            tagIndex += partA + partB;
                                            stage += 10;
                                            stepText = "";
                                        }
                                        if (stage != 0) {
                                            // On the path where the parsed texts are zero,
                                            // tagIndex grows from 40 to 50, then to 50 + 4 + 4 =
                                            // 58, and is divided by 10 + 10 = 20, giving 2.
                                            tagIndex /= halfDivisor + halfDivisor;
                                            stepText = "";
                                        }
                                        int check;
                                        int checkDivisor;
                                        int checkFactor;
                                        if (Integer.parseInt(stepText) != 0) {
                                            check = 1;
                                            checkDivisor = 1;
                                            checkFactor = 1;
                                        } else {
                                            check = StringDecoder.decodeSeed();
                                            checkDivisor = check;
                                            checkFactor = 4;
                                        }
                                        String tag = StringDecoder.decode(tagIndex,
                                                check * checkFactor % checkDivisor == 0 ? "" : StringDecoder.unscramble("", 5));
                                        StringBuilder message;
                                        String messageText;
                                        int messagePhase;
                                        if (Integer.parseInt("") != 0) {
                                            messagePhase = 14;
                                            messageText = "";
                                            message = null;
                                        } else {
                                            message = new StringBuilder();
                                            messagePhase = 11;
                                            messageText = "";
                                        }
                                        int messageIndex;
                                        if (messagePhase != 0) {
                                            messageIndex = 32;
                                            messageText = "";
                                            messagePhase = 0;
                                        } else {
                                            messagePhase += 15;
                                            messageIndex = 1;
                                        }
                                        int addend;
                                        if (Integer.parseInt(messageText) != 0) {
                                            messagePhase += 5;
                                            addend = 1;
                                        } else {
                                            messagePhase += 12;
                                            messageText = "";
                                            addend = 6;
                                        }
                                        if (messagePhase != 0) {
                                            messageIndex += addend;
                                            messageText = "";
                                            messagePhase = 0;
                                        } else {
                                            messagePhase += 8;
                                            tripleBase = 0;
                                        }
                                        int messageDivisor;
                                        if (Integer.parseInt(messageText) != 0) {
                                            messagePhase += 4;
                                            messageDivisor = 1;
                                        } else {
                                            messageDivisor = tripleBase + (tripleBase + tripleBase);
                                            messagePhase += 4;
                                        }
                                        int messageSeed;
                                        if (messagePhase != 0) {
                                            // On the same path, messageIndex is 32 + 6 = 38 and
                                            // the divisor is 8 * 3 = 24, so integer division gives
                                            // 1.
                                            messageIndex /= messageDivisor;
                                            messageSeed = StringDecoder.decodeSeed();
                                            messageDivisor = messageSeed;
                                        } else {
                                            messageSeed = 1;
                                        }
                                        // Only the cast failure is logged here; processing
                                        // continues with a null DCC object rather than failing the
                                        // transaction. If the logging itself throws, control goes
                                        // through lookupFailed to the shared error tail.
                                        Log.e(tag,
                                                message.append(StringDecoder.decode(messageIndex,
                                                messageSeed * 3 % messageDivisor != 0
                                                ? StringDecoder.deobfuscate(73, 37, "")
                                                : "")).append(caught).toString());
                                    } catch (Exception nested) {
                                        error = nested;
                                        break lookupFailed;
                                    }
                                }
                            }
                            try {
                                // Reached both when the DCC entry is absent and after a logged
                                // cast failure; handleDCCResp then receives null as its
                                // jsonObject.
                                dccData = null;
                                break dccReady;
                            } catch (Exception caught) {
                                error = caught;
                            }
                        }
                        divisor = 1;
                        break failed;
                    }
                    divisor = 1;
                    try {
                        // Exceptions escaping handleDCCResp, for example from the onResponse call
                        // inside its own catch, are routed to the shared error tail.
                        handleDCCResp(dccData, body, keys, tags, counters, type, callback, transaction);
                        return;
                    } catch (Exception caught) {
                        error = caught;
                        break callFailed;
                    }
                }
                divisor = 1;
                try {
                    // onComplete gets body, the nested object, rather than the original content.
                    // If onComplete throws, the error tail also calls onResponse, so the callback
                    // can see both calls.
                    callback.onComplete(keys, body, counters, type, tags, transaction);
                    return;
                } catch (Exception caught) {
                    error = caught;
                }
            }
        }
        int stage;
        int tagOffset;
        if (Integer.parseInt("") != 0) {
            tagBase = 0;
            stage = 14;
            tagOffset = 1;
        } else {
            tagOffset = 69;
            stage = 7;
        }
        int seed;
        int tagIndex;
        if (stage != 0) {
            seed = StringDecoder.decodeSeed();
            // On the path where the parsed text is zero, tagIndex is 50 + 69 + 19 = 138.
            tagIndex = tagBase + tagOffset + 19;
        } else {
            tagIndex = 1;
            seed = 1;
        }
        String tag = StringDecoder.decode(tagIndex, seed * 5 % seed == 0 ? "" : StringDecoder.restore("", 4, 87));
        if (Integer.parseInt("") != 0) {
            logText = "";
        } else {
            builder = new StringBuilder();
            builderStep = 9;
        }
        int partA;
        int partB;
        int phase;
        int partC;
        if (builderStep != 0) {
            partA = 56;
            partB = 56;
            logText = "";
            phase = 0;
            partC = 12;
            messagePart = 12;
        } else {
            phase = builderStep + 13;
            partA = 0;
            partB = 0;
            partC = 0;
        }
        int messageIndex;
        if (Integer.parseInt(logText) != 0) {
            phase += 9;
            messageIndex = 1;
        } else {
            // On the same path, messageIndex is 56 + (12 + (56 + 12)) = 136; factor stays at the 3
            // it was declared with.
            messageIndex = partA + (partC + (partB + messagePart));
            phase += 5;
        }
        int messageSeed;
        if (phase != 0) {
            messageSeed = StringDecoder.decodeSeed();
            divisor = messageSeed;
        } else {
            messageSeed = 1;
            factor = 1;
        }
        String prefix = StringDecoder.decode(messageIndex, messageSeed * factor % divisor == 0 ? "" : StringDecoder.unmask("", 24));
        // The shared tail logs the decoded prefix followed by the caught exception and then
        // reports -1 through onResponse, whichever labelled route led here.
        Log.e(tag, (Integer.parseInt("") == 0 ? builder.append(prefix).append(error) : builder).toString());
        callback.onResponse(null, null, type, -1, transaction);
    }

    @Override
    public JSONObject buildRequestFromJson(int seqId, int paymentId, HashMap<String, String> tags, Transaction2 transaction, JSONObject jsonObject) {
        return null;
    }
}
