/*
 * Callback that receives a success flag and short reason code.
 */
package app.lock;

public interface LockStateCallback {
    void onStateChanged(boolean status, short reason);
}
