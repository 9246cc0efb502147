/*
 * Runs one list-action GET request off the main thread and reports to an optional
 * DetachableResultReceiver. onPreExecute sends the running status. doInBackground then builds the
 * URL from the event code, token and add flag, reads the boolean responseData from the JSON reply,
 * keeps it for getResponseData and sends it with the finished status. Any exception on that path
 * sends the error status instead. Every bundle carries the same action string, so the receiver can
 * tell which task replied.
 */
package com.prinotro.base.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.sync.RemoteExecutor;

import org.json.JSONObject;

public class JoinPrinotroListTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private RemoteExecutor mRemoteExecutor;
    private DetachableResultReceiver mReceiver;
    private String mEventCode;
    private String mToken;
    private boolean mAdd;
    /**
     * Written on the background thread and false until a successful reply. A false value can
     * therefore come from a failure as well as from the server's answer.
     */
    private boolean mResponseData;

    public boolean getResponseData() {
        return mResponseData;
    }

    @Override
    protected void onPreExecute() {
        Bundle bundle = new Bundle();
        // Sent on the main thread before the request starts; with a null receiver nothing is
        // reported at all.
        bundle.putString("action", ConstantsKt.JOIN_PRINOTRO_LIST_ACTION);

        // 1: running
        if(mReceiver != null) {
            mReceiver.send(ConstantsKt.STATUS_RUNNING, bundle);
        }
    }

    public JoinPrinotroListTask(DetachableResultReceiver receiver,
                                Context context,
                                String eventCode,
                                String token,
                                boolean add) {
        mReceiver = receiver;
        mEventCode = eventCode;
        mToken = token;
        mAdd = add;
        mContext = context;
        mRemoteExecutor = new RemoteExecutor();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        Bundle bundleResult = new Bundle();

        try {

            // Set before any statement that can throw, so the error bundle also carries the
            // action.
            bundleResult.putString("action", ConstantsKt.JOIN_PRINOTRO_LIST_ACTION);

            String url = CompositeAPIURL.getPrinotroListActionURL(mEventCode, mToken, mAdd);
            String response = mRemoteExecutor.executeGet(url, mContext);

            // A reply that is not a JSON object, or that lacks a boolean responseData, throws
            // JSONException and ends in the error status.
            boolean responseData = new JSONObject(response).getBoolean("responseData");
            bundleResult.putBoolean("responseData", responseData);
            mResponseData = responseData;

            // 3: finished
            if (mReceiver != null) {
                mReceiver.send(ConstantsKt.STATUS_FINISHED, bundleResult);
            }

        } catch (Exception e) {

            // 2: error
            if (mReceiver != null) {
                // The receiver gets the exception's toString text, its class name plus message, as
                // the error detail.
                bundleResult.putString(android.content.Intent.EXTRA_TEXT, e.toString());
                mReceiver.send(ConstantsKt.STATUS_ERROR, bundleResult);
            }
        }

        return null;
    }
}
