/*
 * Holds a currency code and two limit strings. The setters normalise their input before storing
 * it, while the getters return the fields as stored. Each setter formats its value with a pattern
 * obtained from StringDecoder and then turns every space in the result into '0'.
 */
package com.zaldefen.taponphone.Utils.CvmConfigurationModel;

import app.shield.strings.util.StringDecoder;

public class CurrencyConfiguration {
    /**
     * Public, so direct assignment skips the setters' normalisation.
     */
    public String currency;
    public String cvmLimit;
    public String transactionLimit;

    public String getCurrency() {
        return currency;
    }

    public String getCvmLimit() {
        return cvmLimit;
    }

    public String getTransactionLimit() {
        return transactionLimit;
    }

    public void setCurrency(String currency) {
        int check = StringDecoder.checkValue();
        // The pattern comes from a condition on StringDecoder's value and is decoded again before
        // use.
        String format = check * 4 % check == 0 ? "r.n" : StringDecoder.decode("t5>e}!!}d", 62, 98);
        // Unlike the limits, the currency keeps any dots or commas before formatting.
        this.currency = String.format(StringDecoder.decode(format, 208, 99), currency).replace(' ', '0');
    }

    public void setCvmLimit(String cvmLimit) {
        if (cvmLimit != null) {
            // Strips separators, so "1,234.50" becomes "123450" before formatting.
            cvmLimit = cvmLimit.replace(".", "").replace(",", "");
        }
        int check = StringDecoder.checkFactor();
        this.cvmLimit = String.format(StringDecoder.decodeOffset(1, check * 5 % check == 0 ? " #-\u007f" : StringDecoder.decodeAlternate("\u0011r$`(j +;r}5f65?d4 9\u00da\u00ffex\u00b3\u20bb\u217ff'/0ug+h!92dks2yb a07", 70, 75)), cvmLimit).replace(' ', '0');
    }

    public void setTransactionLimit(String transactionLimit) {
        if (transactionLimit != null) {
            // A null limit is passed to String.format unchanged.
            transactionLimit = transactionLimit.replace(".", "").replace(",", "");
        }
        int check = StringDecoder.checkDivisor();
        this.transactionLimit = String.format(StringDecoder.decodeShifted(210, check * 3 % check != 0 ? StringDecoder.decodeShifted(78, "\u001e$>;/4(--d*%$=;8.(m'!pt!}") : "zqs1"), transactionLimit).replace(' ', '0');
    }
}
