/*
 * Another unchecked exception type, declaring no fields or constructors.
 */
package sym.util;

public class PinpadStateException extends RuntimeException 
{ 
}
