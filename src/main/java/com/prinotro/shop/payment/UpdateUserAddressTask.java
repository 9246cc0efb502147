/*
 * Sends the user's address to the update-user-info endpoint and, when the server confirms the
 * change, copies it into the app's shared preferences. onPreExecute resets the error state and
 * reports STATUS_RUNNING. doInBackground posts the fields, reads responseStatus and
 * responseData.status, and sends one final STATUS_FINISHED or STATUS_ERROR when a receiver is
 * present. getErrorDetected exposes the same outcome to callers without a receiver.
 */
package com.prinotro.shop.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.sync.RemoteExecutor;
import com.prinotro.shop.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateUserAddressTask extends AsyncTask<Void, Void, Void> {
	
	private Context mContext;
	private DetachableResultReceiver mReceiver;
	private String mUserToken;
	private String mUserId;
	private String mZipCode;
	private String mStreet;
	private String mNumber;
	private String mComplement;
	private String mDistrict;
	private String mCity;
	private String mState;
	private RemoteExecutor mRemoteExecutor;
	
	private boolean mErrorDetected;
	public boolean getErrorDetected() { return mErrorDetected; }

	private String mMessage;
	/**
	 * Only the exception path fills this; the other failures put their text into the Bundle
	 * instead.
	 */
	public String getMessage() { return mMessage; }
	
	public UpdateUserAddressTask( DetachableResultReceiver receiver, Context context,
			String userToken, String userId, String zipCode, String street,
			String number, String complement, String district, String city, 
			String state ) {
		mReceiver = receiver;
		mContext = context;
		mUserToken = userToken;
		mUserId = userId;
		mZipCode = zipCode;
		mStreet = street;
		mNumber = number;
		mComplement = complement;
		mDistrict = district;
		mCity = city; mState = state;
		mRemoteExecutor = new RemoteExecutor();
	}
	
	@Override
	protected void onPreExecute () {
		mErrorDetected = false;
		mMessage = "";
		
		Bundle bundle = new Bundle();
		bundle.putString("action", ConstantsKt.UPDATE_USER_INFO_ACTION);
		if (mReceiver != null) {
			mReceiver.send(ConstantsKt.STATUS_RUNNING, bundle);
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		
		try {
			bundle.putString("action", ConstantsKt.UPDATE_USER_INFO_ACTION);
			
			// Opened before the request but written only when the update succeeds.
			SharedPreferences sharedPreferences = mContext.getSharedPreferences(ConstantsKt.PREFERENCES_FILE, Context.MODE_PRIVATE);
			
			HashMap<String, Object> entities = new HashMap<String, Object>();
			entities.put("zip", mZipCode );
			entities.put("street", mStreet );
			entities.put("number", mNumber );
			entities.put("complement", mComplement );
			entities.put("district", mDistrict );
			entities.put("city", mCity );
			entities.put("state", mState );
			
			String url = CompositeAPIURL.getUpdateUserInfoURL( mUserId, mUserToken );
			String stringResult = mRemoteExecutor.executePost(url, entities, mContext );
			
			JSONObject result = new JSONObject(stringResult);
			
			// responseData is read before responseStatus, so a reply without it throws and takes
			// the exception path whatever its status.
			JSONObject data = result.getJSONObject("responseData");
			int status = result.getInt("responseStatus");
			boolean updated = data.getBoolean("status");
			
			String content = "";
			// Joins every server message with a trailing newline, e.g. ["Invalid zip", "Missing
			// number"] becomes "Invalid zip\nMissing number\n".
			if( data.has("message") ) {
				JSONArray messages = data.getJSONArray("message");
				
				for( int i = 0; i < messages.length(); ++i ) {
					content += messages.getString(i) + "\n";
				}
			}
			
			// Success needs both a 200 status and a true status flag in the data.
			if( status == 200 ) {
				if( updated ) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("city", mCity);
					editor.putString("state", mState);
					
					editor.putString("street", mStreet);
					editor.putString("number", mNumber);
					editor.putString("complement", mComplement);
					editor.putString("district", mDistrict);
					editor.putString("zip", mZipCode);
					// commit writes before returning, so the stored address is in place before
					// STATUS_FINISHED reaches the receiver.
					editor.commit();
					if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_FINISHED, bundle); }
				}
				else {
					// Falls back to the check-address text when the server sent no messages.
					if( content.equals("") ) {
						bundle.putString("message", mContext.getString(R.string.check_address));
					}
					else {
						bundle.putString("message", content);
					}
					mErrorDetected = true;
					if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_ERROR, bundle); }
				}
			}
			else {
				mErrorDetected = true;
				// Any status other than 200 is reported as a connection problem, whatever messages
				// the server sent.
				bundle.putString("message", mContext.getString(com.prinotro.base.R.string.connection_problem));
				if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_ERROR, bundle); }
			}
		}
		catch(Exception e) {
			mErrorDetected = true;
			mMessage = mContext.getString(com.prinotro.base.R.string.connection_problem);
			bundle.putString("message", mContext.getString(com.prinotro.base.R.string.connection_problem));
			if (mReceiver != null) { mReceiver.send(ConstantsKt.STATUS_ERROR, bundle); }
		}
		
		return null;
	}
}
