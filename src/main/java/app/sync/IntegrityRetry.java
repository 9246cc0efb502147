/*
 * Runnable posted by IntegrityChecker after a failed token request. It doubles the checker's
 * retryDelayMs and then repeats requestToken with the saved context, nonce and callback.
 */
package app.sync;

import android.content.Context;

import callbacks.MarkerCallbackJ;

public class IntegrityRetry implements Runnable {

  public final IntegrityChecker owner;
  public final android.content.Context context;
  public final String nonce;
  public final MarkerCallbackJ callback;

  public IntegrityRetry(IntegrityChecker owner, android.content.Context context, String nonce, MarkerCallbackJ callback) {
    this.owner = owner;
    this.context = context;
    this.nonce = nonce;
    this.callback = callback;
  }

  @Override
  public void run() {
    Context context = null;
    IntegrityRetry retry;
    IntegrityChecker owner;
    if (Integer.parseInt("0") != 0) {
      retry = null;
      owner = null;
    } else {
      owner = this.owner;
      retry = this;
    }
    // each retry doubles the delay before the next one
    if (Integer.parseInt("0") == 0) {
      int delay = owner.retryDelayMs;
      // Doubling happens before the new request, so the next failure, if any, waits twice as long
      // as this one.
      owner.retryDelayMs += delay;
    }

    IntegrityChecker owner2;
    if (Integer.parseInt("0") != 0) {
      owner2 = null;
    } else {
      owner2 = retry.owner;
      context = retry.context;
    }
    owner2.requestToken(context, nonce, callback);
  }
}
