/*
 * Handles the result of a partial payment step. On success it merges the stored bank data into the
 * payment's dynamic bank data, without adding key details. It then either shows a
 * PaySuccessFragment, when TapOnPhone.showResultFragment is set, or calls
 * HomeActivity.notifyPaymentResult with PARTIAL_PAYMENT and true, and afterwards wipes the card
 * keys. On failure it passes the captured response, transaction type and pending transaction to
 * dispatchResponse. Unlike the approved variant, neither path closes a PIN dialog, and both
 * success paths report the true flag.
 */
package com.zaldefen.taponphone.Activities;

import app.contactless.tags.BrandMapper;
import app.card.keys.CardKeys;
import app.counter.Transaction2;
import callbacks.BooleanCallback;
import app.log.Reporter;
import app.paysuccess.PaySuccessFragment;
import app.sdk.core.util.StringDecoder;

import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.PaymentStatus;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.TapOnPhone;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is passed as a BooleanCallback, so all of its work happens inside onToggle, which branches on
 * the received boolean.
 */
public class HomeActivity$PartialPaymentCallback implements BooleanCallback {
    public final HomeActivity homeActivity;

    public final PaymentData data;

    /**
     * Raw map whose entry under one decoded key must hold JSON object text for the success merge.
     */
    public final Map map;

    /**
     * Supplies the card brand for the fragment arguments. It is wiped after either success path
     * and kept on failure.
     */
    public final CardKeys cardKeys;

    /**
     * Start of the reporter message. The decoded suffix is appended to it.
     */
    public final String prefix;

    /**
     * Read only when the result is false and then forwarded to dispatchResponse.
     */
    public final JSONObject jsonObject;

    public final TransactionType type;

    /**
     * Pending transaction that dispatchResponse receives on the failure path.
     */
    public final Transaction2 transaction;

    /**
     * Stores all eight values as given, with no checks. A null shows up later as a
     * NullPointerException in whichever branch uses it.
     */
    public HomeActivity$PartialPaymentCallback(HomeActivity activity, PaymentData paymentData, Map bankDataMap, CardKeys keys, String messagePrefix, JSONObject response, TransactionType transactionType, Transaction2 pendingTransaction) {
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
        // Gates the failure path's read of the response and type. It also gates the suffix decode
        // on the success path, so it is reassigned on each path.
        int flow = 10;
        String finalSource = "";
        if (success) {
            // Merge the stored bank data into the payment's dynamic bank data.
            try {
                // Invalid JSON in the dynamic bank data is rethrown as a RuntimeException. Nothing
                // after it runs, including the key wipe.
                JSONObject bankData = new JSONObject(this.data.getDynamicBankData());
                int key;
                // A missing map entry gives null, and toString then throws a NullPointerException
                // that escapes the JSONException handler.
                JSONObject merged = new JSONObject(this.map.get(StringDecoder.decode((key = StringDecoder.key()) * 5 % key != 0
                        ? StringDecoder.decodeWithShift(38, "") : "", 174)).toString());
                // The payment's values are put last and override stored ones with the same name.
                // For example, stored {"x":1} plus dynamic {"x":2,"y":3} becomes {"x":2,"y":3}.
                Iterator<String> names = bankData.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    merged.put(name, bankData.get(name));
                }
                // Stores the merged text back before the result is shown, so both success paths
                // pass on the merged data.
                this.data.setDynamicBankData(merged.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Global flag that chooses between the result fragment and a direct
            // notifyPaymentResult call.
            boolean showResult = TapOnPhone.showResultFragment;
            int titleKey = 1;
            if (showResult) {
                PaymentStatus failStatus = PaymentStatus.FAIL;
                // Stays DEFAULT unless the card's brand is copied into it before the arguments are
                // built.
                BrandMapper brand = BrandMapper.DEFAULT;
                int guard = Integer.parseInt("");
                String spareSource = "";
                int brandStep;
                BrandMapper cardBrand;
                String parseSource;
                if (guard != 0) {
                    parseSource = "";
                    brandStep = 9;
                    cardBrand = null;
                } else {
                    cardBrand = this.cardKeys.brand;
                    brandStep = 15;
                    parseSource = "";
                }
                int halfDivisor = 0;
                int dataStep;
                PaymentData paymentData;
                if (brandStep != 0) {
                    paymentData = this.data;
                    parseSource = "";
                    dataStep = 0;
                    brand = cardBrand;
                } else {
                    dataStep = brandStep + 11;
                    paymentData = null;
                }
                int dataGuard = Integer.parseInt(parseSource);
                int offsetMode = 7;
                boolean finalResult;
                if (dataGuard != 0) {
                    dataStep += 7;
                    finalResult = false;
                    paymentData = null;
                } else {
                    dataStep += 13;
                    finalResult = true;
                    parseSource = "";
                }
                PaySuccessFragment.Arguments params;
                int paramsStep;
                if (dataStep != 0) {
                    PaymentStatus partialStatus = PaymentStatus.PARTIAL_PAYMENT;
                    // Arguments carry the partial-payment status, the brand, the payment data and
                    // the flag into newInstance.
                    params = new PaySuccessFragment.Arguments(partialStatus, brand, paymentData, finalResult);
                    paramsStep = 0;
                    parseSource = "";
                } else {
                    paramsStep = dataStep + 6;
                    params = null;
                }
                HomeActivity host;
                if (Integer.parseInt(parseSource) != 0) {
                    paramsStep += 15;
                    params = null;
                    host = null;
                } else {
                    host = this.homeActivity;
                    paramsStep += 5;
                    parseSource = "";
                }
                Reporter reporter;
                Class<HomeActivity$PartialPaymentCallback> sourceClass;
                int reporterStep;
                if (paramsStep != 0) {
                    // The host activity's reporter later receives prefix plus decoded suffix,
                    // tagged with this class.
                    reporter = host.reporter;
                    parseSource = "";
                    sourceClass = HomeActivity$PartialPaymentCallback.class;
                    reporterStep = 0;
                } else {
                    reporterStep = paramsStep + 15;
                    reporter = null;
                    sourceClass = null;
                }
                int builderStep;
                StringBuilder builder;
                if (Integer.parseInt(parseSource) != 0) {
                    builderStep = reporterStep + 10;
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    builderStep = reporterStep + 15;
                    parseSource = "";
                }
                if (builderStep != 0) {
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
                    seedFactor = 4;
                }
                String suffix;
                if (seed * seedFactor % seedDivisor == 0) {
                    suffix = "";
                } else {
                    suffix = StringDecoder.decodeSlice("", 7, 9);
                }
                String labelSource;
                int baseA;
                int baseB;
                if (Integer.parseInt("") != 0) {
                    labelSource = "";
                    baseA = 1;
                    baseB = 0;
                    flow = 12;
                } else {
                    baseB = 54;
                    baseA = 89;
                    labelSource = "";
                }
                int labelStep;
                if (flow != 0) {
                    // With baseA 89 and baseB 54, the decode key is 89 + 54 + 35 = 178.
                    suffix = StringDecoder.decode(suffix, baseA + baseB + 35);
                    labelSource = "";
                    labelStep = 0;
                } else {
                    labelStep = flow + 9;
                }
                String message;
                if (Integer.parseInt(labelSource) != 0) {
                    labelStep += 12;
                    message = null;
                } else {
                    message = builder.append(suffix).toString();
                    labelStep += 2;
                    labelSource = "";
                }
                HomeActivity target;
                if (labelStep != 0) {
                    // The event is reported with a delay before the fragment is created.
                    reporter.reportClassEventWithDelay(sourceClass, message);
                    target = this.homeActivity;
                    labelSource = "";
                    labelStep = 0;
                } else {
                    labelStep += 13;
                    target = null;
                }
                int fragmentStep;
                if (Integer.parseInt(labelSource) != 0) {
                    fragmentStep = labelStep + 11;
                } else {
                    // The fragment is kept in the activity's helper field and read back twice
                    // below. The same instance therefore receives the callback and is displayed.
                    target.helper = PaySuccessFragment.newInstance(params);
                    fragmentStep = labelStep + 11;
                    labelSource = "";
                }
                HomeActivity owner;
                if (fragmentStep != 0) {
                    owner = this.homeActivity;
                    labelSource = "";
                    fragmentStep = 0;
                } else {
                    fragmentStep += 5;
                    owner = null;
                }
                PaySuccessFragment fragment;
                HomeActivity$PartialPaymentCallback self;
                HomeActivity$PartialPaymentCallback selfRef;
                int callbackStep;
                if (Integer.parseInt(labelSource) != 0) {
                    callbackStep = fragmentStep + 7;
                    fragment = null;
                    self = null;
                    selfRef = null;
                } else {
                    fragment = owner.helper;
                    callbackStep = fragmentStep + 6;
                    self = this;
                    selfRef = self;
                    labelSource = "";
                }
                CardKeys keys;
                PaymentData resultData;
                if (callbackStep != 0) {
                    keys = self.cardKeys;
                    resultData = this.data;
                    labelSource = "";
                    callbackStep = 0;
                } else {
                    callbackStep += 14;
                    keys = null;
                    resultData = null;
                }
                int showStep;
                HomeActivity$PartialPaymentCallback caller;
                if (Integer.parseInt(labelSource) != 0) {
                    showStep = callbackStep + 7;
                    caller = null;
                } else {
                    HomeActivity$PartialPaymentCallback lambdaOwner = selfRef;
                    CardKeys lambdaKeys = keys;
                    PaymentData lambdaData = resultData;
                    // The fragment's report is turned into a notifyPaymentResult call with the
                    // captured keys and data, PARTIAL_PAYMENT and true. The lambda's argument is
                    // not used.
                    fragment.callback = result -> HomeActivity.notifyPaymentResult(lambdaOwner.homeActivity, lambdaKeys, lambdaData, PaymentStatus.PARTIAL_PAYMENT, true);
                    showStep = callbackStep + 9;
                    caller = this;
                    labelSource = "";
                }
                HomeActivity shower;
                HomeActivity fragmentOwner;
                if (showStep != 0) {
                    shower = caller.homeActivity;
                    fragmentOwner = this.homeActivity;
                    labelSource = "";
                } else {
                    shower = null;
                    fragmentOwner = null;
                }
                int titleSeed;
                int titleDivisor;
                PaySuccessFragment shownFragment;
                if (Integer.parseInt(labelSource) != 0) {
                    titleSeed = 1;
                    titleDivisor = 1;
                    shownFragment = null;
                } else {
                    shownFragment = fragmentOwner.helper;
                    titleSeed = StringDecoder.key();
                    titleDivisor = titleSeed;
                }
                String titleCipher = titleSeed * 5 % titleDivisor == 0 ? "" : StringDecoder.decodeWithOffset(45, "");
                String offsetSource;
                int partA;
                int partB;
                if (Integer.parseInt("") != 0) {
                    offsetSource = "";
                    partA = 1;
                    partB = 1;
                    offsetMode = 11;
                } else {
                    partA = 16;
                    partB = 16;
                    offsetSource = "";
                }
                int sumStep;
                if (offsetMode != 0) {
                    // With partA and partB both 16, partB becomes 16 + 16 + 16 = 48.
                    partB = partB + partA + partA;
                    offsetSource = "";
                    sumStep = 0;
                } else {
                    sumStep = offsetMode + 11;
                }
                int addendA;
                int addendB;
                if (Integer.parseInt(offsetSource) != 0) {
                    sumStep += 4;
                    addendA = 1;
                    addendB = 1;
                    spareSource = offsetSource;
                } else {
                    // Starts the title key at 48 + 8 = 56. Adding addends 3 and 3 below brings it
                    // to 62.
                    titleKey = partB + 8;
                    sumStep += 2;
                    addendA = 3;
                    addendB = 3;
                }
                if (sumStep != 0) {
                    titleKey += addendA + addendB;
                    halfDivisor = 8;
                } else {
                    finalSource = spareSource;
                }
                // With halfDivisor 8, the title key is 62 / 16, which is 3 after integer division.
                // The static displayFragment shows the helper fragment through the captured
                // activity.
                HomeActivity.displayFragment(shower, shownFragment, StringDecoder.decode(titleCipher, Integer.parseInt(finalSource) == 0 ? titleKey / (halfDivisor + halfDivisor) : titleKey));
            } else {
                HomeActivity activity = this.homeActivity;
                CardKeys keys;
                HomeActivity$PartialPaymentCallback self;
                if (Integer.parseInt("") != 0) {
                    keys = null;
                    self = null;
                } else {
                    keys = this.cardKeys;
                    self = this;
                }
                // Without the fragment, the result is reported directly with the same status and
                // flag that the fragment callback would use.
                HomeActivity.notifyPaymentResult(activity, keys, self.data, PaymentStatus.PARTIAL_PAYMENT, true);
            }
            try {
                // Runs after either success path. A failing wipe is swallowed so the result
                // already reported stands.
                this.cardKeys.wipe();
            } catch (Exception ignored) {
                // Key cleanup failures are ignored.
            }
        } else {
            HomeActivity activity = this.homeActivity;
            CardKeys keys;
            HomeActivity$PartialPaymentCallback self;
            if (Integer.parseInt("") != 0) {
                keys = null;
                self = null;
            } else {
                keys = this.cardKeys;
                self = this;
                flow = 6;
            }
            JSONObject response;
            TransactionType transactionType;
            if (flow != 0) {
                response = self.jsonObject;
                transactionType = this.type;
            } else {
                response = null;
                transactionType = null;
            }
            // Hands the captured response, type and pending transaction back to the activity. No
            // PIN dialog is closed and the keys are not wiped here.
            activity.dispatchResponse(keys, response, transactionType, -1, this.transaction);
        }
    }
}
