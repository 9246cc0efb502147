/*
 * Submits a credit-card purchase to the app service while showing a processing screen, then turns
 * the server's reply into a result for the activity that started it. A reply body is parsed as
 * PaymentData unless it carries the error marker. For a 200 response, the status string is mapped
 * to a number that decides the next step: set a result and finish, open WaitingPaymentActivity, or
 * hand over to AnalyzingPaymentActivity and wait for its answer. SiftScienceManager is called to
 * collect data in onCreate, save it in onPause and close it in onStop.
 */
package com.prinotro.shop.waiting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.prinotro.base.ServiceManager;
import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.response.PrinotroResponse;
import com.prinotro.base.sync.response.TicketTitleData;
import com.prinotro.base.util.antifraud.SiftScienceManager;
import com.prinotro.shop.R;
import com.prinotro.shop.analyzing.AnalyzingPaymentActivity;
import com.prinotro.shop.payment.PaymentData;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WaitingPaymentLoaderActivity extends Activity {

    /**
     * Request code for AnalyzingPaymentActivity; onActivityResult checks it again.
     */
    private static final int ANALYZING_PAYMENT_REQUEST_CODE = 81;

    private String mToken;
    private String mUserId;
    private String mTransactionId;
    /**
     * These event and ticket values are kept only so goToActivity can forward them to
     * WaitingPaymentActivity.
     */
    private String mEventName;
    private String mEventCode;
    /**
     * Stays 0 unless the payment comes back waiting; it then takes the reply's tax and is
     * forwarded as the "interest" extra.
     */
    private double mInterest = 0;
    private String mLink;
    private boolean mWillGo;
    private int mTotalQuantity;
    private ArrayList<TicketTitleData> mTickets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SiftScienceManager.collectInfo(this);

        setContentView(R.layout.view_processing_payment);

        SharedPreferences prefs = getSharedPreferences(ConstantsKt.PREFERENCES_FILE, Context.MODE_PRIVATE);
        // The user id and token stored in preferences authenticate the shop call below.
        mUserId = prefs.getString("userId", "");
        mToken = prefs.getString("token", "");

        // Each read dereferences getExtras(), so the starting intent must carry extras.
        String cpf = getIntent().getExtras().getString("cpf");
        mEventCode = getIntent().getExtras().getString("eventCode");
        int installments = getIntent().getExtras().getInt("installments");
        String ccn = getIntent().getExtras().getString("cardNumber");
        String cName = getIntent().getExtras().getString("cardName");
        String expMonth = getIntent().getExtras().getString("cardExpirationMonth");
        String expYear = getIntent().getExtras().getString("cardExpirationYear");
        String cvv = getIntent().getExtras().getString("cardCvv");
        mTransactionId = getIntent().getExtras().getString("transactionId");

        mEventName  = getIntent().getExtras().getString("eventName");
        mTickets    = getIntent().getParcelableArrayListExtra("tickets");
        mLink       = getIntent().getStringExtra("eventLink");
        mWillGo     = getIntent().getBooleanExtra("willGo", false);
        mTotalQuantity = getIntent().getIntExtra("totalQuantity", 0);

        // A single request is made per onCreate, and each branch of the callback either sets a
        // result and finishes, starts another screen, or both.
        ServiceManager.INSTANCE.getAppService()
                .shop(CompositeAPIURL.getAuthStringQueryMap(), mToken, mUserId, ConstantsKt.PAYMENT_METHOD_CREDIT_CARD, cpf,
                ccn, cName, expMonth, expYear, cvv, mEventCode,
                installments, "1", mTransactionId, new Callback<String>() {
                    @Override
                    public void success(String response, Response r) {
                        Gson gson = new Gson();
                        // A body containing this marker is an error payload with a different
                        // shape, so it is parsed as PrinotroResponse instead of PaymentData.
                        if (!response.contains("[Prinotro Exception Error]")) {
                            PaymentData paymentData = gson.fromJson(response, PaymentData.class);
                            // A parsed body whose responseStatus is not 200 skips the status
                            // mapping and ends with WAITING_PAYMENT_RESULT_ERROR.
                            if (paymentData.getResponseStatus() == 200) {
                                int statusCode;
                                String status = paymentData.getResponseData().getData().getStatus();

                                // The status string is translated to 0 through 5 so the second
                                // switch can group cases; an unknown status becomes -1, matches no
                                // case below, and reaches finish() with the activity's default
                                // result, RESULT_CANCELED.
                                switch (status) {
                                    case ConstantsKt.PAYMENT_STATUS_DECLINED:
                                        statusCode = 0;
                                        break;
                                    case ConstantsKt.PAYMENT_STATUS_APPROVED:
                                        statusCode = 1;
                                        break;
                                    case ConstantsKt.PAYMENT_STATUS_WAITING:
                                        statusCode = 2;
                                        break;
                                    case ConstantsKt.PAYMENT_STATUS_AUTHORIZED:
                                        statusCode = 3;
                                        break;
                                    case ConstantsKt.PAYMENT_STATUS_MANUAL_REVIEW:
                                        statusCode = 4;
                                        break;
                                    case ConstantsKt.PAYMENT_STATUS_ERROR:
                                        statusCode = 5;
                                        break;
                                    default:
                                        statusCode = -1;
                                }

                                switch (statusCode) {
                                    case 0:
                                        Intent data = new Intent();
                                        // A declined payment passes the gateway's declined-reason
                                        // code back under "gateway_declined_code".
                                        data.putExtra("gateway_declined_code",
                                                paymentData.getResponseData().getData().getDeclinedReason().getCode());
                                        setResult(ConstantsKt.WAITING_PAYMENT_RESULT_DECLINE, data);
                                        break;
                                    case 1:
                                        setResult(ConstantsKt.WAITING_PAYMENT_RESULT_APPROVED);
                                        break;
                                    case 2:
                                        // mInterest must be set before goToActivity, because that
                                        // method reads the field into the "interest" extra.
                                        mInterest = paymentData.getResponseData().getData().getTax();
                                        goToActivity(WaitingPaymentActivity.class);
                                        setResult(ConstantsKt.WAITING_PAYMENT_RESULT_WAITING);
                                        break;

                                    case 3:
                                    case 4:
                                        // Authorized and manual-review payments return without
                                        // finish(), which keeps this activity alive so
                                        // onActivityResult can receive the analyzing screen's
                                        // answer.
                                        goToAnalyzingActivity();
                                        return;

                                    case 5:
                                        setResult(ConstantsKt.WAITING_PAYMENT_RESULT_ERROR);
                                        break;
                                }

                                finish();
                                return;
                            }
                            setResult(ConstantsKt.WAITING_PAYMENT_RESULT_ERROR);
                            finish();
                        } else {
                            // The error payload's code is sent back under "code" with
                            // WAITING_PAYMENT_RESULT_ERROR_WITH_CODE.
                            PrinotroResponse prinotroResponse = gson.fromJson(response, PrinotroResponse.class);

                            Intent data = new Intent();
                            data.putExtra("code", prinotroResponse.getResponseError().getCode());
                            setResult(ConstantsKt.WAITING_PAYMENT_RESULT_ERROR_WITH_CODE, data);
                            finish();
                            return;
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Intent data = new Intent();
                        // Any Retrofit failure, whether network, HTTP or conversion, maps to the
                        // generic error result with no extra data.
                        setResult(ConstantsKt.WAITING_PAYMENT_RESULT_ERROR);
                        finish();
                    }
                });

    }

    /**
     * Puts the extras WaitingPaymentActivity reads, including the interest stored just before the
     * call; CLEAR_TOP removes activities above an existing instance of the target in the task.
     */
    private void goToActivity(Class activity) {
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("eventCode", mEventCode);
        intent.putExtra("eventName", mEventName);
        intent.putExtra("eventLink", mLink);
        intent.putExtra("willGo", mWillGo);
        intent.putExtra("tickets", mTickets);
        intent.putExtra("totalQuantity", mTotalQuantity);
        intent.putExtra("interest", mInterest);
        intent.putExtra("transactionId", mTransactionId);
        startActivity(intent);
    }

    private void goToAnalyzingActivity() {
        // Only the transaction id is passed, and the result comes back under
        // ANALYZING_PAYMENT_REQUEST_CODE.
        Intent intent = new Intent(this, AnalyzingPaymentActivity.class);
        intent.putExtra("transactionId", mTransactionId);
        startActivityForResult(intent, ANALYZING_PAYMENT_REQUEST_CODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SiftScienceManager.saveInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SiftScienceManager.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the analyzing screen is passed on; any other result code leaves
        // this activity open on its processing screen.
        if (requestCode == ANALYZING_PAYMENT_REQUEST_CODE
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
