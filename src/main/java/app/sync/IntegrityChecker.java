/*
 * Requests a Play Integrity token for a nonce and passes the token to verify on the
 * DeviceIntegrityChecker reached through the callback, which must be a ClientWrapper. On failure
 * it posts an IntegrityRetry to a Handler. IntegrityRetry doubles retryDelayMs and calls
 * requestToken again, so this instance's delay and attempt counter carry across retries. Once the
 * retry limit is reached, it sends a report through the owner's logger and signals the owner's
 * errorHandler.
 */
package app.sync;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.zaldefen.taponphone.Enums.Environment;

import app.events.LockEvent;
import app.log.EnvironmentManager;
import app.log.Reporter;
import callbacks.IntCallback;
import callbacks.MarkerCallbackJ;
import util.StringDecoder;

public class IntegrityChecker {

  /**
   * Delay before the next retry. IntegrityRetry.run doubles it before each new request, so
   * successive failures wait 5000, 10000 and 20000 ms.
   */
  public int retryDelayMs = 5000;
  /**
   * Failures so far, across the first request and its retries. It is compared with 3 to choose
   * between retrying and giving up.
   */
  public int attempts = 0;

  public final void requestToken(Context context, String nonce, MarkerCallbackJ callback) {
    IntegrityManager manager = IntegrityManagerFactory.create(context);
    EnvironmentManager environmentManager = new EnvironmentManager(context);

    IntegrityTokenRequest request;
    // The cloud project number sent with the request depends on whether EnvironmentManager reports
    // Production.
    if (environmentManager.environment == Environment.Production) {
      request = IntegrityTokenRequest.builder()
        .setCloudProjectNumber(100000000000L)
        .setNonce(nonce)
        .build();
    } else {
      request = IntegrityTokenRequest.builder()
        .setCloudProjectNumber(200000000000L)
        .setNonce(nonce)
        .build();
    }

    Task<IntegrityTokenResponse> taskA = manager.requestIntegrityToken(request);
    // The success path casts callback to ClientWrapper, so any other MarkerCallbackJ
    // implementation makes this cast throw.
    Task<IntegrityTokenResponse> taskB = taskA.addOnSuccessListener(r -> {
      String integrity = r.token();
      ((ClientWrapper)callback).owner.verify(integrity);
    });
    taskB.addOnFailureListener(e -> {
      StringBuilder builder = null;
      String flag = "0";
      // attempts is checked before the increment at the end of the listener. Failures seen with
      // attempts 0, 1 and 2 retry, and the fourth failure sends the report.
      if (attempts < 3) {
        // The no-argument Handler uses the Looper of the thread running this listener, and Task
        // delivers listeners on the main thread by default.
        Handler retryHandler = new Handler();
        Runnable retry;
        if (Integer.parseInt("0") != 0) {
          retry = null;
        } else {
          retry = new IntegrityRetry(this, context, nonce, callback);
        }
        retryHandler.postDelayed(retry, retryDelayMs);
      } else {
        ClientWrapper wrapper = (ClientWrapper) callback;
        DeviceIntegrityChecker owner = wrapper.owner;
        String flagSet = "17";
        int step;
        Reporter reporter;
        Class<ClientWrapper> type;
        String state;
        if (Integer.parseInt("0") != 0) {
          step = 14;
          reporter = null;
          type = null;
          state = "0";
        } else {
          reporter = owner.logger;
          state = "17";
          step = 5;
          type = ClientWrapper.class;
        }
        if (step != 0) {
          // step is 5 here, so the builder always exists before the appends below.
          builder = new StringBuilder();
          state = "0";
        }
        int stage = 4;
        int keyA;
        int keyB;
        int factor;
        if (Integer.parseInt(state) != 0) {
          keyA = 1;
          keyB = 1;
          factor = 1;
        } else {
          keyA = StringDecoder.keyBase();
          keyB = keyA;
          factor = 4;
        }
        String message;
        if (keyA * factor % keyB != 0) {
          message = StringDecoder.decode("`eu|l>+08,*dcs", 74, 11);
        } else {
          message = "\u0016,kPxp&;$*A94;rs}7?dKw6$$hf,\u0010&$uiv\";s&";
        }
        int base;
        if (Integer.parseInt("0") != 0) {
          base = 1;
        } else {
          base = 24;
        }
        int doubled = base + base;
        String pending;
        int shift;
        int sum;
        if (Integer.parseInt("0") != 0) {
          pending = "0";
          shift = 1;
          sum = 1;
          stage = 12;
        } else {
          pending = "17";
          sum = base + doubled + 12;
          shift = 4;
        }
        int next = 0;
        if (stage != 0) {
          sum += shift << 2;
          pending = "0";
          stage = 0;
        } else {
          stage += 7;
        }
        int divisor;
        if (Integer.parseInt(pending) != 0) {
          stage += 7;
          divisor = 1;
          flagSet = pending;
        } else {
          stage += 3;
          divisor = 28;
        }
        if (stage != 0) {
          // decodeRange receives 100 / 28 = 3 as its third argument.
          message = StringDecoder.decodeRange(message, 105, sum / divisor);
        } else {
          next = stage + 7;
          flag = flagSet;
        }
        if (Integer.parseInt(flag) != 0) {
          next += 13;
        } else {
          // The report text is the decoded prefix followed by the exception's message.
          builder = builder.append(message);
          message = e.getMessage();
          next += 2;
        }
        if (next != 0) {
          reporter.reportClassEvent(type, builder.append(message).toString());
        }
        IntCallback handler = wrapper.owner.errorHandler;
        // errorHandler may be unset, so the INTEGRITY lock code is delivered only when a handler
        // exists.
        if (handler != null) {
          handler.onValue((short) LockEvent.INTEGRITY.code);
        }
      }
      // Incremented on every failure, including the one that sends the report.
      attempts++;
    });
  }
}
