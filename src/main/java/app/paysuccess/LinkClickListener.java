/*
 * Does the same job as ButtonClickListener, but for the case where go_back is not an exact Button
 * and is handled as a TextView. A tap ends the task, logs an error, and reports the stored tag
 * plus a suffix through the fragment's Reporter. It then notifies TapOnPhone with
 * PaymentStatus.FAIL. It reads paymentData, annulled, resultCode and logger from the fragment at
 * click time, so they must have been set in onCreate.
 */
package app.paysuccess;

import android.util.Log;
import android.view.View;

import com.zaldefen.taponphone.Enums.NotifyPaymentResultStatus;
import com.zaldefen.taponphone.Enums.PaymentStatus;
import com.zaldefen.taponphone.TapOnPhone;

import app.util.StringDecoder;

/**
 * Listener for a click on the back link of the payment error screen: closes the task,
 * logs the event and reports the failed payment.
 */
public class LinkClickListener implements View.OnClickListener {
    /**
     * Prefix for the report text; onCreateView builds the same value for both listener kinds.
     */
    public final String tag;
    public final PayErrorFragment fragment;

    public LinkClickListener(PayErrorFragment paymentErrorFragment, String str) {
        this.fragment = paymentErrorFragment;
        this.tag = str;
    }

    @Override
    public void onClick(View v) {
        // The task is closed first, and the reporting below runs afterwards on the same click.
        this.fragment.getActivity().finishAndRemoveTask();
        int base = StringDecoder.base();
        String logTag = StringDecoder.decodeRange(base * 5 % base != 0 ? StringDecoder.unshiftRange("", 117, 123) : "", 3, 45);
        base = StringDecoder.base();
        String logMessage = StringDecoder.decodeRange(base * 4 % base != 0 ? StringDecoder.decodeRange("", 14, 100) : "", 1, 6);
        Log.e(logTag, logMessage);
        StringBuilder builder = new StringBuilder().append(this.tag);
        base = StringDecoder.base();
        builder.append(StringDecoder.decodeRange(base * 2 % base == 0 ? "" : StringDecoder.unshiftKeyedRange(1, 45, ""), 308, 49));
        this.fragment.logger.report(getClass(), builder.toString());
        // Same arguments as in ButtonClickListener. The inverse of annulled says whether this was
        // a sale, and the (short) cast wraps any resultCode outside the short range.
        TapOnPhone.getInstance().notifyPaymentResult(PaymentStatus.FAIL, this.fragment.paymentData, !this.fragment.annulled, (short) this.fragment.resultCode, NotifyPaymentResultStatus.SUCCESS);
    }
}
