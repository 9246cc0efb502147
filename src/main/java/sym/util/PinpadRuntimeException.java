/*
 * Unchecked exception with no message, fields or constructors of its own.
 */
package sym.util;

public class PinpadRuntimeException extends RuntimeException 
{ 
}
