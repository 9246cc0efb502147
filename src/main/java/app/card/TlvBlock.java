/*
 * Holds one parsed TLV element as raw tag, sub-tag and value bytes; matching code compares the
 * sub-tag, read as an integer, with the value length.
 */
package app.card;

import java.util.Arrays;

public class TlvBlock {
    public byte[] tag;
    public byte[] subTag;
    public byte[] value;

    public TlvBlock(byte[] tag, byte[] subTag, byte[] value) {
        this.tag = tag;
        this.subTag = subTag;
        this.value = value;
    }

    /**
     * Two blocks are equal only when all three arrays match by content, and the hash combines the
     * same three arrays so equal blocks hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TlvBlock tlvBlock = (TlvBlock) o;
        return Arrays.equals(tag, tlvBlock.tag) &&
                Arrays.equals(subTag, tlvBlock.subTag) &&
                Arrays.equals(value, tlvBlock.value);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(tag);
        result = 31 * result + Arrays.hashCode(subTag);
        result = 31 * result + Arrays.hashCode(value);
        return result;
    }
}
