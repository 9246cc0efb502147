/*
 * Unless the provider already has a SecureRandom, asks DeviceIntegrityChecker.instance for a
 * payload and hands the reply to a SeedCallback.
 */
package app.sync;

public class SeedTask implements Runnable {

  public final SecureRandomProvider provider;

  public SeedTask(SecureRandomProvider provider) {
    this.provider = provider;
  }

  @Override
  public void run() {
    if (provider.secureRandom != null) {
      return;
    }
    DeviceIntegrityChecker.instance.sendRequest(new SeedCallback(this));
  }
}
