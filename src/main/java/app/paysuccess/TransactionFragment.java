/*
 * Runs the screen where a customer taps a card to pay. It shows the amount, a looping animation
 * and a 60-second countdown, and it moves the status text from prompt to reading to card-read.
 * newInstance copies the transaction data in before the fragment is attached. onResume creates a
 * beep player and a broadcast receiver, and onPause releases both, so each resume must be matched
 * by a pause. updateReadState and the countdown share the completed flag, which decides whether a
 * timeout calls the host's integrity check.
 */
package app.paysuccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import app.counter.Transaction2;
import app.security.network.NetworkListener;
import app.security.network.NetworkWatcher;
import a.a.a.e.ui.ContactlessActivity;
import app.tap.sdk.util.StringDecoder;

import com.zaldefen.taponphone.Activities.HomeActivity;
import com.zaldefen.taponphone.Enums.StringId;
import com.zaldefen.taponphone.Enums.TransactionType;
import com.zaldefen.taponphone.Interfaces.StringProvider;
import com.zaldefen.taponphone.R;
import com.zaldefen.taponphone.TapOnPhone;

import java.util.HashMap;

public class TransactionFragment extends Fragment  {

    public TextView amountText;

    public String amount;

    public VideoView animationView;

    /**
     * Counts countdown callbacks, both ticks and the finish. The remaining-seconds label is
     * derived from it as 60 minus this count.
     */
    public int tickCount = 0;
    public CountDownTimer timer;
    public TextView statusText;
    public BroadcastReceiver receiver;
    public HomeActivity homeActivity;
    public boolean completed = false;
    public Transaction2 transaction;
    public String currency;
    public TextView remainingTimeText;
    public MediaPlayer mediaPlayer;
    public boolean firstResume = true;
    public ImageView closeButton;
    /**
     * Set from outside through setCardDetected before the view is built. onCreateView reads it to
     * choose its initial state, and onResume clears it after one use.
     */
    public boolean cardDetected = false;
    public NfcAdapter nfcAdapter;
    public NetworkWatcher networkWatcher = new NetworkWatcher();

    /**
     * The amount string, the currency text from formatSequence and the transaction itself are
     * stored on the instance, not in arguments. They exist only on a fragment created through this
     * factory.
     */
    public static TransactionFragment newInstance(Transaction2 t) {
        TransactionFragment transactionFragment = new TransactionFragment();
        transactionFragment.firstResume = true;
        transactionFragment.amount = t.amount;
        transactionFragment.currency = t.formatSequence();
        transactionFragment.transaction = t;
        return transactionFragment;
    }

    public void setCardDetected(boolean cd) {
        cardDetected = cd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a HomeActivity, or this cast throws. onPause and onResume also cast the
        // same host to ContactlessActivity, so it has to be usable as both.
        homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // remainingTimeText is still null only the first time a view is built for this instance.
        // When the view is built again, the field is already set, and the branch near the end puts
        // the screen into the card-read state.
        boolean needsSetup = remainingTimeText == null;
        View view = inflater.inflate(R.layout.tap_on_phone_layout, container, false);
        remainingTimeText = view.findViewById(R.id.remainingTimeText);
        remainingTimeText.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.RemainingTimeText));
        closeButton = view.findViewById(R.id.close);
        closeButton.setVisibility(View.VISIBLE);
        // Tapping close asks the host to reset the reader with true. updateReadState removes this
        // listener once a card is read.
        closeButton.setOnClickListener(view1 -> homeActivity.resetReaderState(true));

        amountText = view.findViewById(R.id.details_amount);
        animationView = view.findViewById(R.id.mobile_tapop);
        StringBuilder sb = new StringBuilder();
        int check = StringDecoder.checkBase();
        // The video URI is built from a decoded prefix, the app's package name and the raw
        // resource id of the animation.
        sb.append(StringDecoder.decode(168, 91, check * 5 % check == 0 ? "" : StringDecoder.decrypt(105, ""))).append(getActivity().getPackageName()).append("").append(R.raw.prinotro_animation);
        Uri videoUri = Uri.parse(sb.toString());
        animationView.setVideoURI(videoUri);
        animationView.setZOrderOnTop(true);
        // The animation loops for as long as the screen is shown. The error and info listeners
        // return false, which leaves the default VideoView handling in place.
        animationView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        animationView.setOnErrorListener((mp, what, extra) -> false);
        animationView.setOnInfoListener((mp, what, extra) -> false);
        animationView.start();

        String detailsAmount = "";
        // The details amount is taken from the host's extras map only when the extras exist and
        // hold the decoded key. Otherwise the label stays empty.
        HashMap<String,String> extras = homeActivity.extras;
        if (extras != null) {
            check = StringDecoder.checkBase();
            if (extras.containsKey(StringDecoder.decode(1, 38, check * 4 % check == 0 ? "" : StringDecoder.decrypt(62, 54, "")))) {
                check = StringDecoder.checkBase();
                detailsAmount = extras.get(StringDecoder.decode(148, 17, check * 5 % check != 0 ? StringDecoder.decode("", 107) : ""));
            }
        }

        view.findViewById(R.id.brandLogoAmex).setVisibility(View.INVISIBLE);

        amountText.setText(detailsAmount);

        // The countdown runs 60000 ms with a 1000 ms interval. It is started only when no card has
        // been detected yet.
        timer = new TimeoutTimer(this, 60000, 1000);

        statusText = view.findViewById(R.id.transaction_status);
        // If a card was already detected, the screen shows card-read, the countdown label is
        // blanked and the timer is never started.
        if (cardDetected) {
            homeActivity.setTextOnUiThread(statusText, TapOnPhone.getInstance().getStringProvider().getString(StringId.CardRead));
            homeActivity.setTextOnUiThread(remainingTimeText, "");
        } else {
            statusText.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.ApproachCard));
            timer.start();
        }
        // Devices without NFC get only a short toast. The rest of the setup still runs.
        nfcAdapter = NfcAdapter.getDefaultAdapter(getContext());
        if (nfcAdapter == null) {
            check = StringDecoder.checkBase();
            Toast.makeText(getContext(), StringDecoder.decode(252, 42, check * 3 % check != 0 ? StringDecoder.decrypt(12, "") : ""), Toast.LENGTH_SHORT).show();
        }
        TextView amountTextView = view.findViewById(R.id.transaction_amount);

        StringProvider sp = TapOnPhone.getInstance().getStringProvider();
        String text = sp.getAmount(amount);
        // The global amountFormatFlag decides whether the currency text goes before or after the
        // formatted amount.
        text = TapOnPhone.amountFormatFlag ? StringDecoder.prefixCurrency(text, currency) : StringDecoder.suffixCurrency(text, currency);

        String totalValue = TapOnPhone.getInstance().getStringProvider().getString(StringId.TotalValue);
        check = StringDecoder.checkBase();
        // A decoded placeholder in the localized total-value template is replaced with the
        // formatted amount and currency.
        amountTextView.setText(totalValue.replace(StringDecoder.decode(4, 68, check * 4 % check == 0 ? "" : StringDecoder.decode("", 83, 126)), text));
        view.findViewById(R.id.brandLogoAmex).setVisibility(View.GONE);
        // On a rebuilt view the transaction is treated as finished. The screen is marked
        // completed, the timer just created is cancelled and the close button is disabled and
        // hidden.
        if (!needsSetup) {
            completed = true;
            homeActivity.setTextOnUiThread(remainingTimeText, "");
            setStatusText(TapOnPhone.getInstance().getStringProvider().getString(StringId.CardRead));
            timer.cancel();
            closeButton.setOnClickListener(null);
            closeButton.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onPause() {
        // The card reader is disconnected before anything else is released.
        super.onPause();
        ((ContactlessActivity) getActivity()).paymentProcessor.disconnectReader();

        IntentFilter intentFilter = new IntentFilter();
        int check = StringDecoder.pauseCheckBase();
        intentFilter.addAction(StringDecoder.decrypt(check * 4 % check == 0 ? "" : StringDecoder.decrypt("", 50), 100));
        // Unregisters the receiver registered in onResume. This relies on onResume having run
        // first, so that receiver is set.
        getActivity().unregisterReceiver(receiver);
        // Stops and releases the player created in onResume. The player cannot be used again until
        // the next onResume creates a new one.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new beep player and a new receiver are created on every resume, and onPause releases
        // them.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.beep_new);
        receiver = new ReaderStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        int check = StringDecoder.checkBase();
        intentFilter.addAction(StringDecoder.decode(262, 82, check * 3 % check == 0 ? "" : StringDecoder.decrypt(45, 106, "")));
        getActivity().registerReceiver(receiver, intentFilter);

        // A detected card is handled only once. The flag is cleared and the method returns before
        // the reader is started again.
        if (cardDetected) {
            cardDetected = false;
            firstResume = false;
            return;
        }

        // On any resume after the first one, the host's integrity check runs instead of a new card
        // read.
        if (!firstResume) {
            check = StringDecoder.checkBase();
            StringDecoder.decode(1, 89, check * 4 % check != 0 ? StringDecoder.decrypt(49, "") : "");
            check = StringDecoder.checkBase();
            StringDecoder.decode(92, 115, check * 3 % check == 0 ? "" : StringDecoder.decrypt(126, ""));
            homeActivity.runIntegrityCheck();
        } else {
            try {
                // Both parts of the amount around the decimal point must be numeric
                Long.parseLong(amount.substring(amount.indexOf(46) + 1));
                // Char code 46 is '.'. For "12.50" the code parses "50" and then "12". If there is
                // no '.', indexOf gives -1 and substring(0, -1) throws, which sends control to the
                // catch block.
                Long.parseLong(amount.substring(0, amount.indexOf(46)));

                ((ContactlessActivity) getActivity()).stopReader();
                TransactionType type = transaction.transactionType;

                ((ContactlessActivity) getActivity()).runIntegrityCheck(currency);
                setStatusText(TapOnPhone.getInstance().getStringProvider().getString(StringId.ReadingCard));
            } catch (Exception e) {
                check = StringDecoder.checkBase();
                StringDecoder.decode(122, 109, check * 4 % check != 0 ? StringDecoder.decrypt("", 71) : "");
                check = StringDecoder.checkBase();
                String messagePrefix = StringDecoder.decode(4, 124, check * 3 % check != 0 ? StringDecoder.decrypt("", 50) : "");
                new StringBuilder().append(messagePrefix).append(e.getMessage()).toString();
                try {
                    StringBuilder sb11 = new StringBuilder();
                    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
                    for (int i = 0; i < stackTraceElements.length; i++) {
                        sb11.append(stackTraceElements[i].toString()).append("\n");
                    }
                    check = StringDecoder.checkBase();
                    StringDecoder.decode(244, 36, check * 3 % check != 0 ? StringDecoder.decrypt("", 31, 108) : "");

                    String stack = sb11.toString();
                    check = StringDecoder.checkBase();
                    String stackPrefix = StringDecoder.decode(6, 28, check * 4 % check != 0 ? StringDecoder.decode("", 49, 2) : "");

                    new StringBuilder().append(stackPrefix).append(stack).toString();

                } catch (Exception ignored) {
                }
                // Any failure in the first-resume path, including an amount that does not parse,
                // falls back to the host's integrity check.
                homeActivity.runIntegrityCheck();
            }
        }
        // The flag is cleared at the end of both non-returning paths, so only the first full
        // resume starts a card read.
        firstResume = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (timer != null) {
                // Cancelling here stops ticks from writing to the views after the fragment is
                // stopped.
                timer.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each broadcast for the registered action registers the shared NetworkWatcher again, with an
     * empty listener.
     */
    public class ReaderStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            networkWatcher.register(context, new NetworkListener() {

            });
        }
    }

    /**
     * true means the card was read, and false means reading is still in progress.
     */
    public void updateReadState(boolean b) {
        int check = StringDecoder.readStateCheckBase();
        StringDecoder.decode(84, check * 3 % check == 0 ? "" : StringDecoder.decrypt("", 41, 125));

        check = StringDecoder.readStateCheckBase();
        String statePrefix = StringDecoder.decode(176, check * 5 % check != 0 ? StringDecoder.decode(122, "") : "");
        new StringBuilder().append(statePrefix).append(b).toString();

        // The card-read path stops the countdown, disables and hides close, plays the beep and
        // sets completed. The completed flag keeps a later onFinish from calling the integrity
        // check.
        if (b) {
            timer.cancel();
            closeButton.setOnClickListener(null);
            closeButton.setVisibility(View.INVISIBLE);
            // This replaces the player from onResume with a new one just for this beep.
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.beep_new);
            mediaPlayer.start();
            completed = true;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeActivity.setTextOnUiThread(statusText, TapOnPhone.getInstance().getStringProvider().getString(StringId.CardRead));
                        homeActivity.setTextOnUiThread(remainingTimeText, "");
                    }
                });
            }
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText(TapOnPhone.getInstance().getStringProvider().getString(StringId.ReadingCard));
                    }
                });
            }
            // Both parts of the amount around the decimal point must be numeric
            Long.parseLong(amount.substring(amount.indexOf(46) + 1));
            Long.parseLong(amount.substring(0, amount.indexOf(46)));
            ContactlessActivity activity = (ContactlessActivity) getActivity();
            TransactionType type = transaction.transactionType;
            activity.runIntegrityCheck(currency);

            check = StringDecoder.readStateCheckBase();
            StringDecoder.decode(2, check * 4 % check != 0 ? StringDecoder.decrypt("", 30, 85) : "");
            check = StringDecoder.readStateCheckBase();
            StringDecoder.decode(2, check * 5 % check != 0 ? StringDecoder.decode(55, 125, "") : "");
            setStatusText(TapOnPhone.getInstance().getStringProvider().getString(StringId.ReadingCard));
        }
    }

    public class TimeoutTimer extends CountDownTimer {
        /**
         * Kept as an explicit reference to the fragment, whose views and flags the callbacks
         * update.
         */
        final TransactionFragment owner;

        public TimeoutTimer(TransactionFragment owner, long time, long tick) {
            super(time, tick);
            this.owner = owner;
        }

        @Override
        public void onFinish() {
            // Increments the shared counter for the last time, then shows the time-expired text.
            tickCount++;
            owner.remainingTimeText.setText(
                    TapOnPhone.getInstance().getStringProvider().getString(
                            StringId.TimeExpired
                    )
            );
            // Only a timeout that comes before any card read leads to the host's integrity check.
            if (!owner.completed) {
                owner.homeActivity.runIntegrityCheck();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The counter rises before the label is formatted. On the first tick it becomes 1, so
            // the label shows 59, and it counts down from there.
            tickCount++;
            String remaining = TapOnPhone.getInstance().getStringProvider().getString(
                    StringId.RemainingTimeAmount);
            int check = StringDecoder.timerCheckBase();
            owner.remainingTimeText.setText(
                    remaining
                            .replaceAll(
                                    StringDecoder.decrypt(23 + 27 + 27 + 23, check * 4 % check == 0 ? "" : StringDecoder.decode("", 120, 47)),
                                    new StringBuilder().append("").append(60 - tickCount).toString()
                            )
            );
        }
    }

    public void setStatusText(String text) {
        // Posted to the UI thread, so callers on a reader or broadcast thread can use it. It needs
        // homeActivity to be set, which happens in onCreate.
        homeActivity.runOnUiThread(() -> statusText.setText(text));
    }

}
