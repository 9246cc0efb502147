/*
 * Sends a credit-card payment request off the main thread and reports the result. onPreExecute
 * clears the result fields and tells the receiver the payment action is running. doInBackground
 * then builds form parameters from the event, ticket and card fields, posts them to a URL built
 * from the user token, and parses the JSON reply with TransactionHandler. The outcome goes out two
 * ways: a status code plus a Bundle sent to the receiver when one was given, and fields read
 * through the getters. mCurrentAction only ever holds the payment action.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Takes no input, publishes no progress and returns nothing, so callers read results from the
 * receiver Bundle or the getters after the background step ends.
 */
public class DoPaymentTask extends AsyncTask<Void, Void, Void> {

    private DetachableResultReceiver mReceiver;
    private Context mContext;
    private RemoteExecutor mRemoteExecutor;

    /**
     * These request inputs are copied into the POST parameters as given. getTransactionId returns
     * the id passed in here; the id from the reply goes only into the receiver Bundle.
     */
    private String mUserToken, mEventCode, mUserId, mTransactionId, mBirthdate, mCPF,
            mCardNumber, mCardHolderName, mCardExpiracyMonth, mCardExpiracyYear, mCardCvv;
    private ArrayList<Ticket> mTickets;
    private int mInstallments;

    /**
     * Written by onPreExecute and doInBackground, read through the getters below; their values
     * mean something only once doInBackground has returned.
     */
    private String mCurrentAction;
    private String mMessage;
    private String mTransactionStatus;
    private boolean mErrorDetected;

    public boolean getErrorDetected() {
        return (mErrorDetected);
    }

    public String getMessage() {
        return (mMessage);
    }

    public String getTransactionStatus() {
        return (mTransactionStatus);
    }

    public String getCurrentAction() {
        return (mCurrentAction);
    }

    public String getTransactionId() {
        return (mTransactionId);
    }

    public DoPaymentTask(DetachableResultReceiver receiver,
                         Context context,
                         String userToken,
                         String eventCode,
                         String userId,
                         ArrayList<Ticket> tickets,
                         String transactionId,
                         String birthdate,
                         String cpf,
                         String cardNumber,
                         String cardHolderName,
                         String cardExpiracyMonth,
                         String cardExpiracyYear,
                         String cardCvv,
                         int installments) {
        mReceiver = receiver;
        mContext = context;
        mUserToken = userToken;
        mEventCode = eventCode;
        mUserId = userId;
        mTickets = tickets;
        mTransactionId = transactionId;
        mBirthdate = birthdate;
        mCPF = cpf;
        mCardNumber = cardNumber;
        mCardHolderName = cardHolderName;
        mCardExpiracyMonth = cardExpiracyMonth;
        mCardExpiracyYear = cardExpiracyYear;
        mCardCvv = cardCvv;
        mInstallments = installments;
        mCurrentAction = ConstantsKt.DO_PAYMENT_ACTION;
        mRemoteExecutor = new RemoteExecutor();
    }

    /**
     * Runs before doInBackground and resets the results, so the getters never show empty error
     * state left over from construction. The running notice carries only the action name.
     */
    protected void onPreExecute() {
        mErrorDetected = false;
        mMessage = "";
        mTransactionStatus = "";
        mCurrentAction = ConstantsKt.DO_PAYMENT_ACTION;

        Bundle args = new Bundle();
        args.putString("action", ConstantsKt.DO_PAYMENT_ACTION);
        if (mReceiver != null) {
            // 1: running
            mReceiver.send(ConstantsKt.STATUS_RUNNING, args);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Preloading the connection-problem message means both the non-200 path and the exception
        // path send it; only a 200 reply with no error code replaces it.
        Bundle resultArgs = new Bundle();
        resultArgs.putString("action", ConstantsKt.DO_PAYMENT_ACTION);
        resultArgs.putString("message", mContext.getString(R.string.connection_problem));

        try {
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put("eventId", mEventCode);
            postParams.put("userId", mUserId);

            // The index comes from the full list, so skipped tickets leave gaps. For example,
            // quantities [2, 0, 1] produce keys for tickets[0] and tickets[2] but none for
            // tickets[1].
            for (int i = 0; i < mTickets.size(); i++) {
                Ticket t = mTickets.get(i);
                if (t.getQuantity() > 0) {
                    postParams.put("tickets[" + i + "][session][date]", t.getDate());
                    postParams.put("tickets[" + i + "][session][time]", t.getTime());
                    postParams.put("tickets[" + i + "][ticketTypeId]", t.getId());
                    postParams.put("tickets[" + i + "][type]", t.getType());
                    postParams.put("tickets[" + i + "][quantity]", String.valueOf(t.getQuantity()));
                }
            }

            // The payment method is fixed to credit card, and installments go as a decimal string,
            // for example 3 becomes "3".
            postParams.put("transactionId", mTransactionId);
            postParams.put("paymentMethod", ConstantsKt.PAYMENT_METHOD_CREDIT_CARD);
            postParams.put("installments", String.valueOf(mInstallments));
            postParams.put("creditcard[birthdate]", mBirthdate);
            postParams.put("creditcard[cpf]", mCPF);
            postParams.put("creditcard[number]", mCardNumber);
            postParams.put("creditcard[holderName]", mCardHolderName);
            postParams.put("creditcard[expiracyMonth]", mCardExpiracyMonth);
            postParams.put("creditcard[expiracyYear]", mCardExpiracyYear);
            postParams.put("creditcard[cvv]", mCardCvv);

            // The user token goes into the URL, not into the form parameters.
            String requestURL = CompositeAPIURL.getRequestTransactionURL(mUserToken);
            String result = mRemoteExecutor.executePost(requestURL,
                    postParams,
                    mContext);

            TransactionHandler cartHandler = new TransactionHandler();
            // A reply that is not valid JSON throws here and ends in the catch block below as a
            // connection error.
            cartHandler.parse(new JSONObject(result));

            // Copied before the status check, so the getters show the server's status and message
            // even when the response status is not 200.
            mTransactionStatus = cartHandler.getStatus();
            mMessage = cartHandler.getMessage();

            // A 200 reply ends as STATUS_FINISHED. The errorOccurred flag tells a successful
            // transaction apart from one the server rejected with an error code.
            if (cartHandler.getResponseStatus() == 200) {

                // A null error code means success; any value, zero included, counts as an error.
                Integer errorCode = cartHandler.getResponseErrorCode();
                resultArgs.putBoolean("errorOccurred", (errorCode != null));
                mErrorDetected = (errorCode != null);

                if (errorCode == null) {

                    resultArgs.putString("transactionId", cartHandler.getTransactionId());
                    resultArgs.putString("status", cartHandler.getStatus());
                    resultArgs.putString("message", cartHandler.getMessage());
                } else {

                    resultArgs.putInt("responseErrorCode", errorCode);
                }

                if (mReceiver != null) {
                    // 3: finished
                    mReceiver.send(ConstantsKt.STATUS_FINISHED, resultArgs);
                }
            } else {

                // The error Bundle still carries the preloaded connection-problem message, while
                // mMessage keeps the server's message set above.
                mErrorDetected = true;

                if (mReceiver != null) {
                    // 2: error
                    mReceiver.send(ConstantsKt.STATUS_ERROR, resultArgs);
                }
            }
        } catch (Exception ee) {

            // Any exception ends up here, including network, JSON and missing-ticket failures, and
            // it replaces whatever message was parsed.
            mErrorDetected = true;
            mMessage = mContext.getString(R.string.connection_problem);

            if (mReceiver != null) {
                mReceiver.send(ConstantsKt.STATUS_ERROR, resultArgs);
            }
        }

        // The task result is always null; the outcome is only in the fields and the receiver.
        return (null);
    }
}
