/*
 * Callbacks that report a cancelled PIN entry by event id, or the PIN block result.
 */
package com.zaldefen.pinonglass.listener;

public interface PinResultListener {
    void onPinCanceled( String eventId );

    void onPinResult( boolean isPinReady, byte[] pinBlockBuffer, int pinLength );
}
