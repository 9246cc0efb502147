package com.prinotro.base.sync;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * A result receiver whose listener can be detached (e.g. while its screen is gone); results
 * that arrive with no listener are dropped.
 */
public class DetachableResultReceiver extends ResultReceiver {

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle data);
    }

    private Receiver receiver;
    private final Handler handler;

    public DetachableResultReceiver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    /** Delivers on the handler's thread, as the platform's receiver does in its own process. */
    @Override
    public void send(int resultCode, Bundle resultData) {
        handler.post(() -> onReceiveResult(resultCode, resultData));
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null) receiver.onReceiveResult(resultCode, resultData);
    }
}
