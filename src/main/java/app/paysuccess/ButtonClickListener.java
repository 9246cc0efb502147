/*
 * Runs when the go_back view of PayErrorFragment is an exact Button and gets tapped. It ends the
 * task, writes an error log line, and sends the report text through the fragment's Reporter. It
 * then tells TapOnPhone that the payment failed. paymentData, annulled, resultCode and logger are
 * read from the fragment when the click happens, so onCreate must already have filled them.
 */
package app.paysuccess;

import android.util.Log;
import android.view.View;

import com.zaldefen.taponphone.Enums.NotifyPaymentResultStatus;
import com.zaldefen.taponphone.Enums.PaymentStatus;
import com.zaldefen.taponphone.TapOnPhone;

import app.util.StringDecoder;

/**
 * Handles a click on the back button of the payment error screen: closes the task,
 * logs the event and reports the failed payment.
 */
public class ButtonClickListener implements View.OnClickListener {
    /**
     * Prefix for the report text, built in onCreateView from the fragment's simple class name.
     */
    public final String tag;
    public final PayErrorFragment fragment;

    public ButtonClickListener(PayErrorFragment paymentErrorFragment, String str) {
        this.fragment = paymentErrorFragment;
        this.tag = str;
    }

    @Override
    public void onClick(View v) {
        // The task is ended before anything is reported, so the log, report and notify calls still
        // run while the activity is finishing.
        this.fragment.getActivity().finishAndRemoveTask();
        int offset = StringDecoder.offset();
        String logTag = StringDecoder.decodeKeyedRange(3, 16, offset * 2 % offset != 0 ? StringDecoder.unshift("", 30) : "");
        offset = StringDecoder.offset();
        String logMessage = StringDecoder.decodeKeyedRange(3, 36, offset * 2 % offset != 0 ? StringDecoder.unshiftKeyedRange(126, 94, "") : "");
        Log.e(logTag, logMessage);
        StringBuilder builder = new StringBuilder().append(this.tag);
        offset = StringDecoder.offset();
        this.fragment.logger.report(getClass(), builder.append(StringDecoder.decodeKeyedRange(4, 78, offset * 5 % offset != 0 ? StringDecoder.unshiftKeyed(53, "") : "")).toString());
        // The third argument is the inverse of annulled, and resultCode is narrowed to short, so
        // values outside -32768..32767 wrap.
        TapOnPhone.getInstance().notifyPaymentResult(PaymentStatus.FAIL, this.fragment.paymentData, !this.fragment.annulled, (short) this.fragment.resultCode, NotifyPaymentResultStatus.SUCCESS);
    }
}
