/*
 * Stores the callback given to onResponse in the public listener field.
 */
package app.sync;

import callbacks.RequestCallback;

public class CallbackHolder {

  public RequestCallback listener;

  public void onResponse(RequestCallback callback) {
    this.listener = callback;
  }
}
