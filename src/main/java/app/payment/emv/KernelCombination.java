/*
 * Builds one kernel combination record for an EMV terminal configuration: a kernel id, an AID, a
 * product and twelve data-tag strings, with a Gson name on each serialized field. The constructor
 * first fills a twelve-slot array with strings from StringDecoder and installs it as data. It then
 * overwrites slot 0 with asi and rebuilds slot 1 from decoded text plus suffix. In slots 2 to 11
 * it replaces a decoded target string inside each template with the matching argument.
 */
package app.payment.emv;

import com.google.gson.annotations.SerializedName;

import util.StringDecoder;

public class KernelCombination {

    public static final String DEFAULT_PURCHASE_DATA_PROFILE = "";

    public static final String DEFAULT_REFUND_DATA_PROFILE = "";

    /**
     * Starts at 7 for objects built by the constructor, which never changes it.
     */
    @SerializedName("minlen")
    public int minlen = 7;

    /**
     * Starts true and the constructor never sets it; the String asi argument goes into data[0]
     * instead of this field.
     */
    @SerializedName("asi")
    public boolean asi = true;

    /**
     * Set only by the constructor, from a StringDecoder.decode call.
     */
    @SerializedName("kernelID")
    public String kernelId;

    /**
     * Holds twelve entries once constructed, by position: 0 asi, 1 decoded text plus suffix, 2
     * version, 3 cards, 4 rid, 5 additionalCombination, 6 ttq, 7 icc, 8 mobileData, 9 cl, 10
     * secondTap, 11 asf.
     */
    @SerializedName("data")
    public String[] data; // array to save data tags values

    @SerializedName("aid")
    public String aid;

    @SerializedName("product")
    public String product;

    public KernelCombination(String asi, String aid, String product, String version, String cards, String rid, String suffix,
                             String additionalCombination, String ttq, String icc, String mobileData, String cl, String secondTap, String asf) {
        // each seed * n % seed is always 0, so the second decoder call of every pair is never used
        int seed = StringDecoder.seed();
        // Every step of this constructor evaluates seed * n % seed, so StringDecoder.seed() must
        // not return 0, because an int remainder by zero throws ArithmeticException.
        kernelId = StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.unscrambleStringWithOffset("", 91, 46));
        // Holds a template for each data slot; slots 0 and 1 are replaced outright below, and the
        // other slots are edited in place.
        String[] values = new String[12];
        seed = StringDecoder.seed();
        values[0] = StringDecoder.decode(3, seed * 4 % seed != 0 ? StringDecoder.unscramble(114, "") : "");
        seed = StringDecoder.seed();
        values[1] = StringDecoder.decode(300, seed * 4 % seed == 0 ? "" : StringDecoder.decodeWithOffset(100, 78, ""));
        seed = StringDecoder.seed();
        values[2] = StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : StringDecoder.unscrambleWithOffset(97, 39, ""));
        seed = StringDecoder.seed();
        values[3] = StringDecoder.decode(5, seed * 2 % seed != 0 ? StringDecoder.unscrambleWithOffset(11, 8, "") : "");
        seed = StringDecoder.seed();
        values[4] = StringDecoder.decode(1, seed * 4 % seed != 0 ? StringDecoder.unscrambleString("", 2) : "");
        seed = StringDecoder.seed();
        values[5] = StringDecoder.decode(5, seed * 4 % seed != 0 ? StringDecoder.decodeStringWithOffset("", 25, 126) : "");
        seed = StringDecoder.seed();
        values[6] = StringDecoder.decode(218, seed * 4 % seed != 0 ? StringDecoder.decode(72, "") : "");
        seed = StringDecoder.seed();
        values[7] = StringDecoder.decode(326, seed * 2 % seed == 0 ? "" : StringDecoder.decodeString("", 77));
        seed = StringDecoder.seed();
        values[8] = StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleString("", 73));
        seed = StringDecoder.seed();
        values[9] = StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : StringDecoder.unscrambleWithOffset(24, 47, ""));
        seed = StringDecoder.seed();
        values[10] = StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.unscrambleWithOffset(56, 54, "") : "");
        seed = StringDecoder.seed();
        values[11] = StringDecoder.decode(6, seed * 4 % seed != 0 ? StringDecoder.decodeString("", 50) : "");
        // Must come before the replace calls below, because data[2] to data[11] there read this
        // field, not a local array.
        this.data = values;
        this.aid = aid;
        this.product = product;
        // save kernel tags values:
        this.data[0] = asi;
        seed = StringDecoder.seed();
        // Unlike the later slots, slot 1 discards its template and is rebuilt as decoded text
        // followed by suffix; a null suffix is appended as the text null.
        this.data[1] = StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : StringDecoder.decodeWithOffset(56, 45, "")) + suffix;
        seed = StringDecoder.seed();
        // String.replace substitutes every occurrence of the decoded target, not just the first; a
        // null version or a null target throws NullPointerException, and the same holds for each
        // of the following slots.
        this.data[2] = data[2].replace(StringDecoder.decode(156,
                seed * 3 % seed != 0 ? StringDecoder.decode(21, "") : ""), version);
        seed = StringDecoder.seed();
        this.data[3] = data[3].replace(StringDecoder.decode(222,
                seed * 4 % seed != 0 ? StringDecoder.unscrambleWithOffset(15, 75, "") : ""), cards);
        seed = StringDecoder.seed();
        this.data[4] = data[4].replace(StringDecoder.decode(144,
                seed * 4 % seed == 0 ? "" : StringDecoder.unscrambleString("", 5)), rid);
        seed = StringDecoder.seed();
        this.data[5] = data[5].replace(StringDecoder.decode(2,
                seed * 5 % seed != 0 ? StringDecoder.unscrambleStringWithOffset("", 45, 32) : ""), additionalCombination);
        seed = StringDecoder.seed();
        this.data[6] = data[6].replace(StringDecoder.decode(3,
                seed * 4 % seed != 0 ? StringDecoder.decode(6, "") : ""), ttq);
        seed = StringDecoder.seed();
        this.data[7] = data[7].replace(StringDecoder.decode(250,
                seed * 5 % seed != 0 ? StringDecoder.decode(106, "") : ""), icc);
        seed = StringDecoder.seed();
        this.data[8] = data[8].replace(StringDecoder.decode(2,
                seed * 2 % seed == 0 ? "" : StringDecoder.decodeWithOffset(93, 101, "")), mobileData);
        seed = StringDecoder.seed();
        this.data[9] = data[9].replace(StringDecoder.decode(5,
                seed * 5 % seed == 0 ? "" : StringDecoder.unscrambleStringWithOffset("", 13, 55)), cl);
        seed = StringDecoder.seed();
        this.data[10] = data[10].replace(StringDecoder.decode(182,
                seed * 5 % seed != 0 ? StringDecoder.decodeWithOffset(11, 104, "") : ""), secondTap);
        seed = StringDecoder.seed();
        // asf fills index 11, the array's final index, so adding another tag would need a larger
        // array where the templates are built.
        this.data[11] = data[11].replace(StringDecoder.decode(4,
                seed * 5 % seed != 0 ? StringDecoder.unscrambleString("", 58) : ""), asf);
    }
}
