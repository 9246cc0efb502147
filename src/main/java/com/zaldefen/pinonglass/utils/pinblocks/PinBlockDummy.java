/*
 * PIN block variant that keeps the base builder data, but generateBlock always returns a new empty
 * array.
 */
package com.zaldefen.pinonglass.utils.pinblocks;

import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;

public class PinBlockDummy extends PinBlock
{
    public PinBlockDummy(PinBlockBuilder pinBlockBuilder) {
        super(pinBlockBuilder);
    }

    @Override
    public byte[] generateBlock()
    {
        return new byte[] {};
    }
}
