/*
 * Holds a terminal's AID configuration as Gson-mapped arrays of supported kernel combinations and
 * transaction types, plus static helpers that classify an AID by its first 14 characters. A fixed
 * map, built once when the class is initialised, turns such prefixes into labels. mapAidToLabel
 * consults that map and falls back to a decoded default, while checkMaestroAid compares the prefix
 * against one decoded value. Every map key, label and comparison value comes from a StringDecoder
 * call.
 */
package app.payment.emv;

import com.google.gson.annotations.SerializedName;

import util.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalAidConfig {

    /**
     * The constructor does not set this field; it stays null until setSupportedCombinations
     * assigns it or Gson fills it.
     */
    @SerializedName("supportedCombinations")
    public
    KernelCombination[] supportedCombinations;

    @SerializedName("transactionType")
    public String[] transactionType;

    public static final String TRANSACTION_TYPE_PURCHASE                = "";

    public static final String TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK  = "";

    public static final String TRANSACTION_TYPE_REFUND                  = "";

    /**
     * Anonymous HashMap subclass whose instance initializer runs five put calls once, when the
     * class is initialised; if two decoded keys coincide, the later put wins and the map holds
     * fewer than five entries.
     */
    public static final Map<String, String> AID_TO_LABEL = new HashMap<String, String>() {{
        int seed = StringDecoder.tableSeed();
        String key = StringDecoder.unscrambleStringWithOffset(seed * 4 % seed == 0 ? "" : StringDecoder.decodeString("", 72), 222, 72);
        seed = StringDecoder.tableSeed();
        put(key, StringDecoder.unscrambleStringWithOffset(seed * 3 % seed == 0 ? "" : StringDecoder.decode(15, ""), 1, 51));
        seed = StringDecoder.tableSeed();
        key = StringDecoder.unscrambleStringWithOffset(seed * 5 % seed != 0 ? StringDecoder.unscramble(84, "") : "", 172, 59);
        seed = StringDecoder.tableSeed();
        put(key, StringDecoder.unscrambleStringWithOffset(seed * 4 % seed == 0 ? "" : StringDecoder.decodeWithOffset(43, 121, ""), 5, 123));
        seed = StringDecoder.tableSeed();
        key = StringDecoder.unscrambleStringWithOffset(seed * 2 % seed != 0 ? StringDecoder.decodeWithOffset(23, 26, "") : "", 2, 5);
        seed = StringDecoder.tableSeed();
        put(key, StringDecoder.unscrambleStringWithOffset(seed * 2 % seed == 0 ? "" : StringDecoder.decodeWithOffset(57, 8, ""), 134, 110));
        seed = StringDecoder.tableSeed();
        key = StringDecoder.unscrambleStringWithOffset(seed * 3 % seed == 0 ? "" : StringDecoder.decodeWithOffset(2, 90, ""), 210, 62);
        seed = StringDecoder.tableSeed();
        put(key, StringDecoder.unscrambleStringWithOffset(seed * 4 % seed != 0 ? StringDecoder.unscramble(21, "") : "", 190, 61));
        seed = StringDecoder.tableSeed();
        key = StringDecoder.unscrambleStringWithOffset(seed * 3 % seed != 0 ? StringDecoder.unscrambleWithOffset(121, 79, "") : "", 90, 45);
        seed = StringDecoder.tableSeed();
        put(key, StringDecoder.unscrambleStringWithOffset(seed * 2 % seed == 0 ? "" : StringDecoder.unscrambleString("", 12), 3, 98));
    }};

    public TerminalAidConfig(List<String> transactionType) {
        // Sizing the array to the list makes toArray fill this array in list order instead of
        // allocating a new one; a null list throws NullPointerException.
        this.transactionType = new String[transactionType.size()]; // save all supported transaction types
        transactionType.toArray(this.transactionType);
    }

    public KernelCombination[] getSupportedCombinations() {
        return supportedCombinations;
    }

    public void setSupportedCombinations(KernelCombination[] supportedCombinations) {
        // Stores the caller's array reference itself, so later changes to that array show through
        // the getter.
        this.supportedCombinations = supportedCombinations;
    }

    /**
     * AIDs shorter than 14 characters cannot hold the prefix and are rejected before substring
     * would throw; a null aid throws NullPointerException at length().
     */
    public static boolean checkMaestroAid(String aid) {
        if (aid.length() < 14) {
            return false;
        }
        String prefix = aid.substring(0, 14);
        int seed = StringDecoder.checkSeed();
        return prefix.equals(StringDecoder.decodeString(seed * 2 % seed != 0 ? StringDecoder.decodeWithOffset(112, 40, "") : "", 4));
    }

    public static String mapAidToLabel(String aid) {
        int length = aid.length();
        int offset = 0;
        // AIDs shorter than 14 characters never reach the map; their result comes from a
        // StringDecoder.decodeWithOffset call whose key and offset the steps below compute.
        if (length < 14) {
            // flattened control flow computing the decoder key and offset
            String numberText = "";
            int firstFlag = Integer.parseInt("");
            int seed = 1;
            String altText;
            int step;
            int key;
            int increment;
            if (firstFlag != 0) {
                altText = "";
                step = 13;
                key = 1;
                increment = 1;
            } else {
                key = 209;
                step = 6;
                altText = "";
                increment = 4;
            }
            int divisorHalf;
            int counter;
            if (step != 0) {
                key += increment + increment;
                divisorHalf = 19;
                counter = 0;
            } else {
                counter = step + 13;
                numberText = altText;
                divisorHalf = 0;
            }
            if (Integer.parseInt(numberText) != 0) {
                counter += 4;
            } else {
                key /= divisorHalf + divisorHalf;
                counter += 3;
            }
            if (counter != 0) {
                seed = StringDecoder.labelSeed();
                offset = 66;
            }
            return StringDecoder.decodeWithOffset(key, offset,
                    seed * 4 % seed != 0 ? StringDecoder.unscrambleWithOffset(13, 18, "") : "");
        }

        // Only the first 14 characters form the key, so two 16-character AIDs that differ only in
        // their last two characters get the same label.
        String prefix = aid.substring(0, 14);
        int seed = StringDecoder.labelSeed();
        // The default argument is decoded on every call, even when the prefix is found;
        // getOrDefault returns it only for prefixes absent from AID_TO_LABEL.
        return AID_TO_LABEL.getOrDefault(prefix,
                StringDecoder.decodeWithOffset(296, 15,
                        seed * 2 % seed == 0 ? "" : StringDecoder.decode(4, "")));
    }
}
