/*
 * Unchecked exception with no members beyond the implicit default constructor.
 */
package com.zaldefen.pinonglass.utils.pinblocks;

public class PinBlockDummyException extends RuntimeException {

}
