/*
 * Runs the ticket checkout screen. It authenticates the user, shows and edits the address stored
 * in preferences, asks the server for a transaction, and then either reserves free tickets or
 * passes card data to the router's waiting-payment step. Background tasks report through the
 * shared static DetachableResultReceiver, and onReceiveResult turns each action's running, error
 * and finished results into dialogs, view changes and the next step. The required order is:
 * authentication, then updateUserInformation, which fills the address step and requests a
 * transaction without paying, then the pay button, which reserves or pays with the transaction id
 * that request stored. mPaymentErrorOccurred makes later taps request a fresh transaction before
 * paying.
 */
package com.prinotro.shop.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.transition.TransitionInflater;

import com.google.gson.Gson;
import com.prinotro.base.ServiceManager;
import com.prinotro.auth.authentication.AuthHandler;
import com.prinotro.auth.authentication.enums.AuthErrorType;
import com.prinotro.auth.authentication.model.AuthHandlerInterface;
import com.prinotro.auth.authentication.model.AuthRequest;
import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.helpers.PrinotroHelper;
import com.prinotro.base.helpers.PrinotroHelperKt;
import com.prinotro.base.helpers.image.ImageLoader;
import com.prinotro.base.shared.empty.SimpleFragment;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.sync.response.PrinotroResponse;
import com.prinotro.base.sync.response.TicketTitleData;
import com.prinotro.base.ui.NoMenuEditText;
import com.prinotro.base.ui.Ui;
import com.prinotro.base.util.Mask;
import com.prinotro.base.util.Utils;
import com.prinotro.design.helper.ViewHelperKt;
import com.prinotro.sdk.errors.PrinotroErrors;
import com.prinotro.shop.R;
import com.prinotro.shop.helpers.UIHelper;
import com.prinotro.shop.insertCreditCard.model.data.CreditCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the result receiver for its own background tasks and as the auth handler's callback,
 * so both asynchronous paths end in methods of this class.
 */
public class PaymentFragment extends SimpleFragment
        implements DetachableResultReceiver.Receiver, AuthHandlerInterface {

    /**
     * Static, so one receiver instance exists for every instance of this fragment. Tasks are
     * handed this receiver, onResume sets this fragment as its target, and onPause clears it.
     */
    private static DetachableResultReceiver mReceiver = new DetachableResultReceiver(new Handler());

    private UIHelper uiHelper;
    private DoPaymentTask mDoPaymentTask;
    /**
     * Kept so onPause can see whether a transaction request is still running.
     */
    private RequestTransactionTask mRequestTransactionTask;
    /**
     * Kept so onPause and checkAddressTask can read its status, error flag and message after it
     * runs.
     */
    private UpdateUserAddressTask mUpdateUserAddressTask;
    /**
     * Holds whichever progress dialog is current. Each new show() replaces the reference, so later
     * dismiss() calls reach only the most recent dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Used only as the Runnable handed to a new Thread in performPayment; this Thread object
     * itself is never started.
     */
    private Thread reserveOrPayThread;
    /**
     * Card from the navigation args. checkPaymentInfo and doPayment read it only when the total is
     * not zero.
     */
    private CreditCard creditCard;
    private ArrayList<TicketTitleData> mTickets;
    /**
     * Parallel to mQuantityArray and indexed by installments spinner position. It holds the total
     * shown in the subtitle for that installment count.
     */
    private double[] mTotalArray;
    /**
     * Installment counts from the transaction result. For example, with {1, 2, 3}, spinner
     * position 2 sets mSelectedInstallments to 3.
     */
    private int[] mQuantityArray;
    /**
     * Ticket count, used for the plural subtitle and passed to the confirmation screen.
     */
    private int mTotalQuantity;
    /**
     * A value of zero switches the whole screen to the free reservation flow: the CPF step is
     * shown, the card step is hidden, and reserve replaces pay.
     */
    private float totalPrice;
    /**
     * Set by a finished REQUEST_TRANSACTION_ACTION result. doReserve and doPayment send it, so
     * they rely on that request having completed first.
     */
    private String mTransactionId;
    private String mUserId;
    /**
     * The empty string marks a user who is not logged in: performPayment stops, and getInfo hides
     * the cancel-edit button.
     */
    private String mToken;
    private String mEventName;
    private String mEventCode;
    private String mLink;
    private boolean mWillGo;
    /**
     * Set while a payment or address update is under way. onPause raises them for tasks still
     * running, so the checks in onResume act only on work that spanned a pause.
     */
    private boolean mIsPaying = false, mIsUpdatingAddress = false;
    /**
     * Boxed value read from preferences. editAddress locks the phone field when it is true.
     */
    private Boolean mVerified;
    /**
     * Starts at 1 in setupPage, follows the installments spinner, and is passed to the
     * waiting-payment step.
     */
    private int mSelectedInstallments;

    // Address strings
    private String mZipCode, mStreet, mNumber, mComplement, mDistrict, mState, mCity, mPhone;

    // View controls
    private ImageButton mBtnBack;
    private TextView mTextTitle, mTextSubtitle, mAddressTextView;
    private ImageView mCreditCardImage;
    private NoMenuEditText mCpfEditText, mZipCodeEditText, mStreetEditText, mNumberEditText, mComplementEditText,
            mDistrictEditText, mCityEditText, mPhoneEditText;
    private Spinner mInstallmentsSpinner, mStateSpinner;
    private LinearLayout mLoggedLayout, mAddressStepLayout, mPaymentStepLayout, mCpfStepLayout, mAddressFieldsLayout;
    private View mAddressSeparator, mPaymentSeparator;
    private Button mEditAddressButton, mCancelEditAddressButton, mPayButton;

    // AuthHandler
    private AuthHandler mAuthHandler;

    // Router
    private PaymentRouter mRouter;

    // Error flag
    private boolean mPaymentErrorOccurred = false;

    /**
     * Last saved state spinner position, which cancelEditAddress restores. It is -1 after
     * updateStateSpinnerSelection finds no matching state.
     */
    private int mStateSpinnerSelectedPosition;


    @Override
    public int getLayout() {
        return R.layout.fragment_payment;
    }

    @Override
    public Integer getToolbarLayout() {
        return R.id.toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the platform move transition for shared elements entering this screen.
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        // The handler registers its result launchers, which a fragment allows only until created.
        mAuthHandler = new AuthHandler(requireContext(), this);
        // Registers this fragment for the authenticationSucceeded and authenticationFailed
        // callbacks.
        mAuthHandler.setHandlerInterface(this);
    }

    @Override
    public void setupPage(View view) {
        super.setupPage(view);

        // The router must exist before getInfo, which reads the navigation args through it.
        mRouter = new PaymentRouter(this);
        uiHelper = new UIHelper(getActivity());
        mSelectedInstallments = 1;

        // Views are bound before getInfo, which touches buttons and starts authentication, and
        // before setupActionBar writes the title and subtitle.
        setupLayout(view);
        setupAdapter();
        getInfo();
        setupActionBar();

    }

    private void setupLayout(View view) {
        mBtnBack = view.findViewById(R.id.btn_back);

        mTextTitle = view.findViewById(R.id.text_title);
        mTextSubtitle = view.findViewById(R.id.text_subtitle);
        mCreditCardImage = view.findViewById(R.id.credit_card_image);
        mCpfEditText = view.findViewById(R.id.cpf_edit);
        mInstallmentsSpinner = view.findViewById(R.id.installments_spinner);

        mZipCodeEditText = view.findViewById(R.id.zipcode_edit);
        mStreetEditText = view.findViewById(R.id.street_edit);
        mComplementEditText = view.findViewById(R.id.complement_edit);
        mNumberEditText = view.findViewById(R.id.number_edit);
        mDistrictEditText = view.findViewById(R.id.district_edit);
        mCityEditText = view.findViewById(R.id.city_edit);
        mStateSpinner = view.findViewById(R.id.states_spinner);
        mPhoneEditText = view.findViewById(R.id.phone_edit);
        mAddressTextView = view.findViewById(R.id.address_text);
        mAddressFieldsLayout = view.findViewById(R.id.address_fiels_layout);

        mAddressStepLayout = view.findViewById(R.id.address_step);
        mCpfStepLayout = view.findViewById(R.id.cpf_step);
        mPaymentStepLayout = view.findViewById(R.id.payment_step);
                
        mEditAddressButton = view.findViewById(R.id.edit_address_button);
        mCancelEditAddressButton = view.findViewById(R.id.cancel_edit_address_button);
        mLoggedLayout = view.findViewById(R.id.logged_layout);
        mPayButton = (Button) view.findViewById(R.id.buy_button);

        mAddressSeparator = view.findViewById(R.id.view_separator_address);
        mPaymentSeparator = view.findViewById(R.id.view_separator_payment);

        // The pay button and all three steps start hidden. Authentication success and the address
        // update result reveal them.
        mPayButton.setVisibility(View.GONE);

        mCpfStepLayout.setVisibility(View.GONE);
        mPaymentStepLayout.setVisibility(View.GONE);
        mAddressStepLayout.setVisibility(View.GONE);
    }

    @Override
    public void setupActions(View view) {
        // The masks reformat input as it is typed. The validators count length on Mask.unmask
        // output, not on the displayed text.
        mCpfEditText.addTextChangedListener(Mask.insert("###.###.###-##", mCpfEditText));
        mZipCodeEditText.addTextChangedListener(Mask.insert("##.###-###", mZipCodeEditText));
        mPhoneEditText.addTextChangedListener(Mask.insert("(##) ####-####", mPhoneEditText));

        mBtnBack.setOnClickListener(v -> mRouter.goBack());

        mInstallmentsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The subtitle shows the total for the chosen installment option. position indexes
                // both mTotalArray and mQuantityArray, so both must have at least as many entries
                // as the adapter, which is built from mQuantityArray. Example: 2 tickets with
                // mTotalArray[1] = 103.5 gives the plural text for 2 followed by "103.50".
                mTextSubtitle.setText(getResources().getQuantityString(R.plurals.payment_activity_subtitle,
                        mTotalQuantity, mTotalQuantity) + " " + String.format("%.2f", mTotalArray[position]));
                mSelectedInstallments = mQuantityArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The lookup runs only when the zip field loses focus while holding exactly 8 unmasked
        // characters; any other length does nothing.
        mZipCodeEditText.setOnFocusChangeListener((view1, hasFocus) -> {

            if (hasFocus) return;

            String cep = Mask.unmask(mZipCodeEditText.getText().toString());

            if (cep.length() != 8) return;

            getZipCodeAddress(cep);
        });

        mEditAddressButton.setOnClickListener(v -> editAddress());

        view.<Button>findViewById(R.id.save_address_button).setOnClickListener(v -> saveAddress());

        mCancelEditAddressButton.setOnClickListener(v -> cancelEditAddress());

        mPayButton.setOnClickListener(v -> performPayment());

        // Clears the CPF and installments, logs out, then starts a fresh authentication. Its
        // success runs updateUserInformation and a new transaction request again.
        view.<Button>findViewById(R.id.change_login_button).setOnClickListener(v -> {
            if (getContext() == null) return;

            clearFormFields();
            PrinotroHelper.INSTANCE.logout(getContext());
            requestUserAuthentication();
        });

        view.<ImageButton>findViewById(R.id.hint_button).setOnClickListener((v) ->
        Toast.makeText(getContext(),
                getString(R.string.verification_code_warning),
                Toast.LENGTH_LONG).show());
        
    }

    /**
     * Snapshots the current field values so cancelEditAddress can restore them, then swaps the
     * address summary for the editable fields.
     */
    private void editAddress() {

        // Re-read from preferences each time editing starts, so a newly verified user gets the
        // phone lock.
        mVerified = preferences.getVerified();

        mZipCode = mZipCodeEditText.getText().toString();
        mStreet = mStreetEditText.getText().toString();
        mNumber = mNumberEditText.getText().toString();
        mComplement = mComplementEditText.getText().toString();
        mDistrict = mDistrictEditText.getText().toString();
        mPhone = mPhoneEditText.getText().toString();
        mCity = mCityEditText.getText().toString();

        if (mVerified) {
            mPhoneEditText.setEnabled(false);
        }

        // Cancel is disabled while the current address fails validation, so an incomplete address
        // can be left only by saving a valid one.
        if (checkAddressInfo().size() > 0) {
            mCancelEditAddressButton.setEnabled(false);
        }

        mEditAddressButton.setVisibility(View.GONE);
        mAddressTextView.setVisibility(View.GONE);
        mAddressFieldsLayout.setVisibility(View.VISIBLE);
    }

    private void cancelEditAddress() {
        mEditAddressButton.setVisibility(View.VISIBLE);
        mAddressTextView.setVisibility(View.VISIBLE);
        mAddressFieldsLayout.setVisibility(View.GONE);

        // Zip and phone are cleared before setText, as updateAddressStep also does for these two
        // masked fields.
        mZipCodeEditText.getText().clear();
        mPhoneEditText.getText().clear();

        mZipCodeEditText.setText(mZipCode);
        mStreetEditText.setText(mStreet);
        mNumberEditText.setText(mNumber);
        mComplementEditText.setText(mComplement);
        mDistrictEditText.setText(mDistrict);
        mPhoneEditText.setText(mPhone);
        mCityEditText.setText(mCity);
        // Restores the position saved by the last successful save or state lookup, not one
        // captured by editAddress.
        mStateSpinner.setSelection(mStateSpinnerSelectedPosition);
    }

    private void saveAddress() {
        Utils.hideKeyboard(getActivity());
        //check if the form is filled properly
        ArrayList<String> wrongFields = checkAddressInfo();
        if (wrongFields.size() > 0) {
            showFormErrors(wrongFields);
        } else {

            // Only a valid address re-enables cancel, undoing the lock set in editAddress.
            mCancelEditAddressButton.setEnabled(true);

            mZipCode = mZipCodeEditText.getText().toString();
            mStreet = mStreetEditText.getText().toString();
            mNumber = mNumberEditText.getText().toString();
            mComplement = mComplementEditText.getText().toString();
            mDistrict = mDistrictEditText.getText().toString();
            mCity = mCityEditText.getText().toString();
            mState = mStateSpinner.getSelectedItem().toString();

            // Saved so a later cancel can put the spinner back on this state.
            mStateSpinnerSelectedPosition = mStateSpinner.getSelectedItemPosition();

            // The task reports through mReceiver. Its finished UPDATE_USER_INFO_ACTION result
            // reloads the address from preferences and reveals the payment step and pay button.
            mUpdateUserAddressTask = new UpdateUserAddressTask(mReceiver, getContext(), mToken, mUserId,
                    mZipCode, mStreet, mNumber, mComplement, mDistrict, mCity, mState);
            mUpdateUserAddressTask.execute();
        }
    }

    private void performPayment() {
        Utils.hideKeyboard(getActivity());

        // Made unclickable first so repeated taps do nothing. The early returns below restore it,
        // and the result and error handlers set it clickable again later.
        mPayButton.setClickable(false);

        if (!PrinotroHelperKt.isConnected(getContext())) {
            Toast.makeText(getContext(), getString(com.prinotro.base.R.string.connection_problem), Toast.LENGTH_SHORT).show();
            mPayButton.setClickable(true);
            return;
        }

        if (mToken.equals("")) {
            Toast.makeText(getContext(), getString(R.string.need_to_login), Toast.LENGTH_SHORT).show();
            mPayButton.setClickable(true);
            return;
        }

        ArrayList<String> wrongFields = checkPaymentInfo();
        if (wrongFields.size() > 0) {
            showFormErrors(wrongFields);
            mPayButton.setClickable(true);
        } else {
            // After a failed or refused payment, the stored transaction is not reused. A new one
            // is requested with payAfterGetTransaction true, and its finished result goes on to
            // reserve or pay.
            if (mPaymentErrorOccurred) {
                requestTransaction(true);
            } else {

                // Only the free flow shows a dialog here. The paid flow goes straight to doPayment
                // without one.
                if (getTotalPrice() == 0)
                    mProgressDialog = ProgressDialog.show(getContext(),
                            null,
                            getString(R.string.reserving_tickets)
                    );

                new Thread(reserveOrPayThread).start();
            }
        }
    }

    private void getInfo() {

        // All order data comes from the navigation args, while the user identity comes from
        // preferences.
        PaymentFragmentArgs args = mRouter.getArgs();

        mTickets = args.getTickets();
        mTotalQuantity = args.getTotalQuantity();
        setTotalPrice(args.getTotalPrice());
        mEventName = args.getEventName();
        mEventCode = args.getEventCode();
        mLink = args.getEventLink();
        mWillGo = args.getRSVP();
        creditCard = args.getCard();

        mUserId = preferences.getUserId();
        mToken = preferences.getToken();
        mVerified = preferences.getVerified();

        // Authentication starts during setup, and authenticationSucceeded continues the flow
        // through updateUserInformation.
        requestUserAuthentication();

        if (mToken.equals("")) {
            mCancelEditAddressButton.setVisibility(View.GONE);
        }

        // Created once per setup; performPayment runs it on a new thread each tap, as a Thread can
        // only be started once. Retries after mPaymentErrorOccurred is set go through
        // requestTransaction(true) instead. The reserve-or-pay choice is made when it runs, not here.
        reserveOrPayThread = new Thread(() -> {

            if (getTotalPrice() == 0) {
                doReserve();
            } else {
                doPayment();
            }
        });

        // Free orders get their layout adjustments right away, before authentication finishes.
        if (getTotalPrice() == 0) configNoValueView();

    }

    private void setupActionBar() {

        mTextTitle.setText(mEventName);

        if (getTotalPrice() == 0) {
            mTextSubtitle.setText(R.string.payment_no_value_title);
        } else {
            // Example: 3 tickets with a total of 150.0 give the plural text for 3 followed by
            // "150.00", formatted with the default locale.
            mTextSubtitle.setText(getResources().getQuantityString(R.plurals.payment_activity_subtitle,
                    mTotalQuantity, mTotalQuantity) + " " + String.format("%.2f", totalPrice));
        }
    }

    private void setupAdapter() {
        List<String> listOfYears = new ArrayList<>();

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 31; ++i) {
            listOfYears.add(String.valueOf(thisYear));
            ++thisYear;
        }

    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Shows a progress dialog that authenticationSucceeded or authenticationFailed dismisses, then
     * hands the request to the auth handler.
     */
    private void requestUserAuthentication() {
        mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.auth_progress));
        AuthRequest authRequest = new AuthRequest(true, true, true);
        mAuthHandler.requestAuthentication(authRequest);
    }

    /**
     * Returns the localized names of failing fields in a fixed order: zip, street, number,
     * district, city. An empty list means valid. Complement, phone and state are not checked.
     */
    public ArrayList<String> checkAddressInfo() {
        ArrayList<String> wrongFields = new ArrayList<>();
        String cep = Mask.unmask(mZipCodeEditText.getText().toString());
        String street = mStreetEditText.getText().toString();
        String number = mNumberEditText.getText().toString();
        String district = mDistrictEditText.getText().toString();
        String city = mCityEditText.getText().toString();

        if (cep.length() != 8) wrongFields.add(getString(R.string.zip_code));
        if (street.length() == 0) wrongFields.add(getString(R.string.street));
        if (number.length() == 0) wrongFields.add(getString(R.string.number));
        if (district.length() == 0) wrongFields.add(getString(R.string.district));
        if (city.length() == 0) wrongFields.add(getString(R.string.city));

        return wrongFields;
    }

    /**
     * Resets only the CPF field and the installments choice; the address fields keep their values.
     */
    public void clearFormFields() {
        mCpfEditText.setText("");
        mInstallmentsSpinner.setSelection(0);
        mCpfEditText.requestFocus();
    }

    /**
     * For paid orders, the CPF comes from the card rather than the CPF field, and the address,
     * card number, holder name and a 3- or 4-character CVV are checked too. For free orders, only
     * the typed CPF is validated. Example: total 0 with an empty CPF field returns only the
     * identification entry.
     */
    public ArrayList<String> checkPaymentInfo() {
        ArrayList<String> wrongFields = new ArrayList<>();
        String cpf = Mask.unmask(mCpfEditText.getText().toString());
        String zipCode = Mask.unmask(mZipCodeEditText.getText().toString());
        String street = mStreetEditText.getText().toString();
        String number = mNumberEditText.getText().toString();
        String district = mDistrictEditText.getText().toString();
        String city = mCityEditText.getText().toString();

        if (getTotalPrice() != 0) {
            cpf = Mask.unmask(creditCard.getCpf());
            String cardNumber = Mask.unmask(creditCard.getNumber());
            String name = creditCard.getHolderName();
            String cvv = creditCard.getCvv();

            if (zipCode.length() != 8) wrongFields.add(getString(R.string.zip_code));
            if (street.length() == 0) wrongFields.add(getString(R.string.street));
            if (number.length() == 0) wrongFields.add(getString(R.string.number));
            if (district.length() == 0) wrongFields.add(getString(R.string.district));
            if (city.length() == 0) wrongFields.add(getString(R.string.city));

            if (!Utils.validateCreditCardNumber(cardNumber)) wrongFields.add(getString(R.string.card_number));
            if (name.length() == 0) wrongFields.add(getString(R.string.card_name));
            if (cvv.length() < 3 || cvv.length() > 4) wrongFields.add(getString(R.string.card_cvv));
        }

        // The zero-length test short-circuits, so validateCPF never sees an empty string.
        if (cpf.length() == 0 || !Utils.validateCPF(cpf)) wrongFields.add(getString(R.string.identification_id));

        return wrongFields;
    }

    /**
     * Runs on resume to report an address update that failed while no receiver was attached. The
     * flag is cleared first, so each pause leads to at most one report. Only a finished task with
     * its error flag set shows anything.
     */
    private void checkAddressTask() {
        if (!mIsUpdatingAddress) return;
        mIsUpdatingAddress = false;

        if (mUpdateUserAddressTask == null) return;
        if (mUpdateUserAddressTask.getStatus() != AsyncTask.Status.FINISHED) return;
        if (!mUpdateUserAddressTask.getErrorDetected()) return;

        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        mPayButton.setClickable(true);
        uiHelper.showErrorDialog(
                getString(R.string.error_during_address),
                mUpdateUserAddressTask.getMessage());
    }

    /**
     * Resume-time check for a payment task. An error shows the payment error with the task's
     * message. A finished DO_PAYMENT_ACTION that was approved opens confirmation, and any other
     * status shows the refusal.
     */
    private void checkPaymentTask() {
        if (!mIsPaying) return;

        if (mDoPaymentTask == null) return;
        if (mDoPaymentTask.getStatus() != AsyncTask.Status.FINISHED) return;

        if (mDoPaymentTask.getErrorDetected()) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            mPayButton.setClickable(true);
            uiHelper.showErrorDialog(getString(R.string.ops), (getString(R.string.payment_error) + mDoPaymentTask.getMessage() ));
            return;
        }

        if (!mDoPaymentTask.getCurrentAction().equals(ConstantsKt.DO_PAYMENT_ACTION)) return;
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        if (mDoPaymentTask.getTransactionStatus().equals(ConstantsKt.PAYMENT_STATUS_APPROVED)) {
            mRouter.showConfirmation(mTotalQuantity, mEventName, mEventCode, mLink, mWillGo);
        } else {
            uiHelper.showErrorDialog(
                    getString(R.string.ops),
                    getString(R.string.payment_refused)
            );
        }
        mPayButton.setClickable(true);
        mIsPaying = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded from preferences on every resume.
        mVerified = preferences.getVerified();
        mPhone = preferences.getPhone();

        checkAddressTask();
        checkPaymentTask();

        if (mReceiver != null)
            mReceiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A transaction request still running is recorded under mIsPaying, and an address update
        // under mIsUpdatingAddress.
        if (mRequestTransactionTask != null && mRequestTransactionTask.getStatus() == AsyncTask.Status.RUNNING)
            mIsPaying = true;
        if (mUpdateUserAddressTask != null && mUpdateUserAddressTask.getStatus() == AsyncTask.Status.RUNNING)
            mIsUpdatingAddress = true;

        if (mReceiver != null)
            mReceiver.setReceiver(null);
    }

    /**
     * Dispatches first on resultCode, then on the "action" string in resultData. RUNNING sets up
     * dialogs and flags, ERROR shows a titled error and resets the flags, and FINISHED moves the
     * flow forward.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            // action started
            case ConstantsKt.STATUS_RUNNING:
                // Actions not listed here get no dialog.
                if (resultData.getString("action") != null) {
                    if (resultData.getString("action").equals(ConstantsKt.REQUEST_TRANSACTION_ACTION)) {
                        mProgressDialog = ProgressDialog.show(getContext(),
                                null,
                                getString(R.string.reserving_tickets)
                        );
                    }
                    // This step requires mProgressDialog to be non-null. The width and height of
                    // -1 are ViewGroup.LayoutParams.MATCH_PARENT, so the processing view fills the
                    // window. That dialog is dismissed and the field is then pointed at a new
                    // "paying" dialog, and later dismiss() calls act on that new one.
                    if (resultData.getString("action").equals(ConstantsKt.DO_PAYMENT_ACTION)) {
                        mProgressDialog.setContentView(R.layout.view_processing_payment);
                        mProgressDialog.getWindow().setLayout(-1, -1);
                        mProgressDialog.show();
                        mProgressDialog.dismiss();
                        mProgressDialog = ProgressDialog.show(getContext(),
                                null,
                                getString(R.string.paying)
                        );
                        mIsPaying = true;
                    }
                    if (resultData.getString("action").equals(ConstantsKt.UPDATE_USER_INFO_ACTION)) {
                        mProgressDialog = ProgressDialog.show(getContext(),
                                null,
                                getString(R.string.saving_address)
                        );
                        mIsUpdatingAddress = true;
                    }
                }
                break;
            // action failed
            case ConstantsKt.STATUS_ERROR:
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();

                mPayButton.setClickable(true);
                mIsPaying = false;
                mIsUpdatingAddress = false;

                // The title stays empty for any action not named below.
                String errorTitle = "";

                if (resultData.getString("action").equals(ConstantsKt.UPDATE_USER_INFO_ACTION))
                    errorTitle = getString(R.string.error_during_address);

                if (resultData.getString("action").equals(ConstantsKt.REQUEST_TRANSACTION_ACTION))
                    errorTitle = getString(R.string.error_during_request);

                if (resultData.getString("action").equals(ConstantsKt.DO_PAYMENT_ACTION))
                    errorTitle = getString(R.string.error_during_payment);

                uiHelper.showErrorDialog(errorTitle, resultData.getString("message"));

                break;
            // action completed
            case ConstantsKt.STATUS_FINISHED:

                // The transaction id and both installment arrays are stored before either branch,
                // so a later reserve or payment uses the newest transaction.
                if (resultData.getString("action").equals(ConstantsKt.REQUEST_TRANSACTION_ACTION)) {
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();

                    mTransactionId = resultData.getString("transactionId");
                    mQuantityArray = resultData.getIntArray("quantities");
                    double[] mValues = resultData.getDoubleArray("values");
                    mTotalArray = resultData.getDoubleArray("totals");

                    // The first request, from updateUserInformation, builds the installments
                    // spinner. A retry request instead continues straight into reserve or payment
                    // when asked to.
                    if (!mPaymentErrorOccurred) {
                        if (!resultData.getBoolean("errorOccurred")) {

                            // For the gateway named by this constant, the user is asked whether to
                            // continue in a browser. Both buttons leave this screen through
                            // goToEventDetails.
                            if (ConstantsKt.GATEWAY_PAGSEGURO.equals(resultData.getString("gatewayName")))
                                showPaymentDialog(R.string.payment_page_redirect, R.string.stay_on_app,
                                        com.prinotro.base.R.string.yes);

                            // Each label pairs an installment count with its per-installment
                            // value; mValues must be at least as long as mQuantityArray. Example:
                            // quantities {1, 3} and values {120.0, 40.0} give "1x de R$120.00" and
                            // "3x de R$40.00", with the default locale's decimal separator.
                            ArrayList<String> installments = new ArrayList<>();

                            if (mQuantityArray != null) {
                                for (int i = 0; i < mQuantityArray.length; i++) {
                                    installments.add(
                                            (String.format(
                                                    Locale.getDefault(),
                                                    "%dx de R$%.2f",
                                                    mQuantityArray[i],
                                                    mValues[i])
                                            )
                                    );
                                }
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                                    android.R.layout.simple_spinner_item, installments);

                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mInstallmentsSpinner.setAdapter(adapter);
                        } else {
                            handleTransactionError(resultData.getInt("responseErrorCode"));
                        }
                    } else {
                        if (resultData.getBoolean("errorOccurred")) {
                            handleTransactionError(resultData.getInt("responseErrorCode"));
                        } else if (resultData.getBoolean("payAfterGetTransaction")) {
                            if (getTotalPrice() == 0) {
                                doReserve();
                            } else {
                                doPayment();
                            }
                        }
                    }
                }

                // Approval clears mPaymentErrorOccurred. A refusal sets it, so the next tap
                // requests a new transaction.
                if (resultData.getString("action").equals(ConstantsKt.DO_PAYMENT_ACTION)) {
                    if (!resultData.getBoolean("errorOccurred")) {
                        if (resultData.getString("status").equals(ConstantsKt.PAYMENT_STATUS_APPROVED)) {
                            mPaymentErrorOccurred = false;
                            mRouter.showConfirmation(mTotalQuantity, mEventName, mEventCode, mLink, mWillGo);
                        } else {
                            mPaymentErrorOccurred = true;
                            uiHelper.showErrorDialog(getString(R.string.ops), getString(R.string.payment_refused));
                        }
                    } else {
                        handleTransactionError(resultData.getInt("responseErrorCode"));
                    }

                    mPayButton.setClickable(true);
                    mIsPaying = false;

                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                }

                // Reloads the saved address from preferences, then shows the summary, the payment
                // step and the pay button.
                if (resultData.getString("action").equals(ConstantsKt.UPDATE_USER_INFO_ACTION)) {

                    updateAddressStep();

                    mEditAddressButton.setVisibility(View.VISIBLE);
                    mAddressTextView.setVisibility(View.VISIBLE);
                    mAddressFieldsLayout.setVisibility(View.GONE);
                    mCancelEditAddressButton.setVisibility(View.VISIBLE);
                    mPaymentStepLayout.setVisibility(View.VISIBLE);
                    mPayButton.setVisibility(View.VISIBLE);

                    // The CPF step is shown only for free orders.
                    ViewHelperKt.setVisible(mCpfStepLayout, totalPrice == 0.0);

                    if (getTotalPrice() == 0) configNoValueView();

                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();

                    mIsUpdatingAddress = false;
                }
                break;
            // action cancelled
            case 8:
                mRouter.goBack();
                break;
        }
    }

    /**
     * Free-order layout: hides the card step, relabels pay as reserve and changes the CPF hint. It
     * also runs after updateUserInformation and the address update result, because both make the
     * payment step visible again just before.
     */
    private void configNoValueView() {
        mPaymentStepLayout.setVisibility(View.GONE);
        mPayButton.setText(getResources().getString(R.string.do_reserve_button_text));
        mCpfEditText.setHint(getResources().getString(R.string.no_value_payment_cpf_hint));
        mCreditCardImage.setVisibility(View.INVISIBLE);
    }

    /**
     * title is used as the message; the dialog title is fixed. The positive button navigates to
     * event details and then opens the event's page, built from mEventCode, in a browser. The
     * negative button only navigates.
     */
    private void showPaymentDialog(int title, int negativeText, int positiveText) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.continue_payment)
                .setMessage(title)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    String link = "https://embedstore.shop.example/tickets/shop.android/event/" + mEventCode;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    goToEventDetails();
                    startActivity(browserIntent);
                })
                .setNegativeButton(negativeText, (dialog, which) -> goToEventDetails())
                .create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                mRouter.goBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds both the edit fields and the summary text from preferences, and refreshes the user
     * id and token. Fields with empty stored values stay cleared. Example: street "Main St",
     * number "10", district "North", zip "12345678", city "Springfield", with no complement or
     * phone, gives "Main St, 10 - North\n12345678\nSpringfield - ".
     */
    private void updateAddressStep() {
        mStreetEditText.getText().clear();
        mNumberEditText.getText().clear();
        mDistrictEditText.getText().clear();
        mComplementEditText.getText().clear();
        mZipCodeEditText.getText().clear();
        mCityEditText.getText().clear();
        mPhoneEditText.getText().clear();

        mUserId = preferences.getUserId();
        mToken = preferences.getToken();

        String zip = preferences.getZip();
        String street = preferences.getStreet();
        String number = preferences.getNumber();
        String complement = preferences.getComplement();
        String district = preferences.getDistrict();
        String phone = preferences.getPhone();
        String city = preferences.getCity();
        String state = preferences.getState();

        String address = "";

        if (!street.isEmpty()) {
            address += (street + ", ");
            mStreetEditText.setText(street);
        }
        if (!number.isEmpty()) {
            address += (number + " - ");
            mNumberEditText.setText(number);
        }
        if (!district.isEmpty()) {
            address += (district + "\n");
            mDistrictEditText.setText(district);
        }
        if (!complement.isEmpty() && complement.length() > 0) {
            address += (complement + "\n");
            mComplementEditText.setText(complement);
        }
        if (!zip.isEmpty()) {
            address += (zip + "\n");
            mZipCodeEditText.getText().clear();
            mZipCodeEditText.setText(zip);
        }
        if (!city.isEmpty()) {
            address += (city + " - ");
            mCityEditText.setText(city);
        }

        // The state goes only to the spinner and never into the summary text.
        updateStateSpinnerSelection(state);

        if (!phone.isEmpty()) {
            mPhoneEditText.getText().clear();
            mPhoneEditText.setText(phone);
            // Read back from the field, so the summary holds the phone as left by the field's text
            // watcher after setText.
            address += mPhoneEditText.getText().toString();
        }

        mAddressTextView.setText(address);
    }

    /**
     * Called after authentication; username is accepted but not shown. With a stored address it
     * shows the summary and the payment step, otherwise it opens the address fields. It then
     * requests a transaction without paying, so the installments are ready before the pay tap.
     */
    public void updateUserInformation(String name, String username, String email, String imageUrl) {

        mAddressStepLayout.setVisibility(View.VISIBLE);
        mPaymentStepLayout.setVisibility(View.VISIBLE);

        View root = getView();

        // Without a view, it returns before the user details are shown and before the transaction
        // request; the two step layouts above are already visible.
        if (root == null) return;

        TextView mLoggedName = root.findViewById(R.id.real_name);
        TextView mLoggedEmail = root.findViewById(R.id.user_name);
        ImageView mLoggedPicture = root.findViewById(R.id.user_photo);
        ImageView mIconDataUser = root.findViewById(R.id.ic_user_data);

        mIconDataUser.setVisibility(View.VISIBLE);

        mLoggedName.setText(name);
        mLoggedEmail.setText(email);
        new ImageLoader(getContext(), false).displayUserPicture(imageUrl, mLoggedPicture);

        updateAddressStep();

        String address = mAddressTextView.getText().toString();
        int visibilityAddressFields = View.VISIBLE;
        int visibilityView = View.GONE;

        // A non-empty summary means an address is already stored.
        if (address.length() > 0) {
            visibilityView = View.VISIBLE;
        }
        if (address.length() > 0) {
            visibilityAddressFields = View.GONE;
        }

        mAddressFieldsLayout.setVisibility(visibilityAddressFields);
        mEditAddressButton.setVisibility(visibilityView);
        mAddressTextView.setVisibility(visibilityView);
        mCancelEditAddressButton.setVisibility(visibilityView);
        mPaymentStepLayout.setVisibility(visibilityView);
        mPayButton.setVisibility(View.VISIBLE);

        ViewHelperKt.setVisible(mCpfStepLayout, totalPrice == 0.0);

        if (getTotalPrice() == 0) configNoValueView();

        requestTransaction(false);
    }

    /**
     * Example: four wrong fields use the third format with the first field's name and the count 3.
     */
    private void showFormErrors(ArrayList<String> wrongFields) {
        //depending on the size of the arraylist we send a different string with %s to override it with wrongFields info
        if (wrongFields.size() == 1) {
            Toast.makeText(
                    getContext(),
                    String.format(getString(R.string.payment_field_wrong_1), wrongFields.get(0)),
                    Toast.LENGTH_LONG).show();
        } else if (wrongFields.size() == 2) {
            Toast.makeText(
                    getContext(),
                    String.format(getString(R.string.payment_field_wrong_2), wrongFields.get(0)),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(
                    getContext(),
                    String.format(getString(R.string.payment_field_wrong_3), wrongFields.get(0), (wrongFields.size() - 1)),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // result of the waiting payment screen
        if(requestCode == ConstantsKt.WAITING_PAYMENT_REQUEST) {
            mPayButton.setClickable(true);
            switch (resultCode) {
                // approved
                case ConstantsKt.WAITING_PAYMENT_RESULT_APPROVED:
                    mRouter.showConfirmation(mTotalQuantity, mEventName, mEventCode, mLink, mWillGo);
                    break;
                // refused
                case ConstantsKt.WAITING_PAYMENT_RESULT_DECLINE:
                    mPaymentErrorOccurred = true;
                    uiHelper.showErrorDialog(getString(R.string.ops), getString(R.string.payment_refused));
                    break;
                // no information
                case ConstantsKt.WAITING_PAYMENT_RESULT_ERROR:
                    uiHelper.showErrorDialog(getString(R.string.ops), getString(R.string.payment_error_without_code));
                    break;
                // error with code
                case ConstantsKt.WAITING_PAYMENT_RESULT_ERROR_WITH_CODE:
                    // The code defaults to 0 when the extra is missing, which falls to the default
                    // branch of handleTransactionError.
                    handleTransactionError(intent.getIntExtra("code",0));
                    break;
                default:
                    mRouter.showEventDetails();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void goToEventDetails() {
        mRouter.showEventDetails();
    }

    private void goToTicketList() {
        mRouter.showTicketList();
    }

    /**
     * Maps server error codes to what happens next. 2006 logs out and returns to event details.
     * 6005, 6009, 6010 and 6011 keep the user here and mark the transaction for renewal in the
     * dialog's click listener. 6004, 6006, 6028 and 6029 return to the ticket list. Any other code
     * shows the mapped message and returns to event details.
     */
    private void handleTransactionError(Integer code) {

        mPayButton.setClickable(true);

        switch (code) {
            case 2006:
                PrinotroHelper.INSTANCE.logout(getContext());
                uiHelper.showErrorDialog(
                        getString(R.string.ops),
                        PrinotroErrors.getError(code),
                        (dialog, which) -> {
                            dialog.dismiss();
                            goToEventDetails();
                        }
                );
                return;
            case 6005:
            case 6009:
            case 6010:
            case 6011:
                uiHelper.showErrorDialog(
                        getString(R.string.ops),
                        PrinotroErrors.getError(code),
                        (dialog, which) -> {
                            dialog.dismiss();
                            mPaymentErrorOccurred = true;
                        }
                );
                return;
            case 6004:
            case 6006:
            case 6028:
            case 6029:
                uiHelper.showErrorDialog(
                        getString(R.string.ops),
                        PrinotroErrors.getError(code),
                        (dialog, which) -> {
                            dialog.dismiss();
                            goToTicketList();
                        }
                );
                return;
            case 3023:
                mPaymentErrorOccurred = true;
                // This code shows no dialog. With the flag set, the new request's finished result
                // goes straight on to reserve or pay.
                requestTransaction(true);
                return;
            default:
                uiHelper.showErrorDialog(
                        getString(R.string.ops),
                        PrinotroErrors.getError(code),
                        (dialog, which) -> {
                            dialog.dismiss();
                            goToEventDetails();
                        }
                );
        }

    }

    private void requestTransaction(boolean payAfterGetTransaction) {

        // The passkey is read from the navigation args on every call.
        String passkey = mRouter.getArgs().getPasskey();

        mRequestTransactionTask = new RequestTransactionTask(mReceiver,
                getContext(),
                mToken,
                mEventCode,
                mUserId,
                mTickets,
                passkey,
                payAfterGetTransaction);
        // onReceiveResult handles its results under REQUEST_TRANSACTION_ACTION. The flag decides
        // whether the finished result fills the installments or continues into reserve or pay.
        mRequestTransactionTask.execute();

    }

    private void doReserve() {
        // Free orders send the CPF typed on screen, not one from a card.
        String cpfUnmasked = Mask.unmask(mCpfEditText.getText().toString());

        ServiceManager.INSTANCE.getAppService().reserve(
                CompositeAPIURL.getAuthStringQueryMap(),
                mToken,
                mUserId,
                cpfUnmasked,
                mEventCode,
                "1",
                mTransactionId,
                new Callback<String>() {
                    @Override
                    public void success(String data, Response response) {

                        Gson gson = new Gson();

                        // An error payload is recognised by this marker text and parsed as
                        // PrinotroResponse before any attempt to read it as PaymentData.
                        if (data.contains("[Prinotro Exception Error]")) {
                            PrinotroResponse errorResponse = gson.fromJson(data, PrinotroResponse.class);
                            handleTransactionError(errorResponse.getResponseError().getCode());
                            return;
                        }

                        PaymentData pagarmePaymentParser = gson.fromJson(data, PaymentData.class);

                        // A non-200 status fails the reservation as a lost request does.
                        if (pagarmePaymentParser.getResponseStatus() != 200) {
                            failure(null);
                            return;
                        }

                        // Approved and authorized both count as success. PAYMENT_STATUS_ERROR
                        // keeps the user here with the pay button restored, and any other status
                        // leaves the screen through goBack.
                        switch (pagarmePaymentParser.getResponseData().getData().getStatus()) {
                            case ConstantsKt.PAYMENT_STATUS_APPROVED:
                            case ConstantsKt.PAYMENT_STATUS_AUTHORIZED:
                                mProgressDialog.dismiss();
                                mRouter.showConfirmation(mTotalQuantity, mEventName, mEventCode, mLink, mWillGo);
                                break;
                            case ConstantsKt.PAYMENT_STATUS_ERROR:
                                mPayButton.setClickable(true);
                                uiHelper.showErrorDialog(
                                        getString(R.string.ops),
                                        getString(R.string.payment_error_without_code)
                                );
                                break;
                            default:
                                mRouter.goBack();
                                break;
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Dismisses the progress dialog, restores the pay button and shows a
                        // generic error.
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        mPayButton.setClickable(true);
                        uiHelper.showErrorDialog(
                                getString(R.string.ops),
                                getString(R.string.payment_error_without_code)
                        );
                    }
                });
    }

    /**
     * Unmasks the CPF and card number and splits the expiry on "/": the text before the first
     * slash becomes the month and the text after it the year. An expiry without a slash has no
     * second element and throws. The pieces go to the router with the transaction id and the
     * chosen installments.
     */
    private void doPayment() {
        String cpfUnmasked = Mask.unmask(creditCard.getCpf());
        String cardNumberUnmasked = Mask.unmask(creditCard.getNumber());
        String name = creditCard.getHolderName();
        String cvv = creditCard.getCvv();
        String[] expirationArray = creditCard.getExpirationDate().split("/");
        String expirationMonth = expirationArray[0];
        String expirationYear = expirationArray[1];

        mRouter.openWaitingPayment(cpfUnmasked, cardNumberUnmasked, name,
                cvv, expirationMonth, expirationYear, mUserId, mTransactionId, mSelectedInstallments);
    }

    private void getZipCodeAddress(String code) {

        // A new adapter is built for each lookup.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://cep.shop.example")
                .build();

        ZipCodeService service = restAdapter.create(ZipCodeService.class);
        service.getAddress(code, new Callback<ZipCodeAddress>() {
                    @Override
                    public void success(ZipCodeAddress zipCodeAddress, Response response) {

                        // A successful lookup overwrites whatever the user typed in street,
                        // district and city. A failure is ignored and leaves the fields as they
                        // were.
                        mStreetEditText.setText(zipCodeAddress.getStreet());
                        mDistrictEditText.setText(zipCodeAddress.getDistrict());
                        mCityEditText.setText(zipCodeAddress.getCity());

                        updateStateSpinnerSelection(zipCodeAddress.getState());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                }
        );
    }

    /**
     * Matches the state text against the spinner items, ignoring case; the first match wins. A
     * miss stores -1 as the saved position and leaves the current selection alone.
     */
    private void updateStateSpinnerSelection(String state) {
        int pos = -1;
        boolean stateIsSelected = false;

        for (int i=0; i<mStateSpinner.getCount(); i++) {
            if (mStateSpinner.getItemAtPosition(i).toString().equalsIgnoreCase(state)) {
                stateIsSelected = true;
                pos = i;
                break;
            }
        }

        mStateSpinnerSelectedPosition = pos;
        if (stateIsSelected) {
            mStateSpinner.setSelection(pos);
        }
    }

    @Override
    public void authenticationSucceeded() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // Credentials are reloaded from preferences before updateUserInformation, which requests a
        // transaction with them.
        mUserId = preferences.getUserId();
        mToken = preferences.getToken();

        String name = preferences.getName();
        String lastName = preferences.getLastName();
        String username = preferences.getUsername();
        String photo = preferences.getPicture();
        String email = preferences.getEmail();

        // The display name is the first and last names joined by a single space.
        updateUserInformation(name + " " + lastName, username, email, photo);
        mLoggedLayout.setVisibility(View.VISIBLE);

        mAddressSeparator.setVisibility(View.VISIBLE);
        mPaymentSeparator.setVisibility(View.VISIBLE);

    }

    @Override
    public void authenticationFailed(AuthErrorType type) {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // LOGIN failures get the login message, and every other type gets the two-factor message.
        String message = type == AuthErrorType.LOGIN ?
                getString(R.string.login_auth_fail) : getString(R.string.two_factor_auth_fail);

        // Retry starts a new authentication with a fresh progress dialog, and cancel leaves the
        // screen.
        Ui.showAlertWithOptions(
                getContext(),
                getString(R.string.ops),
                message,
                getString(R.string.try_again),
                getString(R.string.cancel),
                () -> requestUserAuthentication(),
                () -> mRouter.goBack()
        );
    }
}
