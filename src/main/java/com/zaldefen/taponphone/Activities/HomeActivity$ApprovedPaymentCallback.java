/*
 * Handles the result of an approved payment step. On success it merges the stored bank data into
 * the payment's dynamic bank data, adds the key details and closes any PIN dialog. It then either
 * shows a PaySuccessFragment, when TapOnPhone.showResultFragment is set, or calls
 * HomeActivity.showPaymentResult directly, and afterwards wipes the card keys. On failure it
 * closes the PIN dialog and passes the captured response, transaction type and pending transaction
 * to dispatchResponse. Every input is fixed in the constructor, so the callback works on the state
 * that existed when it was built.
 */
package com.zaldefen.taponphone.Activities;

import app.contactless.tags.BrandMapper;
import app.card.keys.CardKeys;
import app.counter.Transaction2;
import callbacks.BooleanCallback;
import app.log.Reporter;
import app.paysuccess.PaySuccessFragment;
import app.sdk.core.util.StringDecoder;

import com.zaldefen.pinonglass.PinFragment;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.PaymentStatus;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.TapOnPhone;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is passed as a BooleanCallback, so all of its work happens inside onToggle. The boolean chooses
 * between the approved-result path and the fallback to dispatchResponse.
 */
public class HomeActivity$ApprovedPaymentCallback implements BooleanCallback {
    public final HomeActivity homeActivity;

    public final PaymentData data;

    /**
     * Raw map whose entry under one decoded key is read on success. The entry's toString() must be
     * JSON object text, or the merge fails.
     */
    public final Map map;

    /**
     * Supplies the card brand and keyDetails for the result. It is wiped after either success path
     * and left untouched on failure.
     */
    public final CardKeys cardKeys;

    /**
     * Start of the message sent to the reporter. The decoded suffix is appended to it.
     */
    public final String prefix;

    /**
     * Read only on the failure path, where it is passed on to dispatchResponse.
     */
    public final JSONObject jsonObject;

    public final TransactionType type;

    /**
     * Pending transaction that is forwarded to dispatchResponse when the result is false.
     */
    public final Transaction2 transaction;

    /**
     * Stores the eight values unchanged and checks none of them. A null only surfaces later as a
     * NullPointerException, when the branch that uses that value runs.
     */
    public HomeActivity$ApprovedPaymentCallback(HomeActivity activity, PaymentData paymentData, Map bankDataMap, CardKeys keys, String messagePrefix, JSONObject response, TransactionType transactionType, Transaction2 pendingTransaction) {
        this.homeActivity = activity;
        this.data = paymentData;
        this.map = bankDataMap;
        this.cardKeys = keys;
        this.prefix = messagePrefix;
        this.jsonObject = response;
        this.type = transactionType;
        this.transaction = pendingTransaction;
    }

    @Override
    public void onToggle(boolean success) {
        // Gates the failure path's read of the response and transaction type. Only that path
        // reassigns it.
        int flow = 11;
        if (success) {
            // Merge the stored bank data into the payment's dynamic bank data and add the key details.
            try {
                // If the dynamic bank data is not valid JSON, the JSONException is rethrown as a
                // RuntimeException. onToggle then stops before the PIN dialog is dismissed and
                // before the keys are wiped.
                JSONObject bankData = new JSONObject(this.data.getDynamicBankData());
                int key;
                // Starts from the map's stored entry, parsed as a new JSONObject. If the map holds
                // no such entry, get returns null and toString throws a NullPointerException,
                // which the JSONException handler does not catch.
                JSONObject merged = new JSONObject(this.map.get(StringDecoder.decode((key = StringDecoder.key()) * 5 % key != 0
                        ? StringDecoder.decodeRange("", 48, 119) : "", 190)).toString());
                // The payment's own values are put after the stored ones, so they win on equal
                // names. For example, stored {"a":1,"b":2} plus dynamic {"b":3,"c":4} gives
                // {"a":1,"b":3,"c":4}.
                Iterator<String> names = bankData.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    merged.put(name, bankData.get(name));
                }
                int detailsKey = StringDecoder.key();
                // Is written after the merge loop, so the key details' enum name replaces any
                // entry of the same name that came from either source.
                merged.put(StringDecoder.decode(detailsKey * 3 % detailsKey != 0 ? StringDecoder.decodeWithOffset(101, "")
                        : "", 332), this.cardKeys.keyDetails.name());
                // Replaces the payment's dynamic bank data with the merged text before any result
                // UI is built, so the fragment and showPaymentResult both see the merged data.
                this.data.setDynamicBankData(merged.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // The PIN dialog is closed first so it does not stay over the result screen.
            PinFragment pinFragment = this.homeActivity.pinFragment;
            if (pinFragment != null) {
                pinFragment.dismissDialog();
            }
            // Global flag that chooses between the result fragment and the direct
            // showPaymentResult call at the end of the success path.
            boolean showResult = TapOnPhone.showResultFragment;
            int showStep = 0;
            if (showResult) {
                PaymentStatus failStatus = PaymentStatus.FAIL;
                // Brand used in the fragment arguments. It stays DEFAULT unless the card's brand
                // is copied into it below.
                BrandMapper brand = BrandMapper.DEFAULT;
                int guard = Integer.parseInt("");
                String finalSource = "";
                int brandStep;
                BrandMapper cardBrand;
                String parseSource;
                if (guard != 0) {
                    parseSource = "";
                    brandStep = 12;
                    cardBrand = null;
                } else {
                    cardBrand = this.cardKeys.brand;
                    brandStep = 8;
                    parseSource = "";
                }
                int dataStep;
                PaymentData paymentData;
                if (brandStep != 0) {
                    paymentData = this.data;
                    parseSource = "";
                    dataStep = 0;
                    brand = cardBrand;
                } else {
                    dataStep = brandStep + 10;
                    paymentData = null;
                }
                int paramsStep;
                boolean finalResult;
                if (Integer.parseInt(parseSource) != 0) {
                    paramsStep = dataStep + 4;
                    finalResult = false;
                    paymentData = null;
                } else {
                    paramsStep = dataStep + 12;
                    parseSource = "";
                    finalResult = true;
                }
                PaySuccessFragment.Arguments params;
                if (paramsStep != 0) {
                    PaymentStatus approvedStatus = PaymentStatus.PAYMENT_APPROVED;
                    // Packs the approved status, the brand, the payment data and the boolean flag
                    // into the arguments that newInstance receives.
                    params = new PaySuccessFragment.Arguments(approvedStatus, brand, paymentData, finalResult);
                    paramsStep = 0;
                    parseSource = "";
                } else {
                    paramsStep += 5;
                    params = null;
                }
                int reporterStep;
                HomeActivity host;
                if (Integer.parseInt(parseSource) != 0) {
                    reporterStep = paramsStep + 4;
                    params = null;
                    host = null;
                } else {
                    host = this.homeActivity;
                    reporterStep = paramsStep + 4;
                    parseSource = "";
                }
                Reporter reporter;
                Class<HomeActivity$ApprovedPaymentCallback> sourceClass;
                if (reporterStep != 0) {
                    // Reporter taken from the host activity. It receives prefix plus decoded
                    // suffix, tagged with this class.
                    reporter = host.reporter;
                    parseSource = "";
                    sourceClass = HomeActivity$ApprovedPaymentCallback.class;
                    reporterStep = 0;
                } else {
                    reporterStep += 6;
                    reporter = null;
                    sourceClass = null;
                }
                StringBuilder builder;
                if (Integer.parseInt(parseSource) != 0) {
                    reporterStep += 6;
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    reporterStep += 10;
                    parseSource = "";
                }
                if (reporterStep != 0) {
                    builder = builder.append(this.prefix);
                    parseSource = "";
                }
                int seed;
                int seedDivisor;
                int seedFactor;
                if (Integer.parseInt(parseSource) != 0) {
                    seed = 1;
                    seedDivisor = 1;
                    seedFactor = 1;
                } else {
                    seed = StringDecoder.key();
                    seedDivisor = seed;
                    seedFactor = 3;
                }
                String suffix;
                if (seed * seedFactor % seedDivisor == 0) {
                    suffix = "";
                } else {
                    suffix = StringDecoder.decodeKeyed(9, 66, "");
                }
                int labelStep;
                String labelSource;
                int base;
                if (Integer.parseInt("") != 0) {
                    labelStep = 11;
                    labelSource = "";
                    base = 1;
                } else {
                    base = 50;
                    labelSource = "";
                    labelStep = 3;
                }
                int addend;
                if (labelStep != 0) {
                    addend = 4;
                    labelSource = "";
                    labelStep = 0;
                } else {
                    labelStep += 4;
                    addend = 1;
                }
                int halfDivisor;
                if (Integer.parseInt(labelSource) != 0) {
                    labelStep += 6;
                    halfDivisor = 0;
                } else {
                    base += addend;
                    labelStep += 4;
                    labelSource = "";
                    halfDivisor = 10;
                }
                if (labelStep != 0) {
                    // With base 50 plus addend 4 and halfDivisor 10, the decode key is 54 / 20,
                    // which integer division turns into 2.
                    suffix = StringDecoder.decode(suffix, base / (halfDivisor + halfDivisor));
                    labelSource = "";
                    labelStep = 0;
                } else {
                    labelStep += 6;
                }
                String message;
                if (Integer.parseInt(labelSource) != 0) {
                    labelStep += 11;
                    message = null;
                } else {
                    message = builder.append(suffix).toString();
                    labelStep += 12;
                    labelSource = "";
                }
                HomeActivity target;
                if (labelStep != 0) {
                    // Reports the message with a delay before the fragment is created.
                    reporter.reportClassEventWithDelay(sourceClass, message);
                    target = this.homeActivity;
                    labelSource = "";
                    labelStep = 0;
                } else {
                    labelStep += 11;
                    target = null;
                }
                if (Integer.parseInt(labelSource) != 0) {
                    labelStep += 5;
                } else {
                    // The new fragment is stored in the activity's helper field and read back from
                    // it twice below. The instance that gets the callback is therefore the one
                    // that is shown, as long as nothing replaces helper in between.
                    target.helper = PaySuccessFragment.newInstance(params);
                    labelStep += 10;
                    labelSource = "";
                }
                HomeActivity owner;
                if (labelStep != 0) {
                    owner = this.homeActivity;
                    labelSource = "";
                    labelStep = 0;
                } else {
                    labelStep += 9;
                    owner = null;
                }
                PaySuccessFragment fragment;
                HomeActivity$ApprovedPaymentCallback self;
                HomeActivity$ApprovedPaymentCallback selfRef;
                if (Integer.parseInt(labelSource) != 0) {
                    labelStep += 14;
                    fragment = null;
                    self = null;
                    selfRef = null;
                } else {
                    fragment = owner.helper;
                    labelStep += 6;
                    self = this;
                    selfRef = self;
                    labelSource = "";
                }
                CardKeys keys;
                PaymentData resultData;
                if (labelStep != 0) {
                    keys = self.cardKeys;
                    resultData = this.data;
                    labelSource = "";
                } else {
                    showStep = labelStep + 14;
                    keys = null;
                    resultData = null;
                }
                HomeActivity$ApprovedPaymentCallback caller;
                if (Integer.parseInt(labelSource) != 0) {
                    showStep += 8;
                    finalSource = labelSource;
                    caller = null;
                } else {
                    HomeActivity$ApprovedPaymentCallback lambdaOwner = selfRef;
                    CardKeys lambdaKeys = keys;
                    PaymentData lambdaData = resultData;
                    // When the fragment reports back, the captured keys and payment data go to
                    // notifyPaymentResult with PAYMENT_APPROVED and false. The lambda ignores the
                    // value it receives.
                    fragment.callback = result -> HomeActivity.notifyPaymentResult(lambdaOwner.homeActivity, lambdaKeys, lambdaData, PaymentStatus.PAYMENT_APPROVED, false);
                    showStep += 3;
                    caller = this;
                }
                HomeActivity shower;
                HomeActivity fragmentOwner;
                if (showStep != 0) {
                    shower = caller.homeActivity;
                    fragmentOwner = this.homeActivity;
                    finalSource = "";
                } else {
                    shower = null;
                    fragmentOwner = null;
                }
                int titleSeed;
                int titleDivisor;
                PaySuccessFragment shownFragment;
                if (Integer.parseInt(finalSource) != 0) {
                    titleSeed = 1;
                    titleDivisor = 1;
                    shownFragment = null;
                } else {
                    shownFragment = fragmentOwner.helper;
                    titleSeed = StringDecoder.key();
                    titleDivisor = titleSeed;
                }
                String titleCipher = titleSeed * 5 % titleDivisor != 0 ? StringDecoder.decodeMasked(100, 55, "")
                        : "";
                int offsetGuard = Integer.parseInt("");
                int partA = 15;
                int partB = 65;
                int partC;
                if (offsetGuard != 0) {
                    partC = 1;
                } else {
                    partC = 80;
                    partB = 15;
                    partA = 65;
                }
                // With partA 65, partB 15 and partC 80, the title key is 65 + (15 + 80) = 160.
                // showFragment displays the fragment held in helper under the decoded title.
                shower.showFragment(shownFragment, StringDecoder.decode(titleCipher, partA + (partB + partC)));
            } else {
                HomeActivity activity = this.homeActivity;
                CardKeys keys;
                HomeActivity$ApprovedPaymentCallback self;
                if (Integer.parseInt("") != 0) {
                    keys = null;
                    self = null;
                } else {
                    keys = this.cardKeys;
                    self = this;
                }
                // Without the result fragment, the approved outcome goes straight to the activity
                // with the same status and false flag that the fragment callback would use.
                activity.showPaymentResult(keys, self.data, PaymentStatus.PAYMENT_APPROVED, false);
            }
            try {
                // Runs after either success path has shown or passed on its result. Exceptions are
                // swallowed so a failed wipe cannot undo a result that was already shown.
                this.cardKeys.wipe();
            } catch (Exception ignored) {
                // Key cleanup failures are ignored.
            }
        } else {
            // The failure path also closes the PIN dialog before handing control back.
            PinFragment pinFragment = this.homeActivity.pinFragment;
            if (pinFragment != null) {
                pinFragment.dismissDialog();
            }
            HomeActivity activity = this.homeActivity;
            HomeActivity$ApprovedPaymentCallback self;
            CardKeys keys;
            if (Integer.parseInt("") != 0) {
                self = null;
                keys = null;
            } else {
                keys = this.cardKeys;
                flow = 4;
                self = this;
            }
            TransactionType transactionType;
            JSONObject response;
            if (flow != 0) {
                response = self.jsonObject;
                transactionType = this.type;
            } else {
                response = null;
                transactionType = null;
            }
            // Passes back the response and type captured at construction, together with the
            // pending transaction, so HomeActivity decides the follow-up. The card keys are not
            // wiped on this path.
            activity.dispatchResponse(keys, response, transactionType, -1, this.transaction);
        }
    }
}
