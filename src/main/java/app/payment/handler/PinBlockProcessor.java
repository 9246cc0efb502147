/*
 * Builds the requests, packets and PIN blocks for a card payment flow and routes server replies
 * back to a TransactionCallback. buildKeyExchangeRequest creates the key pair held in keyPair and
 * sends its public half, and createPinBlock later reads the private half through decryptPinBlock,
 * so the exchange has to run first. buildPacket packs CardKeys fields into a JsonMapEncoder bound
 * to KeyExchanger.instance and nests the JSON from buildEncryptedPayload, which depends on
 * toHexBytes. Most request builders return only buildFormattedAmountJson of their map, and
 * fillResponse reads a status string to choose the callback. Sequence and total counters are kept
 * in SharedPreferences.
 */
package app.payment.handler;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.mastercard.terminalsdk.utility.ByteUtility;
import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.Environment;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.TapOnPhone;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.contactless.ByteBuilder;
import app.contactless.JsonMapEncoder;
import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.payment.json.PaymentBatch;
import app.payment.json.TagEntry;
import app.sync.KeyExchanger;
import callbacks.BooleanCallback;
import app.sync.TransactionCallback;
import app.sync.SecureRandomProvider;
import app.payment.util.StringDecoder;

public class PinBlockProcessor extends TransactionProcessor {
    /**
     * Set by every buildKeyExchangeRequest call, to null when generation fails, and read by
     * decryptPinBlock; while null, getPrivate() there throws a NullPointerException that
     * createPinBlock catches, logs and turns into a null PinBlock.
     */
    public KeyPair keyPair = null;

    /**
     * Every decoded value here is discarded, so the object keeps no state of its own from this
     * constructor, and keyPair stays null until buildKeyExchangeRequest runs.
     */
    public PinBlockProcessor(){
        int salt = StringDecoder.nextSalt();
        StringDecoder.decodeB(300, (salt * 5) % salt == 0 ? "" : StringDecoder.decodeA(14, 121, ""));
        int salt1 = StringDecoder.nextSalt();
        StringDecoder.decodeB(5, (salt1 * 5) % salt1 != 0 ? StringDecoder.decodeA(91, 57, "") : "");
        int salt2 = StringDecoder.nextSalt();
        StringDecoder.decodeB(216, (salt2 * 2) % salt2 == 0 ? "" : StringDecoder.decodeA(61, 22, ""));
        int salt3 = StringDecoder.nextSalt();
        StringDecoder.decodeB(170, (salt3 * 4) % salt3 != 0 ? StringDecoder.decodeB(75, 61, "") : "");
        int salt4 = StringDecoder.nextSalt();
        StringDecoder.decodeB(312, (salt4 * 4) % salt4 != 0 ? StringDecoder.decodeA("", 10, 108) : "");
        int salt5 = StringDecoder.nextSalt();
        StringDecoder.decodeB(2, (salt5 * 5) % salt5 != 0 ? StringDecoder.decodeA(69, 4, "") : "");
    }

    /**
     * Turns raw bytes into a padded byte block: bytes become a hex string, '=' becomes 'D', the
     * string is placed into a decoded format pattern, spaces become 'F', and the text is parsed
     * back to bytes. Any exception gives null, which buildEncryptedPayload checks for.
     */
    public final byte[] toHexBytes(byte[] c) {
        byte[] result = null;
        try{
            String hex = ByteUtility.byteArrayToHexString(c);
            hex = hex.replace('=','D');
            int count = StringDecoder.nextCount();
            String f = String.format(StringDecoder.decodeA(222, 15, (count * 2) % count == 0 ? "" : StringDecoder.decodeA(96, "")), hex);
            // Spaces that the format's padding adds must become the hex digit F, or the parse
            // below would fail on a non-hex character.
            f = f.replace(' ','F');
            // An odd number of characters or a character that is not hex ends in the catch, and
            // the method then returns null.
            result = ByteUtility.hexStringToByteArray(f);
        } catch (Exception ex) {
            int count = StringDecoder.nextCount();
            Log.e(StringDecoder.decodeA(4, 107, (count*4)%count != 0 ? StringDecoder.decodeB(60,"") : ""), ex.toString());
        }
        return result;
    }

    /**
     * Looks up the entry whose type matches, takes its id, and decrypts the wrapped key from j
     * through decryptPinBlock. It then builds a PinBlock from the PAN bytes c, the length l and
     * that key. Any exception, including a missing field or no matching entry, is logged and
     * yields null.
     */
    @Override
    public PinBlock createPinBlock(byte[] c, byte l, JSONObject j) {
        try {
            int nonce = StringDecoder.nextNonce();
            JSONArray entries = j.getJSONArray(StringDecoder.decodeB(250, 87, (nonce * 5) % nonce == 0 ? "" : StringDecoder.decodeA("", 103)));
            JSONObject kj = null;
            // find the entry whose type field matches, null if none does
            for (int i = 0; i < entries.length(); ++i) {
                kj = entries.getJSONObject(i);
                int nonce1 = StringDecoder.nextNonce();
                String entryType = kj.getString(StringDecoder.decodeB(298, 100, (nonce1 * 4) % nonce1 == 0 ? "" : StringDecoder.decodeA("", 85)));
                int nonce2 = StringDecoder.nextNonce();
                if (entryType.equals(StringDecoder.decodeB(120, 103, (nonce2 * 5) % nonce2 != 0 ? StringDecoder.decodeA(60, 55, "") : "")))break;
                // Resetting kj on each miss means a loop that finds nothing leaves kj null, so the
                // getString below throws and the method returns null.
                kj = null;
            }
            int nonce3 = StringDecoder.nextNonce();
            String id = kj.getString(StringDecoder.decodeB(3, 96, (nonce3 * 5) % nonce3 != 0 ? StringDecoder.decodeB(41, 32, "") : ""));
            int nonce4 = StringDecoder.nextNonce();
            String encryptedKey = j.getString(StringDecoder.decodeB(322, 117, (nonce4 * 3) % nonce4 == 0 ? "" : StringDecoder.decodeA("", 85)));
            int nonce5 = StringDecoder.nextNonce();
            // Argument order matters: encryptedKey is the wrapped key, the second string is parsed
            // as the peer public key, and the entry id is passed as decryptPinBlock's third
            // parameter, which that method Base64-decodes and deciphers.
            byte[] k = decryptPinBlock(encryptedKey,
                    j.getString(StringDecoder.decodeB(122, 11, (nonce5 * 4) % nonce5 != 0 ? StringDecoder.decodeB(29, "") : "")), id);
            int nonce6 = StringDecoder.nextNonce();
            return new PinBlockBuilder(StringDecoder.decodeB(82, 33, (nonce6 * 3) % nonce6 == 0 ? "" : StringDecoder.decodeB(5, "")))
                    .pan(c)
                    .panLength(l)
                    .key(k)
                    .build();
        } catch (Exception ex) {
            int nonce = StringDecoder.nextNonce();
            Log.e(StringDecoder.decodeB(4, 94, (nonce * 3) % nonce != 0 ? StringDecoder.decodeA("", 49) : ""), ex.toString());
            return null;
        }
    }

    /**
     * Builds a two-field object: the amount as an int under one decoded key and a fixed decoded
     * value under another. A JSONException is swallowed, so the caller may get an object holding
     * only the fields put before the failure.
     */
    public final JSONObject buildAmountJson(int amount) {
        JSONObject v = new JSONObject();
        try {
            int count = StringDecoder.nextCount();
            v.put(StringDecoder.decodeA(5, 111, (count * 3) % count == 0 ? "" : StringDecoder.decodeA(53, "")), amount);
            int count1 = StringDecoder.nextCount();
            String key = StringDecoder.decodeA(2, 15, (count1 * 5) % count1 != 0 ? StringDecoder.decodeA("", 58, 57) : "");
            int count2 = StringDecoder.nextCount();
            v.put(key, StringDecoder.decodeA(84, 64, (count2 * 3) % count2 != 0 ? StringDecoder.decodeB(3, 84, "") : ""));
        } catch (JSONException jsonException) {
        }
        return v;
    }

    /**
     * Returns an empty object when the amount key is absent and null on a JSONException. A value
     * that is not numeric, or a null value, makes Long.parseLong throw NumberFormatException,
     * which is not caught here and reaches the caller.
     */
    public JSONObject buildFormattedAmountJson(HashMap<String, String> d) {
        JSONObject j = new JSONObject();
        try {
            int index = StringDecoder.nextIndex();
            if (d.containsKey(StringDecoder.decodeA(1, (index * 5) % index == 0 ? "" : StringDecoder.decodeA(59, "")))) {
                int index1 = StringDecoder.nextIndex();
                Object obj = d.get(StringDecoder.decodeA(2, (index1 * 5) % index1 != 0 ? StringDecoder.decodeA(98, 34, "") : ""));
                long value = Long.parseLong((String) obj);
                long mod = value % 100L;
                // value / 100 followed by value % 100, the latter built separately when below ten
                obj = new StringBuilder().append("").append((long) (value / 100L)).append("").append(mod < 10L ? new StringBuilder().append("").append(mod).toString() : Long.valueOf(mod)).toString();
                int index2 = StringDecoder.nextIndex();
                j.put(StringDecoder.decodeA(102, (index2 * 4) % index2 != 0 ? StringDecoder.decodeB("", 102) : ""), obj);
            }
            return j;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the plaintext of the Base64 third argument, or null. A shared secret comes from
     * keyPair's private key and the public key parsed from k. StringDecoder.decrypt uses that
     * secret to unwrap s into kek, and kek then deciphers the bytes of iv. Exceptions outside the
     * four caught types, such as bad Base64 or a null keyPair, propagate.
     */
    public byte[] decryptPinBlock(String s, String k, String iv) {
        byte[] decrypted = null;
        try {
            PublicKey publicKey = StringDecoder.parsePublicKey(k);
            byte[] secret = StringDecoder.deriveSecret(keyPair.getPrivate(), publicKey);
            int salt = StringDecoder.nextSalt();
            // A decoded substring is removed from s before Base64 decoding; the unwrapped bytes
            // serve as the key for the cipher below.
            byte[] kek = StringDecoder.decrypt(secret, 16, Base64.decode(s.replace(StringDecoder.decodeB(4, (salt*4)%salt != 0 ? StringDecoder.decodeA("",19) : ""), ""), Base64.DEFAULT));
            byte[] ivBytes = Base64.decode(iv, Base64.DEFAULT);

            try {
                int salt1 = StringDecoder.nextSalt();
                Cipher cipher = Cipher.getInstance(StringDecoder.decodeB(106,
                        (salt1*5)%salt1 == 0 ? "" : StringDecoder.decodeB(8,53,"")));
                int salt2 = StringDecoder.nextSalt();
                SecretKeySpec secretKeySpec = new SecretKeySpec(kek, StringDecoder.decodeB(3, (salt2*2)%salt2 == 0 ? "" : StringDecoder.decodeA("",60,17)));
                // The initialisation vector is sixteen zero bytes, not the iv argument; the
                // argument's decoded bytes are the data being deciphered.
                IvParameterSpec iv2 = new IvParameterSpec(new byte[16]);
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv2);
                // A failure in cipher setup or doFinal is printed and leaves decrypted null; the
                // caller receives null rather than an exception.
                decrypted = cipher.doFinal(ivBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException | InvalidKeyException ignore) { }

        return decrypted;
    }

    /**
     * Each call replaces keyPair, so anything later passed to createPinBlock must have been
     * encrypted for the newest public key. A failed generation stores null and returns null.
     */
    @Override
    public JSONObject buildKeyExchangeRequest() {
        KeyPair pair;
        try {
            pair = StringDecoder.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            pair = null;
        }
        keyPair = pair;
        if (pair == null) {
            return null;
        }
        // Base64.DEFAULT inserts line breaks into long output, and the encoded public key is sent
        // with them.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String name;
        // The environment selects both the batch name here and the four-part TagEntry below, so a
        // production request and a test request differ only in these decoded strings.
        if (TapOnPhone.getInstance().getEnvironment() == Environment.Production) {
            int value = StringDecoder.randomValue();
            name = StringDecoder.decodeA((value * 3) % value != 0 ? StringDecoder.decodeA(126, "") : "", 2);
        } else {
            int value = StringDecoder.randomValue();
            name = StringDecoder.decodeA((value * 4) % value != 0 ? StringDecoder.decodeA("", 70, 58) : "", 4);
        }
        // The batch starts with 0 as its second value and the public key; exactly one TagEntry is
        // added before serialising.
        PaymentBatch request = new PaymentBatch(name, 0, publicKey);
        if (TapOnPhone.getInstance().getEnvironment() == Environment.Production) {
            int count = StringDecoder.nextCount();
            String s1 = StringDecoder.decodeA(40, 8, (count * 4) % count != 0 ? StringDecoder.decodeB(12, 90, "") : "");
            int count1 = StringDecoder.nextCount();
            String s2 = StringDecoder.decodeA(180, 119, (count1 * 5) % count1 == 0 ? "" : StringDecoder.decodeB(95, 2, ""));
            int count2 = StringDecoder.nextCount();
            String s3 = StringDecoder.decodeA(3, 57, (count2 * 2) % count2 != 0 ? StringDecoder.decodeA(33, 23, "") : "");
            int count3 = StringDecoder.nextCount();
            String s4 = StringDecoder.decodeA(62, 102, (count3 * 4) % count3 == 0 ? "" : StringDecoder.decodeB("", 3));
            TagEntry entry = new TagEntry(s1, s2, s3, s4);
            request.entries.add(entry);
        } else {
            int count = StringDecoder.nextCount();
            String s1 = StringDecoder.decodeA(282, 19, (count * 2) % count != 0 ? StringDecoder.decodeB(102, 3, "") : "");
            int count1 = StringDecoder.nextCount();
            String s2 = StringDecoder.decodeA(4, 18, (count1 * 3) % count1 == 0 ? "" : StringDecoder.decodeA("", 63, 26));
            int count2 = StringDecoder.nextCount();
            String s3 = StringDecoder.decodeA(276, 70, (count2 * 5) % count2 != 0 ? StringDecoder.decodeA(12, "") : "");
            int count3 = StringDecoder.nextCount();
            String s4 = StringDecoder.decodeA(148, 61, (count3 * 2) % count3 == 0 ? "" : StringDecoder.decodeA(126, 57, ""));
            TagEntry entry = new TagEntry(s1, s2, s3, s4);
            request.entries.add(entry);
        }
        return request.toJson();
    }

    @Override
    public void loadCounters(SharedPreferences counters, TransactionType type, int[] sequence, int[] total) {
        if (!TransactionType.isAnnulmentTransaction(type)) {
            SharedPreferences.Editor editor = counters.edit();
            int value = StringDecoder.randomValue();
            String key = (value*3)%value == 0 ? "" : StringDecoder.decodeB("", 48, 54);
            editor.putInt(StringDecoder.decodeA(key, 250), ++sequence[0]).apply();
        }
    }

    @Override
    public void persistCounters(SharedPreferences counters, TransactionType type, int[] sequence, int[] total) {
        SharedPreferences.Editor editor = counters.edit();
        int count = StringDecoder.nextCount();
        editor.putInt(StringDecoder.decodeA(17 + 17 + 9 + 9, 79, (count*3)%count != 0 ? StringDecoder.decodeB("", 79, 63) : ""), ++total[0]).apply();
    }

    @Override
    public JsonMapEncoder buildDataPacket(byte[] b, int t){
        JsonMapEncoder c = new JsonMapEncoder(KeyExchanger.instance);
        try{
            if(b!=null){
                int salt = StringDecoder.nextSalt();
                c.putBytes(StringDecoder.decodeB(238, (salt*5)%salt != 0 ? StringDecoder.decodeB(83,97, "") : ""), b);
                ByteBuilder.fillRandom(b);
                JSONObject o = null;
                o = buildAmountJson(t);
                b = o.toString().getBytes(StandardCharsets.UTF_8);
                int salt1 = StringDecoder.nextSalt();
                c.putBytes(StringDecoder.decodeB(188, (salt1*5)%salt1 == 0 ? "" : StringDecoder.decodeA("",24)), b);
            }else{
                c=null;
            }
        }catch (Exception e){
        }
        return c;
    }

    /**
     * Blocks the calling thread in a busy loop until SecureRandomProvider reports ready, so it
     * should not run where a stall matters. Eight random bytes become a 16-character hex string
     * placed in the inner object.
     */
    public final JSONObject buildEncryptedPayload(final CardKeys k) {
        while (!SecureRandomProvider.isReady()) { }
        byte[] bytes = new byte[8];
        SecureRandomProvider.secureRandom.nextBytes(bytes);
        String r = ByteUtility.byteArrayToHexString(bytes);
        JSONObject j = new JSONObject();
        JSONObject v = new JSONObject();
        try{
            byte[] blockFd = toHexBytes(k.blockF);
            // A failed toHexBytes makes the whole payload null, and buildPacket then returns null.
            if (blockFd == null) return null;

            int nonce = StringDecoder.nextNonce();
            v.put(StringDecoder.decodeB(166, 116, (nonce * 2) % nonce != 0 ? StringDecoder.decodeA(91, "") : "")
                    , ByteUtility.byteArrayToHexString(blockFd));
            int nonce1 = StringDecoder.nextNonce();
            v.put(StringDecoder.decodeB(262, 4, (nonce1 * 2) % nonce1 != 0 ? StringDecoder.decodeA("", 22, 119) : "")
                    , r);
            int nonce2 = StringDecoder.nextNonce();
            String key = StringDecoder.decodeB(288, 50, (nonce2 * 2) % nonce2 == 0 ? "" : StringDecoder.decodeA(83, 55, ""));
            int nonce3 = StringDecoder.nextNonce();
            v.put(key, StringDecoder.decodeB(158, 90, (nonce3 * 4) % nonce3 != 0 ? StringDecoder.decodeA("", 27) : ""));
            int nonce4 = StringDecoder.nextNonce();
            key = StringDecoder.decodeB(224, 34, (nonce4 * 3) % nonce4 == 0 ? "" : StringDecoder.decodeB("", 79, 21));
            int nonce5 = StringDecoder.nextNonce();
            v.put(key, StringDecoder.decodeB(100, 22, (nonce5 * 2) % nonce5 == 0 ? "" : StringDecoder.decodeB("", 119, 105)));
            int nonce6 = StringDecoder.nextNonce();
            key = StringDecoder.decodeB(262, 4, (nonce6 * 2) % nonce6 == 0 ? "" : StringDecoder.decodeB(109, 101, ""));
            int nonce7 = StringDecoder.nextNonce();
            v.put(key, StringDecoder.decodeB(262, 7, (nonce7 * 2) % nonce7 != 0 ? StringDecoder.decodeB("", 48, 122) : ""));
            int nonce8 = StringDecoder.nextNonce();
            key = StringDecoder.decodeB(300, 83, (nonce8 * 2) % nonce8 == 0 ? "" : StringDecoder.decodeB(52, 1, ""));
            int nonce9 = StringDecoder.nextNonce();
            v.put(key, StringDecoder.decodeB(6, 13, (nonce9 * 3) % nonce9 == 0 ? "" : StringDecoder.decodeA("", 30, 113)));
            int nonce10 = StringDecoder.nextNonce();
            key = StringDecoder.decodeB(2, 38, (nonce10 * 3) % nonce10 != 0 ? StringDecoder.decodeB("", 17, 89): "");
            int nonce11 = StringDecoder.nextNonce();
            j.put(key, StringDecoder.decodeB(4, 95, (nonce11 * 3) % nonce11 != 0 ? StringDecoder.decodeB("", 73, 121) : ""));
            int nonce12 = StringDecoder.nextNonce();
            // The inner object v is nested under its own key next to the fixed top-level field, so
            // every v.put must happen before this point.
            j.put(StringDecoder.decodeB(4, 60, (nonce12 * 2) % nonce12 == 0 ? "" : StringDecoder.decodeB("", 116, 87)), v);
            String kcv = ByteUtility.byteArrayToHexString(k.blockA);
            // Keeps 12 hex characters that end one before the last: a 16-byte blockA gives 32
            // characters, and the slice covers indices 19 to 30. A hex string shorter than 13
            // characters throws, and the catch then returns null.
            kcv = kcv.substring(kcv.length() - 13, kcv.length() - 1);
            int nonce13 = StringDecoder.nextNonce();
            j.put(StringDecoder.decodeB(302, 13, (nonce13*4)%nonce13 == 0 ? "" : StringDecoder.decodeB("", 87)), kcv);
        }catch (Exception ex){
            ex.printStackTrace();
            j = null;
        }

        return j;
    }

    /**
     * Puts blockA, blockD, blockF and blockE as bytes, plus one int built from the first bytes of
     * blockC and blockB, then appends the buildEncryptedPayload JSON as UTF-8. A null payload or
     * any exception yields null rather than a partial encoder.
     */
    @Override
    public JsonMapEncoder buildPacket(final CardKeys k, HashMap<String, String> d){
        JsonMapEncoder c = new JsonMapEncoder(KeyExchanger.instance);
        try{
            int tag = StringDecoder.nextTag();
            c.putBytes(StringDecoder.decodeA((tag*2)%tag != 0 ? StringDecoder.decodeB(12, "") : "", 2, 48), k.blockA);
            int tag1 = StringDecoder.nextTag();
            c.putBytes(StringDecoder.decodeA((tag1*4)%tag1 != 0 ? StringDecoder.decodeA("", 122, 88) : "", 280, 18), k.blockD);
            int tag2 = StringDecoder.nextTag();
            // The first scrambled value is multiplied by 100 and the second is added: scrambled
            // values 4 and 7 give 407.
            c.putInt(StringDecoder.decodeA((tag2*2)%tag2 == 0 ? "" : StringDecoder.decodeA("", 61), 120, 70), StringDecoder.scramble(k.blockC[0]) * 100 + StringDecoder.scramble(k.blockB[0]));
            int tag3 = StringDecoder.nextTag();
            c.putBytes(StringDecoder.decodeA((tag3*5)%tag3 != 0 ? StringDecoder.decodeA(12, "") : "", 154, 1), k.blockF);
            int tag4 = StringDecoder.nextTag();
            c.putBytes(StringDecoder.decodeA((tag4*5)%tag4 != 0 ? StringDecoder.decodeB("", 52, 49) : "", 112, 110), k.blockE);
            JSONObject o = null;
            o = buildEncryptedPayload(k);

            if (o == null) return null;
            byte[] b = o.toString().getBytes(StandardCharsets.UTF_8);

            int tag5 = StringDecoder.nextTag();
            c.putBytes(StringDecoder.decodeA((tag5*4)%tag5 != 0 ? StringDecoder.decodeB(122, "") : "", 5, 60), b);
            return c;
        }catch (Exception e) {
            return null;
        }
    }

    @Override
    public JSONObject buildSimpleRequest(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildPaymentRequest(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2, PaymentData paymentData) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildResponse(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildResponseWithData(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2, PaymentData paymentData) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildReversalWithData(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2, PaymentData paymentData) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildVoidWithData(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2, PaymentData paymentData) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildVoid(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildReversal(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildRefund(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildRefundWithData(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2, PaymentData paymentData) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildInquiry(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2) {
        return buildFormattedAmountJson(hashMap);
    }

    @Override
    public JSONObject buildJsonRequest(int i, int i1, HashMap<String, String> hashMap, Transaction2 transaction2, JSONObject jsonObject) {
        return null;
    }

    @Override
    public String encodeString(String s) {
        return s;
    }

    @Override
    public void applyPayment(PaymentData d, Transaction2 f, BooleanCallback b) {
        TransactionProcessor.paymentService.process(d, null, b);
    }

    @Override
    public void fillResponse(JSONObject response, CardKeys k, Map<String, Object> params, int[] number, TransactionType type, TransactionCallback callback, Transaction2 f) {
        try{
            int tag = StringDecoder.nextTag();
            JSONObject head = response.getJSONObject(StringDecoder.decodeA((tag*5)%tag == 0 ? "" : StringDecoder.decodeA("", 115), 194, 91));
            int tag1 = StringDecoder.nextTag();
            JSONObject details  = head.getJSONObject(StringDecoder.decodeA((tag1*5)%tag1 != 0 ? StringDecoder.decodeB(108,"") : "", 2, 104));
            int tag2 = StringDecoder.nextTag();
            String status = details.getString(StringDecoder.decodeA((tag2*4)%tag2 != 0 ? StringDecoder.decodeB(48, 48, "") : "", 1, 125));
            // dispatch on the response status code
            int hashCode = status.hashCode();
            if (hashCode == 48 && status.equals("")) {
                // Passes the outer head object, not details, along with params and the
                // transaction.
                callback.onCompleteWithParams(k, head, number, type, params, f);
            } else if (hashCode == 51 && status.equals("")) {
                // Reports completion with the type replaced by PartialPayment before anything else
                // is checked, so the callback runs even when params lacks the key tested next.
                callback.onCompleteWithParams(k, head, number, TransactionType.PartialPayment, params, f);
                int tag3 = StringDecoder.nextTag();
                if (!params.containsKey(StringDecoder.decodeA((tag3*4)%tag3 != 0 ? StringDecoder.decodeA(23, "") : "", 4, 123))) {
                    return;
                }
                try {
                    int tag4 = StringDecoder.nextTag();
                    // A value that is not a JSONObject makes the cast throw; that is logged just
                    // below and does not reach the outer catch, so onResponse is not called.
                    JSONObject majorList = ((JSONObject) params.get(StringDecoder.decodeA((tag4*5)%tag4 == 0 ? "" : StringDecoder.decodeB("", 64, 74), 5, 101)));
                } catch (Exception ee) {
                    int tag4 = StringDecoder.nextTag();
                    String logTag = (tag4*4)%tag4 == 0 ? "" : StringDecoder.decodeB(95, 11, "");
                    logTag = StringDecoder.decodeA(logTag, 3, 2);
                    StringBuilder builder = new StringBuilder();
                    int tag5 = StringDecoder.nextTag();
                    String message = (tag5*3)%tag5 != 0 ? StringDecoder.decodeB(66, 64, "") : "";
                    message = StringDecoder.decodeA(message, 5, 117);
                    Log.e(logTag, builder.append(message).append(ee).toString());
                }
            } else if (hashCode == 52 && status.equals("")) {
                // Completion here carries neither params nor the transaction.
                callback.onComplete(k, head, number, type);
            } else {
                int tag3 = StringDecoder.nextTag();
                String logTag = (tag3*4)%tag3 == 0 ? "" : StringDecoder.decodeB("", 67, 44);
                logTag = StringDecoder.decodeA(logTag, 2, 71);
                StringBuilder builder = new StringBuilder();
                int tag4 = StringDecoder.nextTag();
                String message = (tag4*2)%tag4 != 0 ? StringDecoder.decodeB("", 93) : "";
                Log.e(logTag, builder.append(StringDecoder.decodeA(message, 310, 19)).append(status).toString());
                // Any status not matched above is logged with its text and reported with null
                // objects and -1, the same call the outer catch makes.
                callback.onResponse(null,null, type, -1, f);
            }
        }catch (Exception e){
            // Also catches exceptions thrown by the callbacks above, so a completion callback that
            // throws is followed by an onResponse failure report.
            int tag = StringDecoder.nextTag();
            String logTag = (tag*3)%tag == 0 ? "" : StringDecoder.decodeB("", 49);
            logTag = StringDecoder.decodeA(logTag, 172, 19);
            StringBuilder builder = new StringBuilder();
            int tag1 = StringDecoder.nextTag();
            String message = (tag1*3)%tag1 == 0 ? "" : StringDecoder.decodeB("", 79, 121);
            message = StringDecoder.decodeA(message, 3, 114);
            Log.e(logTag, builder.append(message).append(e).toString());
            callback.onResponse(null,null, type, -1, f);
        }
    }

}
