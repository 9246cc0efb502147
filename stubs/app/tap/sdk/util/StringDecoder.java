// Stand-in for the vendor SDK's obfuscator string helper (TransactionFragment): decodes nothing, each
// method hands back the text it is given; the guard seeds are a fixed non-zero value.
package app.tap.sdk.util;

public final class StringDecoder {
    public static int checkBase() { return 1; }
    public static int pauseCheckBase() { return 1; }
    public static int readStateCheckBase() { return 1; }
    public static int timerCheckBase() { return 1; }
    public static String decode(int a, String s) { return s; }
    public static String decode(String s, int a) { return s; }
    public static String decode(int a, int b, String s) { return s; }
    public static String decode(String s, int a, int b) { return s; }
    public static String decrypt(int a, String s) { return s; }
    public static String decrypt(String s, int a) { return s; }
    public static String decrypt(int a, int b, String s) { return s; }
    public static String decrypt(String s, int a, int b) { return s; }

    public static String prefixCurrency(String text, String currency) { return currency + " " + text; }

    public static String suffixCurrency(String text, String currency) { return text + " " + currency; }
}
