/*
 * Holds an application identifier from a card with its priority byte and partial flag; equality
 * and hashing ignore the flag.
 */
package app.card;

import java.util.Arrays;
import java.util.Objects;

public class AidRecord implements Comparable {
    public byte[] aid;
    public byte priority;
    public boolean partial;

    public AidRecord(byte[] aid, byte priority, boolean partial) {
        this.aid = aid;
        this.priority = priority;
        this.partial = partial;
    }

    public byte[] getAid() {
        return aid;
    }

    /**
     * Partial records sort before non-partial ones, and records of the same kind sort by ascending
     * signed priority; 0x01 sorts before 0x02, but 0x81 is negative and sorts first.
     */
    @Override
    public int compareTo(Object o) {
        AidRecord record = (AidRecord) o;
        return !partial
                ? (record.partial ? 1 : priority - record.priority)
                : record.partial ? priority - record.priority : -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AidRecord that = (AidRecord) o;
        return priority == that.priority &&
                Arrays.equals(aid, that.aid);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(priority);
        result = 31 * result + Arrays.hashCode(aid);
        return result;
    }
}
