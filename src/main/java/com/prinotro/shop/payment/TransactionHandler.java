/*
 * Turns the JSON reply of a transaction request into plain fields, which callers read through
 * getters after calling parse. A reply with responseData fills the transaction id, status, message
 * and gateway name, plus three parallel arrays when a credit-card entry lists installments. A
 * reply without responseData may instead supply an error code.
 */
package com.prinotro.shop.payment;

import com.prinotro.base.helpers.ConstantsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHandler {
	private String mTransactionId;
	public String getTransactionId() { return mTransactionId; }
	
	private String mStatus;
	public String getStatus() { return mStatus; }

	private String mGatewayName;
	public String getGatewayName() { return mGatewayName; }

	private String mMessage;
	public String getMessage() { return mMessage; }
	
	private int mResponseStatus;
	public int getResponseStatus() { return mResponseStatus; }
	
	private int[] quantityArray;
	public int[] getQuantityArray() { return quantityArray; }
	
	private double[] valueArray;
	public double[] getValueArray() { return valueArray; }
	
	private double[] totalArray;
	public double[] getTotalArray() { return totalArray; }

	private String mResponseDetails;
	/**
	 * Stays null unless the reply lacks responseData and contains responseError;
	 * RequestTransactionTask treats null as no error.
	 */
	private Integer mResponseErrorCode;
	public Integer getResponseErrorCode() { return mResponseErrorCode; }

	public void parse(JSONObject json) throws JSONException {
		// getInt and getString throw JSONException when these keys are missing, so every reply
		// must carry both.
		mResponseStatus = json.getInt("responseStatus");
		mResponseDetails = json.getString("responseDetails");
		
		JSONObject responseData = json.optJSONObject("responseData");
		if( responseData != null ) {
			JSONObject data = responseData.getJSONObject("data");
			
			mTransactionId = data.getString("transactionId");
			mStatus = data.getString("status");
			mMessage = data.getString("message");

			// The gateway object is required; if it is absent, parse throws after the earlier
			// fields have already been set.
			JSONObject gateway = data.getJSONObject("gateway");
			mGatewayName = gateway.getString("name");
			
			JSONObject methods = data.optJSONObject("availablePaymentMethods");
			
			if( methods != null ) {
				JSONObject creditCard = methods.optJSONObject(ConstantsKt.PAYMENT_METHOD_CREDIT_CARD);
				
				if( creditCard != null ) {
					JSONArray installments = creditCard.optJSONArray("installments");
					
					if( installments != null ) {
						// The arrays are only created here, so they stay null when there are no
						// installments. They are parallel: entry 1 of quantityArray, valueArray
						// and totalArray all come from installments[1].
						quantityArray = new int[installments.length()];
						valueArray = new double[installments.length()];
						totalArray = new double[installments.length()];
						for( int i = 0; i < installments.length(); ++i ) {
							JSONObject ins = installments.getJSONObject(i);
							int quantity = ins.getInt("quantity");
							double value = ins.getDouble("value");
							double total = ins.getDouble("total");
							
							quantityArray[i] = quantity;
							valueArray[i] = value;
							totalArray[i] = total;
						}
					}
				}
			}
		}
		else {
			JSONObject responseError = json.optJSONObject("responseError");
			if( responseError != null ) {
				mResponseErrorCode = responseError.getInt("code");
			}
		}
	}
}
