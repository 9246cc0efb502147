/*
 * Receives the seeding payload for a SeedTask. A null payload triggers a retry; otherwise the
 * provider's SecureRandom is built from it.
 */
package app.sync;

import java.security.SecureRandom;

import callbacks.PayloadCallback;

public class SeedCallback implements PayloadCallback {

  public final SeedTask task;

  public SeedCallback(SeedTask task){
    this.task = task;
  }

  @Override
  public void onPayload(String payload,  byte[] salt, byte[] key) {
    if (payload == null) {
      // The sleep blocks the delivering thread for two seconds. The same seedTask then runs again
      // on a new thread, and retries have no limit.
      try {
        // wait 2 sec then retry
        Thread.sleep(2000);
      } catch (Exception e) {
      }
      SecureRandomProvider provider;
      Thread thread;
      if (Integer.parseInt("0") != 0) {
        provider = null;
        thread = null;
      } else {
        provider = task.provider;
        thread = new Thread(task.provider.seedTask);
      }

      provider.seedThread = thread;
      task.provider.seedThread.start();
      return;
    }

    SecureRandomProvider provider;
    SecureRandom result;
    if (Integer.parseInt("0") != 0) {
      provider = null;
      result = null;
    } else {
      provider = task.provider;
      result = task.provider.mixSeed(payload, salt, key);
    }
    provider.secureRandom = result;

    SeedTask task;
    if (Integer.parseInt("0") != 0) {
      task = null;
    } else {
      task = this.task;
    }
    // Clearing seedTask lets isReady start a new run, though startSeeding exits early once
    // secureRandom is set.
    task.provider.seedTask = null;
  }
}
