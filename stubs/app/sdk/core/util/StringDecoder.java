// Stand-in for the vendor SDK's obfuscator string helper (the HomeActivity payment callbacks): decodes nothing, each
// method hands back the text it is given; the guard seeds are a fixed non-zero value.
package app.sdk.core.util;

/**
 * Every overload returns its String argument unchanged and ignores its int arguments, so no int
 * value can change a result. Each name has four overloads: the String comes before or after either
 * one int or two ints.
 */
public final class StringDecoder {
    public static int key() { return 1; }
    public static String decode(int a, String s) { return s; }
    public static String decode(String s, int a) { return s; }
    public static String decode(int a, int b, String s) { return s; }
    public static String decode(String s, int a, int b) { return s; }
    public static String decodeKeyed(int a, String s) { return s; }
    public static String decodeKeyed(String s, int a) { return s; }
    public static String decodeKeyed(int a, int b, String s) { return s; }
    public static String decodeKeyed(String s, int a, int b) { return s; }
    public static String decodeMasked(int a, String s) { return s; }
    public static String decodeMasked(String s, int a) { return s; }
    public static String decodeMasked(int a, int b, String s) { return s; }
    public static String decodeMasked(String s, int a, int b) { return s; }
    public static String decodeRange(int a, String s) { return s; }
    public static String decodeRange(String s, int a) { return s; }
    public static String decodeRange(int a, int b, String s) { return s; }
    public static String decodeRange(String s, int a, int b) { return s; }
    public static String decodeWithOffset(int a, String s) { return s; }
    public static String decodeWithOffset(String s, int a) { return s; }
    public static String decodeWithOffset(int a, int b, String s) { return s; }
    public static String decodeWithOffset(String s, int a, int b) { return s; }
    public static String decodeSlice(int a, String s) { return s; }
    public static String decodeSlice(String s, int a) { return s; }
    public static String decodeSlice(int a, int b, String s) { return s; }
    public static String decodeSlice(String s, int a, int b) { return s; }
    public static String decodeWithShift(int a, String s) { return s; }
    public static String decodeWithShift(String s, int a) { return s; }
    public static String decodeWithShift(int a, int b, String s) { return s; }
    public static String decodeWithShift(String s, int a, int b) { return s; }
}
