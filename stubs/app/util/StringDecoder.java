// Stand-in for the vendor SDK's obfuscator string helper (Transaction2 and the result screens): decodes nothing, each
// method hands back the text it is given; the guard seeds are a fixed non-zero value.
package app.util;

/**
 * Every overload returns its String argument unchanged and ignores every int argument, so the ints
 * a caller passes cannot change what comes back. Each decoding name has four overloads: the String
 * comes before or after either one int or two ints. The five int getters all return the same
 * value.
 */
public final class StringDecoder {
    public static int offset() { return 1; }
    public static int base() { return 1; }
    public static int factor() { return 1; }
    public static int modulus() { return 1; }
    public static int seed() { return 1; }
    public static String decode(int a, String s) { return s; }
    public static String decode(String s, int a) { return s; }
    public static String decode(int a, int b, String s) { return s; }
    public static String decode(String s, int a, int b) { return s; }
    public static String decodeIndexed(int a, String s) { return s; }
    public static String decodeIndexed(String s, int a) { return s; }
    public static String decodeIndexed(int a, int b, String s) { return s; }
    public static String decodeIndexed(String s, int a, int b) { return s; }
    public static String decodeKeyedRange(int a, String s) { return s; }
    public static String decodeKeyedRange(String s, int a) { return s; }
    public static String decodeKeyedRange(int a, int b, String s) { return s; }
    public static String decodeKeyedRange(String s, int a, int b) { return s; }
    public static String unshift(int a, String s) { return s; }
    public static String unshift(String s, int a) { return s; }
    public static String unshift(int a, int b, String s) { return s; }
    public static String unshift(String s, int a, int b) { return s; }
    public static String unshiftKeyed(int a, String s) { return s; }
    public static String unshiftKeyed(String s, int a) { return s; }
    public static String unshiftKeyed(int a, int b, String s) { return s; }
    public static String unshiftKeyed(String s, int a, int b) { return s; }
    public static String unshiftKeyedRange(int a, String s) { return s; }
    public static String unshiftKeyedRange(String s, int a) { return s; }
    public static String unshiftKeyedRange(int a, int b, String s) { return s; }
    public static String unshiftKeyedRange(String s, int a, int b) { return s; }
    public static String decodeRange(int a, String s) { return s; }
    public static String decodeRange(String s, int a) { return s; }
    public static String decodeRange(int a, int b, String s) { return s; }
    public static String decodeRange(String s, int a, int b) { return s; }
    public static String unshiftRange(int a, String s) { return s; }
    public static String unshiftRange(String s, int a) { return s; }
    public static String unshiftRange(int a, int b, String s) { return s; }
    public static String unshiftRange(String s, int a, int b) { return s; }
    public static String decodeKeyed(int a, String s) { return s; }
    public static String decodeKeyed(String s, int a) { return s; }
    public static String decodeKeyed(int a, int b, String s) { return s; }
    public static String decodeKeyed(String s, int a, int b) { return s; }
    public static String decodeWithKey(int a, String s) { return s; }
    public static String decodeWithKey(String s, int a) { return s; }
    public static String decodeWithKey(int a, int b, String s) { return s; }
    public static String decodeWithKey(String s, int a, int b) { return s; }

    /** The amount with its currency after it, as "10.00 BRL". */
    public static String formatAmount(String amount, String currency) { return amount + " " + currency; }

    /** The amount with its currency before it, as "BRL 10.00". */
    public static String formatAmountAlternate(String amount, String currency) { return currency + " " + amount; }
}
