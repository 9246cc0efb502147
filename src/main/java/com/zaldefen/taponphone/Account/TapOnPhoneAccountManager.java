package com.zaldefen.taponphone.Account;

import app.recovery.RecoveryPasswordRequest;
import app.sync.AccountLogin;
import app.sync.DeviceIntegrityChecker;
import app.sync.JsonRequester;
import app.sync.PasswordChanger;
import callbacks.BooleanIntCallback;
import callbacks.IntCallback;
import callbacks.ToggleCallback;
import app.core.lib.util.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldefen.taponphone.Interfaces.OnChangePasswordListener;
import com.zaldefen.taponphone.Interfaces.RecoveryPasswordListener;

/**
 * Login state lives in the private "Secure" preferences, and isLoggedIn reads that same file.
 */
public class TapOnPhoneAccountManager {

    public Context context;
    public SharedPreferences preferences;
    public OnLoginListener loginListener;
    public AccountLogin loginManager;

    public TapOnPhoneAccountManager(Context context){
        this.context = context;
        // Get access to the secure preferences.
        this.preferences = context.getSharedPreferences("Secure", Context.MODE_PRIVATE);
        // Initialize the account login manager.
        this.loginManager = new AccountLogin(this.preferences, this.context);
        // Handle on login event.
        this.loginManager.setListener(new AccountLogin.LoginCallback() {
            // Login OK.
            @Override
            public void onSuccess() {
                // The listener may be unset, so every callback checks for null.
                if (TapOnPhoneAccountManager.this.loginListener != null)
                    TapOnPhoneAccountManager.this.loginListener.onLoginSuccess();
            }

            @Override
            public void onFailure() {
                if (TapOnPhoneAccountManager.this.loginListener != null)
                    TapOnPhoneAccountManager.this.loginListener.onLoginFailure();
            }

            // Login NOK.
            @Override
            public void onError(int result) {
                // The error code is dropped; callers only see a plain failure.
                if (TapOnPhoneAccountManager.this.loginListener != null)
                    TapOnPhoneAccountManager.this.loginListener.onLoginFailure();
            }
        });
    }

    /**
     * Handle callback when login event is completed.
     *
     * @param loginListener The login listener to set.
     */
    public void setOnLoginListener(OnLoginListener loginListener) {
        // Only one listener is held; setting another replaces the previous one.
        this.loginListener = loginListener;
    }

    /**
     * Authenticates user based on given credentials.
     *
     * @param email     The user login name.
     * @param password  The user password.
     */
    public void login(final String email, final String password) {
        // Already logged in: no request is made and no callback fires.
        if( this.isLoggedIn() ) return;
        this.loginManager.requestLogin(email, password);
    }

    /**
     * Requests a password recovery for the given account.
     *
     * @param email     User's email.
     * @param listener OnFailure, OnSuccess handlers.
     */
    public void forgotPassword(final String email, final RecoveryPasswordListener listener) {
        // The listener is called without a null check, so it must not be null.
        new JsonRequester(this.context, new BooleanIntCallback() {
            @Override
            public void onStatus(boolean status, int result) {
                if (status) listener.onSuccess();
                else listener.onFailure(result);
            }
        }).requestData(email);
    }

    /**
     * Resets given TapOnPhone account password.
     *
     * @param email          User email.
     * @param firstAnswer    Answer to first question.
     * @param secondAnswer   Answer to second question.
     * @param listener OnFailure, OnSuccess handlers.
     */
    public void resetPassword(final String email, final String firstAnswer, final String secondAnswer, final RecoveryPasswordListener listener) {
        // The callback is installed on the shared instance before either branch runs, so a later
        // call replaces it. When the flag is false, no listener method is called.
        DeviceIntegrityChecker.instance.callback = new ToggleCallback() {
            @Override
            public void onFlag(boolean check) {
                if (check) {
                    new JsonRequester(TapOnPhoneAccountManager.this.context, new BooleanIntCallback() {
                        @Override
                        public void onStatus(boolean status, int result) {
                            if (status) listener.onSuccess();
                            else listener.onFailure(result);
                        }
                    }).submitForm(email, firstAnswer, secondAnswer);
                }
            }
        };

        // On this path, failures reach the listener through errorHandler; otherwise the request
        // object carries the listener.
        if (DeviceIntegrityChecker.instance.isExpired2()) {
            DeviceIntegrityChecker.instance.errorHandler = new IntCallback() {
                @Override
                public void onValue(int value) {
                    listener.onFailure(value);
                }
            };

            DeviceIntegrityChecker.instance.runChecks("S883EN3K15X3", -1, true);
        } else {
            DeviceIntegrityChecker.instance.sendRequest(new RecoveryPasswordRequest(this, listener, email, firstAnswer, secondAnswer) );
        }
    }



    /**
     * Changes current TapOnPhone account password.
     *
     * @param newPassword The new password.
     * @param listener    OnSuccess, OnFailure implementation
     */
    public void changePassword(final String newPassword, final OnChangePasswordListener listener) {
        if (this.isLoggedIn()) {
            new PasswordChanger(this.context).changePassword(newPassword, listener);
        }
        else if (listener != null) {
            listener.onChangePasswordFailure();
        }
    }

    /**
     * Performs user logout.
     */
    public void logout() {
        // Logout when not logged in does nothing.
        if( !this.isLoggedIn() ) return;

        // The session is cleared before the request is queued; the queued callback ignores its
        // result.
        StringDecoder.clearSession(this.context);

        DeviceIntegrityChecker.instance.enqueue(new ToggleCallback() {
            @Override
            public void onFlag(boolean check) {

            }
        });
    }

    /**
     * Checks if the user is still logged.
     *
     * @return True if the user is still logged.
     */
    public boolean isLoggedIn(){
         // This defaults to false when the key has never been written.
         return this.preferences.getBoolean("isLoggedIn", false);
    }
}
