/*
 * Builds an 8-byte ISO format 1 PIN block. It lays out 16 nibbles: format 1, the PIN length, the
 * PIN digits and random padding. It then packs them in pairs and overwrites the working buffer
 * with random bytes.
 */
package com.zaldefen.pinonglass.utils.pinblocks;

import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;

import java.security.SecureRandom;

public class PinBlockISO1 extends PinBlock {

    public PinBlockISO1(PinBlockBuilder pinBlockBuilder) {
        super(pinBlockBuilder);
    }

    @Override
    public byte[] generateBlock() {
        // Two header nibbles plus at most 12 digits fit in the 16 positions.
        if (pin.length > 12) {
            return null;
        }

        byte[] temp = null;
        byte[] buffer = new byte[16];
        // The condition always holds, so temp refers to the same array as buffer.
        if (Integer.parseInt("0") == 0) {
            buffer[0] = 1;
            temp = buffer;
        }
        temp[1] = pinLength;

        if (pinLength >= 0) {
            // Copies pinLength entries, so pinLength must not exceed pin.length.
            System.arraycopy(pin, 0, temp, 2, pinLength);
        }

        // Fill the remaining positions with random nibbles.
        SecureRandom secureRandom = new SecureRandom();
        for (int i3 = pinLength + (1 + 1); i3 < 16; i3++) {
            temp[i3] = (byte) secureRandom.nextInt(16);
        }

        byte[] result = new byte[8];
        int tmp2 = 0;
        while (tmp2 < 8) {
            // Each PIN entry must be a nibble from 0 to 15. For the PIN 1234 the first bytes are
            // 0x14, 0x12 and 0x34.
            result[tmp2] = (byte) ((temp[tmp2 * 2] << 4) | temp[(tmp2 * 2) + 1]);
            tmp2++;
        }

        fillRandom(temp);

        return result;
    }
}
