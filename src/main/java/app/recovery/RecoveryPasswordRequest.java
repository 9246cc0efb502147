/*
 * Sends a password-recovery form once a boolean flag arrives through onFlag. The account name,
 * security answer and new password are fixed at construction. A true flag sends them through a
 * JsonRequester and turns its status into onSuccess or onFailure(result) on the listener. A false
 * flag reports onFailure(-1) without sending anything.
 */
package app.recovery;

import app.sync.JsonRequester;
import callbacks.BooleanIntCallback;
import callbacks.ToggleCallback;

import com.zaldefen.taponphone.Account.TapOnPhoneAccountManager;
import com.zaldefen.taponphone.Interfaces.RecoveryPasswordListener;

public class RecoveryPasswordRequest implements ToggleCallback {
    public final RecoveryPasswordListener listener;
    public final TapOnPhoneAccountManager manager;
    public final String accountName;
    public final String securityAnswer;
    public final String newPassword;

    public RecoveryPasswordRequest(TapOnPhoneAccountManager manager, RecoveryPasswordListener listener,
                                   String accountName, String securityAnswer, String newPassword) {
        this.manager = manager;
        this.listener = listener;
        this.accountName = accountName;
        this.securityAnswer = securityAnswer;
        this.newPassword = newPassword;
    }

    @Override
    public void onFlag(boolean enabled) {
        if(enabled) {
            // The requester uses the manager's context.
            JsonRequester requester = new JsonRequester(manager.context, new BooleanIntCallback() {
                @Override
                public void onStatus(boolean status, int result) {
                    if(status) {
                        listener.onSuccess();
                    } else {
                        // The requester's result code is passed on unchanged.
                        listener.onFailure(result);
                    }
                }
            });
            requester.submitForm(accountName, securityAnswer, newPassword);
        } else {
            // -1 marks a refusal that happened before any request was sent.
            listener.onFailure(-1);
        }
    }
}
