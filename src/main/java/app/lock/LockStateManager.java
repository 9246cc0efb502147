/*
 * Stores a lock flag in SharedPreferences and reports each outcome to a LockStateCallback as a
 * success flag plus a short reason code from LockEvent. The constructor links a ServerSync helper
 * back to this object through setView. saveLockState, reportError and abort clear the session's
 * errorCallback and uiCallback before reporting. clearPreferences blanks a stored string, then
 * hands lastKey and active to the helper and asks it to refresh.
 */
package app.lock;

import app.events.LockEvent;
import app.log.Reporter;
import app.sync.DeviceIntegrityChecker;
import app.sync.ServerSync;
import callbacks.MarkerCallback;
import util.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

public class LockStateManager implements MarkerCallback {
    public boolean active;
    public String lastKey;

    public Context context;
    public DeviceIntegrityChecker session;
    public LockStateCallback callback;

    public ServerSync helper;

    public LockStateManager(DeviceIntegrityChecker session, Context context, LockStateCallback callback) {
        this.active = false;

        this.context = context;
        new Reporter(context);

        this.session = session;
        this.callback = callback;
        helper = new ServerSync(context);
        helper.setView(this);
    }

    public void saveLockState(boolean state) {
        // Both session callbacks are set to null before reporting, so the session no longer holds
        // these handlers.
        session.errorCallback = null;
        session.uiCallback = null;

        SharedPreferences.Editor editor;
        // the guard value divides its own multiple, so the fallback decode only runs for a corrupted guard
        int guard = StringDecoder.primaryGuard();
        String name = StringDecoder.decode(guard * 2 % guard == 0 ? "" : StringDecoder.decode("", 2), 64, 5);

        editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

        guard = StringDecoder.primaryGuard();
        String key = StringDecoder.decode(guard * 2 % guard == 0 ? "" : StringDecoder.decode(33, 94, ""), 44, 192);

        // commit() writes synchronously, so the value is stored before the callback below runs.
        editor.putBoolean(key, state).commit();

        // Success is reported without checking commit()'s boolean result.
        callback.onStateChanged(true, (short)LockEvent.SUCCESS.code);
    }

    public void clearPreferences() {
        SharedPreferences.Editor editor;
        int guard = StringDecoder.secondaryGuard();
        String name = StringDecoder.decrypt(2, 22, guard * 3
                % guard != 0 ? StringDecoder.decode(54, "") : "");

        // This uses the session's context, not this.context.
        editor = session.context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

        guard = StringDecoder.secondaryGuard();
        String key = StringDecoder.decrypt(192, 5, guard * 4
                % guard == 0 ? "" : StringDecoder.decrypt("", 40, 38));

        editor.putString(key, "").commit();

        // The helper is given accountId and enabled before refresh(), so that call sees the
        // current lastKey and active values.
        helper.accountId = lastKey;
        helper.enabled = active;
        helper.refresh();
    }

    public void notifyDenied() {
        callback.onStateChanged(false, (short)LockEvent.DENIED.code);
    }

    public void reportError(int code, String message) {
        session.errorCallback = null;
        session.uiCallback = null;
        // The reason is the FAILURE code plus the caller's code, cut to 16 bits. If FAILURE.code
        // were 100 and code 5, the reason is 105. Sums above 32767 wrap to negative values.
        callback.onStateChanged(false, (short)((short)LockEvent.FAILURE.code + code));
    }

    public void abort() {
        session.errorCallback = null;
        session.uiCallback = null;
        callback.onStateChanged(false, (short)LockEvent.FAILURE.code);
    }
}
