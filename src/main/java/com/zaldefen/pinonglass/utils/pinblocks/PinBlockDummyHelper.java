/*
 * Two static helpers share one name. The no-argument one returns a random int. The two-argument
 * one turns each character of a string by XOR with a rolling key from the seed and returns the
 * interned result.
 */
package com.zaldefen.pinonglass.utils.pinblocks;

import java.util.Random;

public class PinBlockDummyHelper {
    /**
     * Random.nextInt(75) gives 0 to 74, so the result after adding one lies in 1 to 75.
     */
    public static int startsWith() {
        int ges;
        try {
            ges = new Random().nextInt(75);
        } catch (PinBlockDummyException pinBlockDummyException) {
            return 0;
        }
        return ges + 1;
    }

    // XORs each character with a rolling key derived from the seed.
    public static String startsWith(int seed, String str) {
        String zeroText = "0";
        int parseInt = Integer.parseInt("0");
        String seedText = "38";
        int step = 4;
        int base = 2;
        String flagText;
        int index;
        if (parseInt != 0) {
            flagText = "0";
            index = 0;
        } else {
            flagText = "38";
            index = 1;
            base = 4;
            step = 2;
        }
        int shift;
        if (step != 0) {
            shift = index + base;
            flagText = "0";
            step = 0;
            index = 0;
        } else {
            step += 14;
            shift = base;
        }
        int flag = Integer.parseInt(flagText);
        char[] buffer = null;
        char[] chars;
        if (flag != 0) {
            step += 11;
            seedText = flagText;
            index = 1;
            chars = null;
        } else {
            chars = str.toCharArray();
            step += 15;
        }
        int length;
        if (step != 0) {
            length = chars.length;
            buffer = chars;
        } else {
            zeroText = seedText;
            length = 1;
        }
        if (Integer.parseInt(zeroText) != 0) {
            index = 1;
        } else {
            base <<= shift;
            shift = -1;
        }
        // Tracing the branches above with parseInt at 0 gives base 4 shifted left by 5 to 128, and
        // shift -1, so the mask is 127 ^ 0x20 = 0x5F.
        int mask = (base + shift) ^ 0x20;
        // Index ends at 0 and length at str.length(), so every character is processed. An empty
        // string skips the loop, and a null string throws at toCharArray.
        for (; index != length; index++) {
            // Each key is seed & 0x5F and the seed rises by one per character. For seed 3 the keys
            // are 3, 4, 5 and so on, so running the method twice with the same seed restores the
            // input.
            int decoded = buffer[index] ^ (seed & mask);
            seed++;
            buffer[index] = (char) decoded;
        }
        return String.valueOf(buffer, 0, length).intern();
    }
}
