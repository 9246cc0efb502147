/*
 * Base for PIN block formats. The constructor takes the PAN, its length and the key from a
 * builder. setPinData must then supply the PIN before a subclass's generateBlock reads it.
 * wipeData afterwards overwrites the held arrays in place with random bytes and replaces both
 * lengths with random values.
 */
package com.zaldefen.pinonglass.utils;

import sym.util.PinpadRuntimeException;
import sym.util.RandomUtils;

public abstract class PinBlock {
    public byte pinLength;
    public byte[] pan, pin;
    public byte panLength;
    public byte key[];

    public PinBlock(PinBlockBuilder pinBlockBuilder) {
        pan = pinBlockBuilder.getPan();
        panLength = pinBlockBuilder.getPanLength();
        key = pinBlockBuilder.getKey();
    }

    public static void fillRandom(byte[] xb) {
        RandomUtils.fillRandom(xb);
    }

    public abstract byte[] generateBlock();

    /**
     * Stores the given array reference itself, so a later wipeData also overwrites the caller's
     * array.
     */
    public void setPinData(byte pin[], byte pinLength) {
        try {
            this.pin = pin;
            this.pinLength = pinLength;
        } catch (PinpadRuntimeException ignored) {
        }
    }

    public void wipeData() {
        if (pin != null)
            RandomUtils.fillRandom(pin);
        pinLength = RandomUtils.randomByte();

        if (pan != null)
            RandomUtils.fillRandom(pan);
        panLength = RandomUtils.randomByte();

        if (key != null)
            RandomUtils.fillRandom(key);
    }
}
