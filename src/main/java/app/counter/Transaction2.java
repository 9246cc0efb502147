/*
 * Holds one payment as a serializable record: amount and number stored as strings, a sequence
 * counter, the creation time, brand, transaction type, receipt card and an integer mode. The
 * amount and number go through addZero before they are parsed to long. That method formats the
 * value with a pattern from StringDecoder and turns spaces into zeros. getAmountDouble parses the
 * stored amount directly and skips that step.
 */
package app.counter;

import app.card.Card;
import app.util.StringDecoder;

import com.zaldefen.taponphone.Enums.Brand;
import com.zaldefen.taponphone.Enums.TransactionType;

import java.io.Serializable;
import java.util.Date;

public class Transaction2 implements Serializable {
    /**
     * Changing this value stops previously serialized instances from deserializing into this
     * class.
     */
    public static final long serialVersionUID = 10L;
    public String number;
    public String amount;
    public Brand brand;
    public TransactionType transactionType;
    public Card receipt;

    public int sequence;
    public Date date;
    public int mode;


    public Transaction2(String amount, int sequence) {
        this.amount = amount;
        this.number = StringDecoder.decodeIndexed(240, 76, "");
        this.sequence = sequence;
        // The timestamp is taken at construction, so it records when the object was created.
        this.date = new Date();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public long getAmountLong() {
        // Throws NumberFormatException if the formatted amount is not a plain integer.
        return Long.valueOf(Long.parseLong(addZero(amount)));
    }


    public String getAmount() {
        return addZero(amount);
    }


    public int getSequence() {
        return this.sequence;
    }


    public String formatSequence() {
        StringBuilder build = new StringBuilder("" + sequence);
        while (build.length() < 4) {
            build.insert(0, "");
        }
        return build.toString();
    }

    public Date getDate() {
        return date;
    }

    public long getNumberLong() {
        // A missing number yields -1 instead of the exception parseLong would throw on null input.
        if (number == null)
            return -1;
        return Long.valueOf(Long.parseLong(addZero(number)));
    }


    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public double getAmountDouble() {
        // Unlike getAmount and getAmountLong, this parses the amount as stored, without addZero.
        return Double.parseDouble(amount);
    }

    public final String addZero(String value) {
        String format = StringDecoder.decode("", 174);
        // Every space in the formatted result becomes '0', which keeps the output parseable by
        // getAmountLong and getNumberLong.
        return String.format(format, value.replace("", "")).replace(' ', '0');
    }
}
