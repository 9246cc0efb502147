/*
 * Fetches the list for one event code off the main thread and reports through a detachable result
 * receiver: a running status before work starts, then either a finished status carrying three
 * string lists or an error status carrying the exception text. With a null receiver nothing is
 * sent and the task only returns its bundle.
 */
package com.prinotro.shop.event;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.sync.RemoteExecutor;

import org.json.JSONObject;

public class DownloadPrinotroListTask extends AsyncTask<Void, Void, Bundle> {

    private DetachableResultReceiver mReceiver;
    private RemoteExecutor mRemoteExecutor;
    private String mEventCode;
    private Context mContext;
    
    public DownloadPrinotroListTask(DetachableResultReceiver receiver, Context context, String eventCode) {
        this.mReceiver = receiver;
        this.mEventCode = eventCode;
        this.mContext = context;
        // Each task builds its own executor, and the stored context is handed to its GET call.
        this.mRemoteExecutor = new RemoteExecutor();
    }
    
    @Override
    protected void onPreExecute() {
        if (this.mReceiver != null) {
            // 1: download started
            this.mReceiver.send(ConstantsKt.STATUS_RUNNING, Bundle.EMPTY);
        }
    }
    
    @Override
    protected Bundle doInBackground(Void... params) {
        final Bundle bundle = new Bundle();
        
        try {
            String url = CompositeAPIURL.getPrinotroListURL(this.mEventCode);
            String response = this.mRemoteExecutor.executeGet(url, this.mContext);

            PrinotroListHandler mIgListHandler = new PrinotroListHandler();
            // A failure in building the URL, the network call, JSON parsing or the handler jumps
            // to the catch below, so the finished status is sent only after all three lists are in
            // the bundle.
            mIgListHandler.parsePrinotroList(new JSONObject(response));
            
            // The list fragment pairs names and ids by index, so these lists are read together and
            // must line up.
            bundle.putStringArrayList("names", mIgListHandler.getNames());
            bundle.putStringArrayList("ids", mIgListHandler.getUserIds());
            bundle.putStringArrayList("usernames", mIgListHandler.getUserNames());
            
            if (this.mReceiver != null) {
                // 3: download finished
                this.mReceiver.send(ConstantsKt.STATUS_FINISHED, bundle);
            }
        } catch (Exception e) {
            if (this.mReceiver != null) {
                // Clearing drops any lists already added, so an error bundle carries only the
                // exception text under EXTRA_TEXT.
                bundle.clear();
                bundle.putString(Intent.EXTRA_TEXT, e.toString());
                // 2: download failed
                this.mReceiver.send(ConstantsKt.STATUS_ERROR, bundle);
            }
        }
        
        // No onPostExecute override exists here, so callers get results only through the receiver
        // calls above, made from the background thread.
        return bundle;
    }
}
