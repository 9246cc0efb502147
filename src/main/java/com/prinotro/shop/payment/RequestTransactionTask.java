/*
 * Sends the chosen ticket quantities for an event to the transaction request endpoint and reports
 * the outcome to a result receiver. onPreExecute announces STATUS_RUNNING. doInBackground builds
 * the form fields, posts them through RemoteExecutor, lets TransactionHandler parse the JSON
 * reply, and sends one final status in a Bundle tagged with the same action string. When the
 * receiver is null, only getMessage reflects the result.
 */
package com.prinotro.shop.payment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prinotro.base.R;
import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.sync.RemoteExecutor;
import com.prinotro.base.sync.response.TicketTitleData;
import com.prinotro.base.sync.response.TicketTypeData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RequestTransactionTask extends AsyncTask<Void, Void ,Void> {
	/**
	 * Empty after onPreExecute. Set to the server message when the reply has no error code, or to
	 * the connection-problem text when an exception is caught.
	 */
	private String mMessage;
	public String getMessage() { return mMessage; }
	
	private Context mContext;
	private DetachableResultReceiver mReceiver;
	
	private String mUserToken;	
	private String mEventCode;
	private String mUserId;
	private ArrayList<TicketTitleData> mTickets;
	private String mPassKey;
	private RemoteExecutor mRemoteExecutor;
	private boolean mPayAfterGetTransaction;
			
	public RequestTransactionTask( DetachableResultReceiver receiver, Context context,
			String userToken, String eventCode, String userId, ArrayList<TicketTitleData> tickets, 
			String passKey, boolean payAfterGetTransaction ) {
	
		mReceiver = receiver;
		mContext = context;
		mUserToken = userToken;
		mEventCode = eventCode;
		mUserId = userId;
		mTickets = tickets;
		mPassKey = passKey;
		mPayAfterGetTransaction = payAfterGetTransaction;
		mRemoteExecutor = new RemoteExecutor();
	}
	
	@Override
	protected void onPreExecute () {
		mMessage = "";
		
		Bundle bundle = new Bundle();
		bundle.putString("action", ConstantsKt.REQUEST_TRANSACTION_ACTION);
		if (mReceiver != null) {
			mReceiver.send(ConstantsKt.STATUS_RUNNING, bundle);
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		bundle.putString("action", ConstantsKt.REQUEST_TRANSACTION_ACTION);
		
		// Placed first so that an exception before the reply is parsed still leaves this text in
		// the error Bundle.
		bundle.putString("message", mContext.getString(R.string.connection_problem));
		
		try {
			HashMap<String, Object> entities = new HashMap<String, Object>();
			
			entities.put("eventId", mEventCode);
			entities.put("userId", mUserId);
			// The passkey field is sent only when one was supplied.
			if (mPassKey != null) {
				entities.put("passkey", mPassKey);
			}
			
			int counter = 0;
			
			// Flattens every ticket type under every title into indexed fields, skipping types
			// with a count of zero or less. The counter advances only for sent entries, so indices
			// stay contiguous: counts 2, 0, 1 give tickets[0] quantity 2 and tickets[1] quantity
			// 1.
			for( TicketTitleData title : mTickets ) {
				for( TicketTypeData t : title.getType() ) {
					if( t.getCount() > 0 ) {
						entities.put("tickets[" + counter + "][quantity]", String.valueOf(t.getCount()));
						entities.put("tickets[" + counter + "][guestTypeId]", String.valueOf(t.getId()));
						counter++;
					}
				}
			}
			
			String url = CompositeAPIURL.getRequestTransactionURL( mUserToken );
			String stringResult = mRemoteExecutor.executePost(url, entities, mContext );
			
			TransactionHandler handler = new TransactionHandler();
			handler.parse( new JSONObject(stringResult) );
			
			Integer responseCode = handler.getResponseErrorCode();
			bundle.putBoolean("errorOccurred", (responseCode != null));
			
			// A server error code is still reported with STATUS_FINISHED, so the receiver must
			// check errorOccurred and responseErrorCode to tell it apart from success.
			if( responseCode != null ) {
				bundle.putInt("responseErrorCode", responseCode );
				if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_FINISHED, bundle); }
			}
			else {
				mMessage = handler.getMessage();
				
				bundle.putString("status", handler.getStatus());
				bundle.putString("message", handler.getMessage());
				bundle.putIntArray("quantities", handler.getQuantityArray());
				bundle.putDoubleArray("values", handler.getValueArray());
				bundle.putDoubleArray("totals", handler.getTotalArray());
				
				// Only a pending transaction counts as success and carries the transaction id,
				// gateway name and payAfterGetTransaction flag. Any other status goes out as
				// STATUS_ERROR with the message and installment arrays.
				if( handler.getStatus().equals("pending") ) {
					bundle.putString("transactionId", handler.getTransactionId() );
					bundle.putBoolean( "payAfterGetTransaction", mPayAfterGetTransaction );
					bundle.putString( "gatewayName", handler.getGatewayName() );
					if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_FINISHED, bundle); }
				}
				else {
					if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_ERROR, bundle); }
				}
			}
		}
		catch(Exception e) {
			mMessage = mContext.getString(R.string.connection_problem);
			if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_ERROR, bundle); }
		}
		
		return null;
	}
}
