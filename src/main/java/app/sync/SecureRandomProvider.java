/*
 * Builds a SecureRandom from the payload, salt and key returned through
 * DeviceIntegrityChecker.sendRequest, mixed with locally generated bytes. startSeeding runs a
 * SeedTask on a background thread. SeedCallback later stores the mixed result in secureRandom and
 * clears seedTask, whose non-null value marks a seeding run in progress.
 */
package app.sync;

import android.content.Context;
import android.os.Looper;

import java.security.SecureRandom;

import app.contactless.ByteBuilder;
import codec.Base64Codec;
import util.StringDecoder;

public class SecureRandomProvider {

  public SecureRandom secureRandom = null;
  public Thread seedThread = null;
  public Runnable seedTask;

  public static SecureRandomProvider instance;

  public SecureRandomProvider(Context context) {
    // The most recently constructed instance becomes the one returned by getInstance.
    instance = this;
  }

  public static SecureRandomProvider getInstance() {
    return instance;
  }

  public SecureRandom mixSeed(String saltKey, byte[] salt, byte[] key) {
    SecureRandom csprng = new SecureRandom();
    byte[] staticSalt = Base64Codec.decode(saltKey);
    byte[] internalSalt = csprng.generateSeed(16);
    byte[] combinedSalt = new byte[
      staticSalt.length
      + salt.length
      + key.length
      + internalSalt.length
    ];

    // The layout is local seed, then decoded saltKey, salt and key. For example, 16, 32, 16 and 32
    // bytes place salt at 48 and key at 64 in a 96-byte array.
    System.arraycopy(internalSalt, 0, combinedSalt, 0, internalSalt.length);
    System.arraycopy(staticSalt, 0, combinedSalt, internalSalt.length, staticSalt.length);
    System.arraycopy(salt, 0, combinedSalt, internalSalt.length + staticSalt.length, salt.length);
    System.arraycopy(key, 0, combinedSalt, internalSalt.length + staticSalt.length + salt.length, key.length);

    SecureRandom result = new SecureRandom(
      combinedSalt
    );
    StringDecoder.wipe(csprng);
    // Each input buffer, including the caller's salt and key, is passed to fillRandom after the
    // seed has been built.
    ByteBuilder.fillRandom(staticSalt);
    ByteBuilder.fillRandom(internalSalt);
    ByteBuilder.fillRandom(salt);
    ByteBuilder.fillRandom(key);
    ByteBuilder.fillRandom(combinedSalt);
    return result;
  }

  public final void startSeeding() {
    if (secureRandom != null) {
      return;
    }
    if (seedTask == null) {
      Thread thread ;
      SeedTask task = new SeedTask(this);
      if (Integer.parseInt("0") != 0) {
        thread = null;
      } else {
        seedTask = task;
        thread = new Thread(seedTask);
      }
      seedThread = thread;
      seedThread.start();
    }
  }

  public boolean isReady() {
    // Only a main-thread call with no run in progress starts seeding. The method never waits, so
    // it returns false until the callback has stored a result.
    if (
      secureRandom == null
      && (Looper.myLooper() == Looper.getMainLooper())
      && seedTask == null
    ) {
      startSeeding();
    }
    return secureRandom != null;
  }

  /**
   * Null until SeedCallback has stored a result.
   */
  public SecureRandom getRandom() {
    return secureRandom;
  }
}
