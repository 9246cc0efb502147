/*
 * Shows the screen that follows a failed or annulled card payment, and reports that outcome back
 * to TapOnPhone. newInstance packs every input into the argument Bundle, and onCreate unpacks it
 * into public fields. onCreateView then picks the headline from annulled, resultStatus and
 * transactionType, lets setupMessageView fill, append or hide the detail line, and formats the
 * total. Leaving the screen, through the go_back view's listener or the hardware Back key wired in
 * onResume, ends the task and calls notifyPaymentResult with PaymentStatus.FAIL. The listeners
 * read this fragment's public fields, so onCreate has to have run before any click.
 */
package app.paysuccess;

import app.log.Reporter;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaldefen.taponphone.Activities.HomeActivity;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.Brand;
import com.zaldefen.taponphone.Enums.NotifyPaymentResultStatus;
import com.zaldefen.taponphone.Enums.PaymentStatus;
import com.zaldefen.taponphone.Enums.StringId;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.R;
import com.zaldefen.taponphone.TapOnPhone;

import app.flow.FlowState;
import app.util.StringDecoder;

import java.util.HashMap;

/**
 * The PayErrorFragment class is responsible for displaying the payment error message and details.
 *
 * This class should be instantiated using the factory method newInstance().
 */
public class PayErrorFragment extends BaseFragment {
    /**
     * Literal Bundle keys. The other argument keys come from StringDecoder, and newInstance and
     * onCreate must use identical keys for each value.
     */
    private static final String ARG_ANNULLED = "annulled";
    private static final String ARG_TRANSACTION_TYPE = "transactionType";
    public String amount;
    public boolean annulled;
    public String reference;
    public String currency;
    public HomeActivity homeActivity;
    public PaymentData paymentData;
    public Reporter logger;
    public TextView totalView;
    public TextView errorView;
    public TextView messageView;
    /**
     * statusMessage switches on this value's ordinal, so it must be set before onCreateView calls
     * setupMessageView.
     */
    public NotifyPaymentResultStatus resultStatus;
    public HashMap<String, String> extraData;
    public TransactionType transactionType;
    public String message;
    /**
     * Stored as int but handed to notifyPaymentResult as a short.
     */
    public int resultCode;
    /**
     * Used as an index into FlowState.values(); -1 is the only value onCreateView treats as "no
     * state".
     */
    public int errorCode;
    /**
     * Creates a new PayErrorFragment with the specified arguments and returns it.
     *
     * @param amount the amount of the payment
     * @param annulled if the payment was annulled
     * @param currency the currency of the payment
     * @param message the error message
     * @param resultStatus the result status of the payment
     * @param transactionType the type of transaction
     * @param reference the reference of the payment
     * @param paymentData the data of the payment
     * @param extraData extra data for the payment
     * @param resultCode the result code of the payment
     *
     * @return the new PayErrorFragment
     */
    public static PayErrorFragment newInstance(String amount,
            boolean annulled,
            String currency,
            String message,
            NotifyPaymentResultStatus resultStatus,
            TransactionType transactionType,
            String reference,
            PaymentData paymentData,
            HashMap<String, String> extraData,
            int resultCode) {
        // Values travel in the argument Bundle rather than in fields, so the framework can restore
        // them when it recreates the fragment; onCreate copies them back into the fields.
        PayErrorFragment paymentErrorFragment = new PayErrorFragment();
        Bundle paymentErrorFragmentArgs = new Bundle();
        paymentErrorFragmentArgs.putBoolean(ARG_ANNULLED, annulled);
        paymentErrorFragmentArgs.putSerializable(ARG_TRANSACTION_TYPE, transactionType);
        // Each put here is paired with a get in onCreate; changing one key without the other
        // leaves that field unset after creation.
        int seed = StringDecoder.seed();
        paymentErrorFragmentArgs.putSerializable(StringDecoder.unshiftRange(seed * 5 % seed != 0 ? StringDecoder.unshiftKeyedRange(73, 48, "") : "", 122, 94), paymentData);
        seed = StringDecoder.seed();
        paymentErrorFragmentArgs.putSerializable(StringDecoder.unshiftRange(seed * 4 % seed != 0 ? StringDecoder.decodeKeyedRange(76, 111, "") : "", 117, 2), amount);
        seed = StringDecoder.seed();
        paymentErrorFragmentArgs.putSerializable(StringDecoder.unshiftRange(seed * 3 % seed == 0 ? "" : StringDecoder.unshiftRange("", 10, 122), 12, 274), currency);
        seed = StringDecoder.seed();
        paymentErrorFragmentArgs.putSerializable(StringDecoder.unshiftRange(seed * 3 % seed == 0 ? "" : StringDecoder.decodeKeyed(78, ""), 24, 1), message);
        seed = StringDecoder.seed();
        paymentErrorFragmentArgs.putSerializable(StringDecoder.unshiftRange(seed * 5 % seed == 0 ? "" : StringDecoder.decodeKeyedRange(44, 2, ""), 87, 2), resultStatus);
        seed = StringDecoder.seed();
        paymentErrorFragmentArgs.putSerializable(StringDecoder.unshiftRange(seed * 5 % seed != 0 ? StringDecoder.unshiftRange("", 25, 110) : "", 97, 2), reference);
        seed = StringDecoder.seed();
        paymentErrorFragmentArgs.putSerializable(StringDecoder.unshiftRange(seed * 4 % seed == 0 ? "" : StringDecoder.unshiftRange("", 65, 15), 67, 218), extraData);
        seed = StringDecoder.seed();
        // resultCode is stored with putInt, not putSerializable, and onCreate reads it back with
        // getInt and an explicit default of 0.
        paymentErrorFragmentArgs.putInt(StringDecoder.unshiftRange(seed * 5 % seed != 0 ? StringDecoder.unshift("", 109) : "", 21, 4), resultCode);
        paymentErrorFragment.setArguments(paymentErrorFragmentArgs);
        return paymentErrorFragment;
    }
    /**
     * Reads the fragment arguments.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than HomeActivity.
        homeActivity = (HomeActivity) getActivity();
        // Both listeners and the Back key handler report through this Reporter, so it has to exist
        // before the view is shown.
        logger = new Reporter(getContext());
        // Without arguments every field keeps its Java default: null references, false and 0.
        if (getArguments() != null) {
            int factor = StringDecoder.factor();
            amount = (String) getArguments().getSerializable(StringDecoder.decode(factor * 3 % factor != 0 ? StringDecoder.unshift("", 89) : "", 296));
            factor = StringDecoder.factor();
            paymentData = (PaymentData) getArguments().getSerializable(StringDecoder.decode(factor * 4 % factor != 0 ? StringDecoder.decodeKeyed(71, "") : "", 6));
            factor = StringDecoder.factor();
            currency = (String) getArguments().getSerializable(StringDecoder.decode(factor * 5 % factor == 0 ? "" : StringDecoder.decodeKeyedRange(56, 85, ""), 4));
            factor = StringDecoder.factor();
            reference = (String) getArguments().getSerializable(StringDecoder.decode(factor * 2 % factor == 0 ? "" : StringDecoder.unshift("", 57), 190));
            factor = StringDecoder.factor();
            resultStatus = (NotifyPaymentResultStatus) getArguments().getSerializable(StringDecoder.decode(factor * 2 % factor == 0 ? "" : StringDecoder.decodeRange("", 30, 26), 84));
            factor = StringDecoder.factor();
            message = (String) getArguments().getSerializable(StringDecoder.decode(factor * 2 % factor != 0 ? StringDecoder.decodeKeyed(36, "") : "", 154));
            factor = StringDecoder.factor();
            // Raw cast of the deserialized map; the String-to-String types are not checked at
            // runtime.
            extraData = (HashMap) getArguments().getSerializable(StringDecoder.decode(factor * 4 % factor != 0 ? StringDecoder.unshiftKeyed(50, "") : "", 3));
            factor = StringDecoder.factor();
            // Bundle.getInt returns 0 when the key is absent, and 0 is a valid FlowState index
            // rather than the -1 tested in onCreateView.
            errorCode = getArguments().getInt(StringDecoder.decode(factor * 5 % factor != 0 ? StringDecoder.decode("", 26) : "", 2));
            factor = StringDecoder.factor();
            resultCode = getArguments().getInt(StringDecoder.decode(factor * 2 % factor == 0 ? "" : StringDecoder.unshiftRange("", 68, 19), 5), 0);
            // getBoolean yields false when the key is missing, which selects the non-annulment
            // headlines.
            annulled = getArguments().getBoolean(ARG_ANNULLED);
            transactionType = (TransactionType) getArguments().getSerializable(ARG_TRANSACTION_TYPE);
        }
    }
    /**
     * Inflates the layout for this fragment.
     *
     * @param inflater the layout inflater
     * @param container the view group container
     * @param savedInstanceState the saved instance state
     *
     * @return the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Class simple name plus a decoded suffix; both listeners put this in front of their own
        // report text.
        StringBuilder tag = new StringBuilder();
        tag.append(this.getClass().getSimpleName());
        int factor = StringDecoder.factor();
        tag.append(StringDecoder.decode(factor * 4 % factor == 0 ? "" : StringDecoder.decode("", 124), 3));
        View view = inflater.inflate(R.layout.pay_error, container, false);
        totalView = view.findViewById(R.id.total);
        TextView totalTextView = view.findViewById(R.id.totalText);
        errorView = view.findViewById(R.id.paymentErrorText);
        // Order of tests: annulled wins over everything, then DECLINED. Only these two branches
        // skip the result-code suffix, and the DECLINED branch never calls setupMessageView, so
        // messageView stays null and the detail line keeps its layout state.
        if (annulled) {
            errorView.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.AnnulmentErrorText));
            setupMessageView(view);
        } else if (resultStatus == NotifyPaymentResultStatus.DECLINED) {
            errorView.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.PaymentErrorDeclinedText));
        } else {
            // The returned text is appended to the headline. It is empty for groups 0–4 and 8, and
            // for the default group, where the detail goes into messageView or is hidden instead.
            String resultCodeDescription = setupMessageView(view);

            if (resultStatus == NotifyPaymentResultStatus.ABORTED) {
                errorView.setText(new StringBuilder().append(TapOnPhone.getInstance().getStringProvider().getString(StringId.PaymentErrorAbortedText)).append(resultCodeDescription).toString());
            } else if (transactionType.ordinal() == 1) {
                errorView.setText(new StringBuilder().append(TapOnPhone.getInstance().getStringProvider().getString(StringId.AnnulmentErrorText)).append(resultCodeDescription).toString());
            } else if (transactionType.ordinal() == 4) {
                errorView.setText(new StringBuilder().append(TapOnPhone.getInstance().getStringProvider().getString(StringId.RefundError)).append(resultCodeDescription).toString());
            } else if (
                    transactionType.ordinal() == 14 &&
                    errorCode != -1 &&
                    FlowState.values()[errorCode] == FlowState.AUTH_PARTIAL) {
                errorView.setText(new StringBuilder().append(TapOnPhone.getInstance().getStringProvider().getString(StringId.AuthPartialError)).append(resultCodeDescription).toString());
            }
            else {
                errorView.setText(new StringBuilder().append(TapOnPhone.getInstance().getStringProvider().getString(StringId.PaymentErrorText)).append(resultCodeDescription).toString());
            }
        }
        totalTextView.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.TotalText));
        // The test is an exact class match. A Button subclass takes the TextView branch, which
        // still works because Button extends TextView, but it gets LinkClickListener.
        if (view.findViewById(R.id.go_back).getClass() == Button.class) {
            Button b = (Button) view.findViewById(R.id.go_back);
            b.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.PayErrorBackButton));
            b.setOnClickListener(new ButtonClickListener(this, tag.toString()));
        } else {
            TextView t = (TextView) view.findViewById(R.id.go_back);
            t.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.PayErrorBackButton));
            t.setOnClickListener(new LinkClickListener( this, tag.toString()));
        }
        // The static flag TapOnPhone.alternateAmountFormat decides which of the two formatters
        // turns the raw amount and currency into display text.
        String amountFormatted = TapOnPhone.alternateAmountFormat ? StringDecoder.formatAmountAlternate(amount, currency) : StringDecoder.formatAmount(amount, currency);

        String totalValue = TapOnPhone.getInstance().getStringProvider().getString(StringId.TotalValue);
        factor = StringDecoder.factor();
        // String.replace swaps every literal occurrence of the decoded placeholder in the
        // TotalValue template for the formatted amount.
        totalView.setText(totalValue.replace(StringDecoder.decode(factor * 3 % factor != 0 ? StringDecoder.decodeKeyed(32, "") : "", 4), amountFormatted));
        return view;
    }
    /**
     * Called when the fragment is resumed.
     * This method sets up the key listener for the back button.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A separate report prefix for the Back key path; unlike onCreateView's tag, it does not
        // start with the class name.
        StringBuilder tag = new StringBuilder();
        tag.append("");
        int seed = StringDecoder.seed();
        tag.append(StringDecoder.unshiftRange(seed * 4 % seed == 0 ? "" : StringDecoder.unshiftKeyedRange(123, 47, ""), 45, 74));
        // getView() is null when no view was created, and then no key handling is installed.
        if (getView() == null) return;
        // The root view must be focusable and focused for its OnKeyListener to receive the
        // hardware Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one press fire once instead of on both key down
                // and key up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    PaymentData paymentData = null;
                    try {
                        // This sends a fresh PaymentData whose fields are -1 or null, apart from
                        // reference and Brand.UNKNOWN, instead of the stored paymentData. If the
                        // constructor throws, null is passed on.
                        paymentData = new PaymentData(-1L, -1, -1L, null, null, null, Brand.UNKNOWN, null, reference);
                    } catch (Exception ignored) {
                    }
                    getActivity().finishAndRemoveTask();
                    int modulus = StringDecoder.modulus();
                    String logTag = StringDecoder.unshift(modulus * 4 % modulus != 0 ? StringDecoder.unshiftKeyedRange(15, 45, "") : "", 5);
                    modulus = StringDecoder.modulus();
                    Log.e(logTag, StringDecoder.unshift(modulus * 5 % modulus == 0 ? "" : StringDecoder.unshiftKeyed(97, ""), 2));
                    modulus = StringDecoder.modulus();
                    logger.report(getClass(), new StringBuilder().append(tag).append(StringDecoder.unshift(modulus * 2 % modulus == 0 ? "" : StringDecoder.decodeKeyedRange(120, 121, ""), 202)).toString());
                    TapOnPhone.getInstance().notifyPaymentResult(PaymentStatus.FAIL, paymentData, !annulled, (short) resultCode, NotifyPaymentResultStatus.SUCCESS);
                    // Returning true consumes the Back event so no other handler sees it.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
    /**
     * Sets up the message view for this fragment.
     *
     * @param view the view for this fragment
     * @return the text to append to the error message
     */
    public String setupMessageView(View view) {
        // messageView is only assigned here, so onCreateView calls this before anything else
        // touches the detail view.
        messageView = view.findViewById(R.id.messageErrorText);
        int factor = StringDecoder.factor();
        // The key that picks the display group; it is decoded on every call.
        String key = StringDecoder.decode(factor * 5 % factor == 0 ? "" : StringDecoder.unshiftKeyed(89, ""), 5);
        // Maps the decoded key to the group that decides how the message is shown.
        int group;
        // The two-step form of a switch on a String: hashCode narrows the candidates and equals
        // confirms the match, so a different string with a colliding hash still ends up in group
        // -1.
        switch (key.hashCode()) {
            case -1081643145:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 3 % factor == 0 ? "" : StringDecoder.decodeKeyed(60, ""), 2)) ? 6 : -1;
                break;
            case -1065370821:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 2 % factor != 0 ? StringDecoder.decode("", 45) : "", 162)) ? 10 : -1;
                break;
            case -30782455:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 2 % factor == 0 ? "" : StringDecoder.decode("", 121), 288)) ? 2 : -1;
                break;
            case 97361:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 3 % factor != 0 ? StringDecoder.unshiftKeyedRange(28, 39, "") : "", 4)) ? 0 : -1;
                break;
            case 93569026:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 2 % factor != 0 ? StringDecoder.unshiftRange("", 56, 85) : "", 334)) ? 1 : -1;
                break;
            case 94657154:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 5 % factor == 0 ? "" : StringDecoder.decodeKeyed(12, ""), 216)) ? 5 : -1;
                break;
            case 113314126:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 3 % factor == 0 ? "" : StringDecoder.unshiftKeyed(21, ""), 254)) ? 8 : -1;
                break;
            case 209855568:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 4 % factor != 0 ? StringDecoder.decodeKeyedRange(118, 38, "") : "", 174)) ? 9 : -1;
                break;
            case 653817256:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 4 % factor != 0 ? StringDecoder.decodeKeyed(118, "") : "", 258)) ? 11 : -1;
                break;
            case 681666415:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 3 % factor != 0 ? StringDecoder.decodeKeyed(125, "") : "", 166)) ? 7 : -1;
                break;
            case 1021436728:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 4 % factor == 0 ? "" : StringDecoder.unshiftKeyedRange(1, 1, ""), 2)) ? 3 : -1;
                break;
            case 1957152299:
                factor = StringDecoder.factor();
                group = key.equals(StringDecoder.decode(factor * 3 % factor != 0 ? StringDecoder.decodeKeyed(119, "") : "", 204)) ? 4 : -1;
                break;
            default:
                group = -1;
                break;
        }
        // Groups 0–4 put status or bank text in messageView, 5–7 and 11 return a cleaned suffix, 8
        // shows message in messageView, 9–10 return message unchanged, and any other group hides
        // the view.
        switch (group) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: {
                // A status text from statusMessage has priority; the bank data is shown only when
                // that text is empty.
                if (statusMessage().isEmpty()) {
                    String dynamicBankData = paymentData.getDynamicBankData();
                    String bankText;
                    if (dynamicBankData == null) {
                        bankText = "";
                    } else {
                        int modulus = StringDecoder.modulus();
                        // replaceAll treats the decoded first argument as a regular expression,
                        // and each match in the bank data becomes a single space.
                        bankText = dynamicBankData.replaceAll(StringDecoder.unshift(modulus * 5 % modulus != 0 ? StringDecoder.decodeRange("", 72, 125) : "", 232), " ");
                    }
                    messageView.setText(bankText);
                } else {
                    messageView.setText(statusMessage());
                }
                return "";
            }
            case 5:
            case 6:
            case 7: {
                String m = message;
                if (m != null) {
                    int modulus = StringDecoder.modulus();
                    // The cleaned message is passed through capitalize and gets a leading space so
                    // it reads as a continuation of the headline; for example, "cARD ERROR"
                    // becomes " Card error" if the regex removes nothing.
                    return new StringBuilder(" ").append(capitalize(m.replaceAll(StringDecoder.unshift(modulus * 3 % modulus != 0 ? StringDecoder.decodeRange("", 118, 124) : "", 4), ""))).toString();
                }
                return "";
            }
            case 8:
                messageView.setText(message);
                return "";
            case 9:
            case 10:
                return message;
            case 11: {
                String messageText = message;
                // Only the text before the first '#' is kept. For "DO NOT HONOR#05" that is "DO
                // NOT HONOR", before the two regex removals; a message with no '#' yields "".
                int index = messageText.indexOf('#');
                if (index != -1) {
                    int seed = StringDecoder.seed();
                    String firstPass = messageText.substring(0, index).replaceAll(StringDecoder.unshiftRange(seed * 5 % seed == 0 ? "" : StringDecoder.unshiftKeyed(38, ""), 110, 2), "");
                    seed = StringDecoder.seed();
                    String cleaned = firstPass.replaceAll(StringDecoder.unshiftRange(seed * 2 % seed == 0 ? "" : StringDecoder.decodeRange("", 100, 41), 80, 92), "");
                    return new StringBuilder().append(" ").append(capitalize(cleaned)).toString();
                }
                else
                    return "";
            }
            default:
                // INVISIBLE hides the detail text but keeps its space in the layout, unlike GONE.
                messageView.setVisibility(View.INVISIBLE);
                return "";
        }
    }
    /**
     * Returns the text for the result status, or an empty string if there is none.
     *
     * @return the status text
     */
    public String statusMessage() {
        // Ordinals 1, 2, 5 and 6 of NotifyPaymentResultStatus have texts, and every other ordinal
        // gives "". Reordering that enum changes the mapping, and a null resultStatus throws
        // NullPointerException here.
        switch (resultStatus.ordinal()) {
            case 1:
                return TapOnPhone.getInstance().getStringProvider().getString(StringId.TimeExpired);
            case 2:
                return TapOnPhone.getInstance().getStringProvider().getString(StringId.TransactionCanceled);
            case 5:
                return TapOnPhone.getInstance().getStringProvider().getString(StringId.PaymentStartError);
            case 6:
                return TapOnPhone.getInstance().getStringProvider().getString(StringId.TransactionLimitExceeded);
            default:
                return "";
        }
    }
    /**
     * Formats a message by capitalizing the first letter and returning the rest of the message
     * in lowercase.
     *
     * @param m the message to be formatted
     * @return the formatted message
     */
    public String capitalize(String m) {
        // An empty input returns "" without indexing. For "tIMEOUT" the result is "T" + "imeout" =
        // "Timeout", and a single letter "a" gives "A". Both case changes use the default locale.
        String x = "";
        if (!m.isEmpty()) {
            x  = new StringBuilder().append(m.substring(0, 1).toUpperCase()).append(m.substring(1).toLowerCase()).toString();
        }
        return x;
    }
}
