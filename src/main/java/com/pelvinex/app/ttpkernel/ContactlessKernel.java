/*
 * Runs one contactless card transaction through VACThinClient and turns its outcome into a shared
 * ContactlessResult. performTransaction reads the shared terminal data, builds a Transaction with
 * amount and type, and attaches an inner NfcEmvReader that forwards each command to the supplied
 * NfcTransceiver. After startTransaction returns, it reads the Transaction's status, CVM and TLV
 * fields and maps them to TtpOutcome and TtpCVMKernelOutcome values. Context, result and kernel
 * info are static, so getInstance(Context) must run before the no-argument getInstance or
 * performTransaction.
 */
package com.pelvinex.app.ttpkernel;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.pelvinex.vac.tc.VACThinClient;
import com.pelvinex.vac.tc.emvconverter.EmvReader;
import com.pelvinex.vac.tc.emvconverter.Transaction;
import com.pelvinex.vac.tc.emvconverter.Utils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContactlessKernel {

    private static final String LOG_TAG = "ContactlessKernel";

    /**
     * One generator serves every transaction that needs a random DF01 value.
     */
    private static final SecureRandom secureRandom = new SecureRandom();

    private static ContactlessKernel contactlessKernel;
    /**
     * Static so the inner NfcEmvReader can record each command and response into the same result
     * the transaction returns.
     */
    private static ContactlessResult result;
    private static Context context;
    private static HashMap<String, byte[]> kernelInfoData;

    /**
     * Replaced at each performTransaction; NfcEmvReader reads this field at call time.
     */
    private NfcTransceiver nfcTransceiver;

    private ContactlessKernel(Context mContext) {
        context = mContext;
        try {
            // If init throws, the map below is never created, so getKernelData returns null.
            VACThinClient.getInstance().init(context, "", "", null);
            kernelInfoData = new HashMap<>();
            // tag DF02
            kernelInfoData.put(Utils.shortToString((short) -8446), Version.getVersion());
        } catch (Exception e) {
            // Failures are only printed; the instance is still created and returned.
            e.printStackTrace();
        }
    }

    /**
     * The Context counts only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static ContactlessKernel getInstance(Context mContext) {
        if (contactlessKernel == null) {
            contactlessKernel = new ContactlessKernel(mContext);
        }
        return contactlessKernel;
    }

    public static ContactlessKernel getInstance() {
        // Returns null until getInstance(Context) has run once.
        return contactlessKernel;
    }

    public ContactlessResult performTransaction(NfcTransceiver nfcTransceiver, ContactlessConfiguration configuration) {
        this.nfcTransceiver = nfcTransceiver;

        // Reads the live configuration map; the DF01 branch below swaps in a copy before adding
        // anything.
        HashMap<String, byte[]> terminalData = ContactlessConfiguration.getInstance().getTerminalData();
        result = ContactlessResult.getInstance();

        // Clears data from the previous run before this transaction starts writing into the shared
        // result.
        result.clear();
        try {
            Transaction transaction = new Transaction();
            // tag 9F02
            transaction.amount = Utils.getHexString(terminalData.get(Utils.shortToString((short) -24830)));
            transaction.transactionType = getTransactionType(terminalData);
            transaction.emvReader = new NfcEmvReader();

            // tag DF01 gets a random value when the terminal data lacks it
            if (terminalData.get(Utils.shortToString((short) -8447)) == null) {
                // Six random bytes. They go into a copy of the terminal data, so each
                // transaction draws a fresh value.
                byte[] unPredictableNumber = new byte[6];
                secureRandom.nextBytes(unPredictableNumber);
                terminalData = new HashMap<>(terminalData);
                terminalData.put(Utils.shortToString((short) -8447), unPredictableNumber);
            }

            VACThinClient.getInstance().startTransaction(context, transaction, new ContactlessTransactionCallback(), convertToArrayMap(terminalData));

            // tag DF03
            transaction.resultTlv.put(Utils.shortToString((short) -8445), transaction.cvm == null ? null : Utils.toTlv(Utils.shortToString((short) -8445), new byte[]{cvmResultMap.get(transaction.cvm).getValue()}));
            // Reads DF01 from the local map, so the result carries either the configured value or
            // the random bytes drawn above.
            transaction.resultTlv.put(Utils.shortToString((short) -8447), terminalData.get(Utils.shortToString((short) -8447)));

            // The result's data is the transaction's own resultTlv map, including the DF03 and
            // DF01 entries just added.
            result.setData(transaction.resultTlv);
            // finalStatus is looked up by string: "TERMINATED" becomes ABORTED and "TRYAGAIN"
            // becomes SELECTAGAIN; a status not in the map gives null.
            result.setFinalOutcome(responseMap.get(transaction.finalStatus));
        } catch (Exception e) {
            // Any exception thrown above, including from the CVM lookup, ends here with outcome
            // ABORTED.
            result = ContactlessResult.getInstance();
            result.setFinalOutcome(TtpOutcome.ABORTED);
            e.printStackTrace();
        }
        // Sits after the try/catch, so it runs on both the success and the abort path.
        VACThinClient.getInstance().clearInternalData();
        return result;
    }

    /**
     * Marks the shared result ABORTED while keeping whatever data it already holds.
     */
    private ContactlessResult setTerminate() {
        ContactlessResult contactlessResult = ContactlessResult.getInstance();
        HashMap data = contactlessResult.getData();
        contactlessResult.setFinalOutcome(TtpOutcome.ABORTED);
        contactlessResult.setData(data);
        return contactlessResult;
    }

    /**
     * Tries the tag key as produced and then with the leading zero trimmed. A first byte of 0x00
     * gives "Payment" and 0x20 gives "Refund"; any other byte, or a missing or empty value, gives
     * null.
     */
    private String getTransactionType(HashMap<String, byte[]> terminalData) {
        // tag 9C
        byte[] value = terminalData.get(Utils.shortToString((short) 156));
        if (value == null) {
            value = terminalData.get(Utils.trimLeadingZero(Utils.shortToString((short) 156)));
        }
        String transactionType = null;
        // The switch operand is an int, and 0xFF (255) lies outside the byte range, so this
        // sentinel for missing or empty data matches no case.
        switch (value != null ? value.length > 0 ? value[0] : 0xFF : 0xFF) {
            case 0:
                transactionType = "Payment";
                break;
            case 0x20:
                transactionType = "Refund";
                break;
        }
        return transactionType;
    }

    public HashMap<String, byte[]> getKernelData() {
        return kernelInfoData;
    }

    /**
     * Presents the NFC link to the EMV library: both interface queries report 1, start always
     * succeeds, and cancel, activity and stop do nothing.
     */
    private final class NfcEmvReader extends EmvReader {
        @Override
        public final int getActiveInterface() {
            return 1;
        }

        @Override
        public final int getInterfaceType() {
            return 1;
        }

        @Override
        public final boolean isCardPresent() {
            return nfcTransceiver.isCardPresent();
        }

        @Override
        public final boolean start() {
            return true;
        }

        @Override
        public final byte[] sendAndReceive(byte[] command) throws Exception {
            // Recorded before transceive, so if transceive throws, the result still shows the
            // command that failed.
            result.setLastCommand(command);
            byte[] response = nfcTransceiver.transceive(command);
            result.setLastSW(response);
            return response;
        }

        @Override
        public final void sendCancel() {
        }

        @Override
        public final void updateActivity(Activity activity) {
        }

        @Override
        public final void stop() {
        }
    }

    /**
     * Each callback is empty; outcomes are read from the Transaction after startTransaction
     * returns.
     */
    private final class ContactlessTransactionCallback implements VACThinClient.TransactionCallback {
        @Override
        public final void onCVM(int cvm, Transaction transaction) {
        }

        @Override
        public final void onProgress(int arg0, Transaction transaction) {
        }

        @Override
        public final void onFailure(int arg0, Transaction transaction) {
        }

        @Override
        public final void onComplete(int arg0, Transaction transaction) {
        }
    }

    /**
     * Copies each entry into the ArrayMap form that startTransaction takes; keys and byte arrays
     * are the same objects.
     */
    private ArrayMap<Object, Object> convertToArrayMap(HashMap<String, byte[]> terminalData) {
        ArrayMap<Object, Object> arrayMap = new ArrayMap<>();
        for (Iterator<Map.Entry<String, byte[]>> iterator = terminalData.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, byte[]> entry = iterator.next();
            arrayMap.put(entry.getKey(), entry.getValue());
        }
        return arrayMap;
    }

    /**
     * Maps the library's finalStatus strings to TtpOutcome.
     */
    private static HashMap<String, TtpOutcome> responseMap = new HashMap<String, TtpOutcome>() {{
        put("COMPLETED", TtpOutcome.COMPLETED);
        put("TERMINATED", TtpOutcome.ABORTED);
        put("DECLINED", TtpOutcome.DECLINED);
        put("TRYAGAIN", TtpOutcome.SELECTAGAIN);
        put("TRYNEXT", TtpOutcome.TRYNEXT);
    }};

    /**
     * Maps the library's CVM strings to outcomes whose byte value becomes the DF03 entry.
     */
    private static HashMap<String, TtpCVMKernelOutcome> cvmResultMap = new HashMap<String, TtpCVMKernelOutcome>() {{
        put("CVMNotRequired", TtpCVMKernelOutcome.CVM_NOT_REQUIRED);
        put("CVMSignature", TtpCVMKernelOutcome.SIGNATURE);
        put("CVMOnlinePIN", TtpCVMKernelOutcome.ONLINE_PIN);
        put("CVMDeclined", TtpCVMKernelOutcome.CVM_DECLINED);
    }};
}
