/*
 * Shared string keys naming PIN presence, PIN length, commerce id and amount.
 */
package sym.util;

public interface PinKeys
{
	static final String KEY_HAS_PIN = "HAS_PIN";
	static final String KEY_PIN_LEN = "PIN_LEN";
	static final String KEY_COMMERCE_ID = "COMMERCE_ID";
	static final String KEY_TRX_AMOUNT = "TRX_AMOUNT";
}
