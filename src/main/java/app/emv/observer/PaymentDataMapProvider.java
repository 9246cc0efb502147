/*
 * Builds the tag-keyed map of payment values that the payment SDK reads for one transaction. The
 * constructor fills it once from the transaction's sequence, amount, number and type, and
 * `fillPaymentData` writes six entries: two amount-style strings, two sequence values, a
 * configuration value read from shared preferences and a purchase-or-refund code. The SDK then
 * reads and adds entries through the same map instance.
 */
package app.emv.observer;

import android.content.Context;
import android.content.SharedPreferences;

import app.contactless.tags.EmvTagIds;
import app.counter.Transaction2;
import app.transaction.ResponseCodes;
import com.mastercard.terminalsdk.listeners.PaymentDataProvider;
import com.mastercard.terminalsdk.utility.ByteArrayWrapper;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.TapOnPhone;
import util.StringDecoder;

import java.util.HashMap;

/**
 * Payment data provider filled from a transaction.
 */
public class PaymentDataMapProvider implements PaymentDataProvider {

    /**
     * Keys are EMV tag ids. Both interface methods read and write this one instance, so later
     * `setPaymentDataEntry` calls change what `getPaymentDataMap` returns.
     */
    public final HashMap<Integer, ByteArrayWrapper> dataMap;

    public PaymentDataMapProvider(Transaction2 transaction) {
        // Must exist before `fillPaymentData` runs, because that method puts into it.
        this.dataMap = new HashMap<>();

        fillPaymentData(transaction.formatSequence(), transaction.getAmountLong(), transaction.getNumberLong(), transaction.getTransactionType());
    }

    /**
     * Fills Payment Data
     */
    public final void fillPaymentData(final String formattedSequence, final long amount, final long number, TransactionType transactionType) {

        String formattedNumber;
        // Both branches append the whole part (number / 100) after a decoded prefix, then the
        // remainder formatted with a decoded pattern; for 1234 that is 12, then 34 formatted.
        if (number == 0) {
            final StringBuilder numberAsAmount = new StringBuilder();
            String pattern;
            pattern = StringDecoder.decode(130, "? !\"#$%&'()*+,");
            numberAsAmount.append(pattern);
            numberAsAmount.append(number / 100);
            pattern = "";
            numberAsAmount.append(pattern);
            numberAsAmount.append(String.format(StringDecoder.decode(2, ""), number % 100));

            formattedNumber = numberAsAmount.toString();
        } else {
            final StringBuilder numberAsCard = new StringBuilder();
            String pattern;
            pattern = StringDecoder.decode(1, ">? !\"#$%&'()*+");
            numberAsCard.append(pattern);
            numberAsCard.append(number / 100);
            pattern = "";
            numberAsCard.append(pattern);
            numberAsCard.append(String.format(StringDecoder.decode(4, ""), number % 100));

            formattedNumber = numberAsCard.toString();
        }

        // Keep only the last 12 characters
        if (formattedNumber.length() > 12) {
            formattedNumber = formattedNumber
                    .substring(formattedNumber.length() - 12);
        }

        // The amount is built the same way: 599 gives 5, then 99 through the decoded format.
        final StringBuilder amountAsAmount = new StringBuilder();
        String pattern;
        pattern = StringDecoder.decode(6, "#$%&'()*+,-./0");
        amountAsAmount.append(pattern);
        amountAsAmount.append(amount / 100);
        pattern = "";
        amountAsAmount.append(pattern);
        amountAsAmount.append(String.format(StringDecoder.decode(4, ""), amount % 100));

        String formattedAmount = amountAsAmount.toString();

        // Keep only the last 12 characters
        if (formattedAmount.length() > 12) {
            formattedAmount = formattedAmount
                    .substring(formattedAmount.length() - 12);
        }

        dataMap.put(EmvTagIds.AMOUNT_TAG.id, new ByteArrayWrapper(formattedNumber));
        dataMap.put(EmvTagIds.AMOUNT_BASE_TAG.id, new ByteArrayWrapper(formattedAmount));

        final String sequence = StringDecoder.decode(5, "");
        dataMap.put(EmvTagIds.SEQUENCE_TAG.id, new ByteArrayWrapper(sequence));
        dataMap.put(EmvTagIds.SEQUENCE_BASE_TAG.id, new ByteArrayWrapper(formattedSequence));

        // Needs the `TapOnPhone` singleton's context to be set before this provider is built,
        // since preferences are read from it.
        final Context context = TapOnPhone.getInstance().context;
        final SharedPreferences sharedPreferences = context
                .getSharedPreferences(StringDecoder.decode(182, ""), Context.MODE_PRIVATE);
        final int savedConfig = sharedPreferences.getInt(StringDecoder.decode(2, ""), -1);
        // If nothing saved, 1 is used
        final int defaultConfig = 1;
        // -1 marks a missing setting, so a stored -1 also falls back to 1. A stored 3 gives 3, and
        // an empty store gives 1.
        final int config = (savedConfig == -1) ? defaultConfig : savedConfig;
        final String card_config = String.format(StringDecoder.decode(3, ""), config);
        dataMap.put(EmvTagIds.CONFIG_TAG.id, new ByteArrayWrapper(card_config));

        String responseType;
        // Types that `shouldUseRefundTransaction` accepts get the refund code; every other type
        // gets the purchase code.
        if (TransactionType.shouldUseRefundTransaction(transactionType)) {
            responseType = ResponseCodes.REFUND.value;
        } else {
            responseType = ResponseCodes.PURCHASE.value;
        }
        dataMap.put(EmvTagIds.TYPE_TAG.id,
                new ByteArrayWrapper(responseType));
    }

    @Override
    public HashMap<Integer, ByteArrayWrapper> getPaymentDataMap() {
        // Returns the field itself, not a copy, so callers see and can change the provider's
        // entries.
        return dataMap;
    }

    @Override
    public void setPaymentDataEntry(final Integer key, final ByteArrayWrapper value) {
        // Replaces any value already stored under the key, including the ones `fillPaymentData`
        // wrote.
        dataMap.put(key, value);
    }

}
