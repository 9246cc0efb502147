/*
 * Matches the applications a card lists in a select response against the AIDs configured for one
 * type and hands the matches out in order. processResponse appends matching entries to records;
 * nextRecord then walks them with index and copies each into consumed, which hasRecordOfType
 * checks against the registry.
 */
package app.nfc.aid;

import app.card.AidDefinition;
import app.card.AidRecord;
import app.card.TlvBlock;
import app.card.keys.AidRegistry;
import app.nfc.aid.response.ResponseTag;
import app.nfc.aid.response.SelectResult;
import app.transaction.reader.ReaderSession;
import app.tlv.TlvOps;
import app.util.bytes.ByteUtils;

import com.zaldefen.taponphone.Enums.AidType;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AidSelector {
    /**
     * Replaced in the constructor by the registry's AIDs for the required type, or by all AIDs for
     * All.
     */
    public List<AidDefinition> aids = new LinkedList<AidDefinition>();
    /**
     * Cursor for nextRecord; reset only after a multi-entry response is sorted.
     */
    public int index = 0;
    public List<AidRecord> records;
    public AidRegistry store;
    /**
     * Records handed out or rejected; never cleared.
     */
    public List<AidRecord> consumed = new LinkedList<>();

    public AidSelector(ReaderSession readerSession, AidType required) {
        aids.clear(); store = new AidRegistry();
        aids = required == AidType.All
                ? store.loadAllAids() : store.loadAids(required);
        records = new LinkedList<>();
    }

    /**
     * This method will parse the TLV structure and compose a list of supported Application
     * Data structures
     * @param response Raw TLV response
     * @return Result of the selection
     */
    public SelectResult processResponse(byte[] response) {
        try {
            List<TlvBlock> tlvBlocks = TlvOps.TlvList(response);

            // Exactly two top-level blocks are required, the first tagged 0x6F.
            if (tlvBlocks.size() != 2 || tlvBlocks.get(0).tag[0] != 0x6F) {
                return SelectResult.INVALID_RESPONSE;
            }
            tlvBlocks = TlvOps.TlvList(tlvBlocks.get(0).value);

            // Descends into the first A5 block, then its BF0C block; without A5 the 0x6F children
            // stay, and without BF0C the A5 children stay.
            int i=0;
            while (i<tlvBlocks.size()) {
                if (tlvBlocks.get(i).tag[0] == (byte) 0xA5) {
                    tlvBlocks = TlvOps.TlvList(tlvBlocks.get(i).value);
                    // The BF0C block is only looked for inside the A5 block
                    i=0;
                    while (i<tlvBlocks.size()) {
                        if (ByteUtils.bytesEqual(tlvBlocks.get(i).tag, new byte[] {
                                (byte) 0xBF, (byte) 0x0C
                        })) {
                            tlvBlocks = TlvOps.TlvList(tlvBlocks.get(i).value);
                            break;
                        }
                        i++;
                    }
                    break;
                }
                i++;
            }

            // Several blocks are read as 0x61 entries, each with an AID and an optional priority;
            // entries that don't match are skipped.
            if (tlvBlocks.size() > 1){
                for (int j=0; j<tlvBlocks.size(); j++){
                    if (ByteUtils.bytesEqual(tlvBlocks.get(j).tag, new byte[]{
                        (byte) 0x61
                    })) {
                        List<TlvBlock> subBlocks = TlvOps.TlvList(tlvBlocks.get(j).value);
                        TlvBlock aidBlock = null;
                        TlvBlock prioBlock = null;
                        for(int l = 0; l<subBlocks.size(); l++){
                            if (ByteUtils.bytesEqual(subBlocks.get(l).tag, ResponseTag.AID.tag)) {
                                aidBlock = subBlocks.get(l);
                            }
                            if (ByteUtils.bytesEqual(subBlocks.get(l).tag, ResponseTag.PRIORITY.tag)) {
                                prioBlock = subBlocks.get(l);
                            }
                        }
                        if (matchesAid(aidBlock)) {
                            byte priority = prioBlock != null ? prioBlock.value[0] : 0;
                            // The partial flag comes from the priority's low four bits through
                            // bitAnd with 0x0f; with no priority tag, priority is 0 and partial is
                            // false.
                            boolean partial = prioBlock != null && TlvOps.bitAnd(prioBlock.value[0], (byte) 0x0f) != 0;
                            AidRecord aid = new AidRecord(aidBlock.value, priority, partial);
                            records.add(aid);
                        }
                    }
                }
            }
            else {
                // A single block is opened and the first child whose tag starts with 0x4F is taken
                // as the AID; an empty block list throws and ends as PARSE_ERROR.
                tlvBlocks = TlvOps.TlvList(tlvBlocks.get(0).value);
                TlvBlock aidBlock = null;
                for(int j = 0; j<tlvBlocks.size(); j++){
                    if (tlvBlocks.get(j).tag[0] == (byte) 0x4F) {
                        aidBlock = tlvBlocks.get(j);
                        break;
                    }
                }
                // A rejected AID still goes into consumed; this path neither sorts nor resets
                // index.
                if (!matchesAid(aidBlock)) {
                    if (aidBlock != null)
                        consumed.add(new AidRecord(aidBlock.value, (byte)0, true));
                    return SelectResult.UNSUPPORTED_AID;
                }
                records.add(new AidRecord(aidBlock.value, (byte)0, true));
                return SelectResult.SUCCESS;
            }
            // Partial records come first, then by priority.
            Collections.sort(records);
            index = 0;
            return SelectResult.SUCCESS;
        } catch (Exception e) {
            return SelectResult.PARSE_ERROR;
        }
    }

    /**
     * Returns null once index passes the end; otherwise returns the next entry and records it in
     * consumed.
     */
    public AidRecord nextRecord() {
        if(index >= records.size()) {
            return null;
        }
        AidRecord next = records.get(index);
        consumed.add(next);
        index++;
        return next;
    }

    /**
     * True if any consumed AID exactly equals one the registry lists for the type; the registry is
     * reloaded for each consumed record.
     */
    public boolean hasRecordOfType(AidType type) {
        for (int i=0; i<consumed.size(); i++) {
            AidRecord rec = consumed.get(i);
            List<AidDefinition> aids = new AidRegistry().loadAids(type);
            for (int j=0; j<aids.size(); j++) {
                if (ByteUtils.bytesEqual(rec.aid, aids.get(j).aidBytes))
                    return true;
            }
        }
        return false;
    }

    /**
     * Needs a non-null block whose sub-tag, read as an integer, is 5 to 16 and equals the value
     * length, and a value exactly equal to a configured AID.
     */
    public final boolean matchesAid(TlvBlock tlvBlock) {
        if (tlvBlock == null
                || ByteUtils.bytesToInt(tlvBlock.subTag) < 5
                || tlvBlock.value.length != ByteUtils.bytesToInt(tlvBlock.subTag)
                || ByteUtils.bytesToInt(tlvBlock.subTag) > 16)
                return false;

        boolean result = false;
        byte[] aid = tlvBlock.value;
        for (int i=0; i<aids.size(); i++) {
            if (ByteUtils.bytesEqual(aid, aids.get(i).aidBytes)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
