/*
 * Shows the screen that confirms a finished purchase, with buttons for sharing, buying more, the
 * wallet, the event and search. setupPage reads the navigation arguments into fields.
 * setupActions, which reads mWillGo and mEventName, must therefore run after it; it wires the
 * buttons and raises the stored purchase count. The "will go" button starts a JoinPrinotroListTask
 * that reports back through a static DetachableResultReceiver. The fragment registers itself with
 * that receiver in onResume and unregisters in onPause, and onReceiveResult updates mWillGo and
 * the button from the task's result.
 */
package com.prinotro.shop.confirmation;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.shared.empty.SimpleFragment;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.util.JoinPrinotroListTask;
import com.prinotro.base.util.Utils;
import com.prinotro.base.util.antifraud.SiftScienceManager;
import com.prinotro.shop.R;

import java.util.Locale;

public class ConfirmationFragment extends SimpleFragment implements DetachableResultReceiver.Receiver {

    /**
     * Created in setupPage; the button listeners and getInfo rely on it being set.
     */
    private ConfirmationRouter router;

    private String mEventName;

    private String mEventLink;

    private int mTotalQuantity;

    private String mEventCode;

    /**
     * Holds the current "will go" state. The button icon and label are derived from it, and
     * participate asks for its opposite.
     */
    private boolean mWillGo;

    private Button mParticipateButton;

    /**
     * Static, so one receiver is shared across fragment instances. A task started by one instance
     * reports to whichever instance registered itself most recently.
     */
    private static DetachableResultReceiver mReceiver = new DetachableResultReceiver(new Handler());;

    /**
     * Remembered so that participate can skip starting a new task while the previous one is still
     * running.
     */
    private JoinPrinotroListTask mPrinotroListTask;

    @Override
    public int getLayout() {
        return R.layout.fragment_confirmation;
    }

    @Override
    public void setupPage(View view) {
        router = new ConfirmationRouter(this);
        getInfo();
    }

    @Override
    public void setupActions(View view) {
        mParticipateButton = (Button) view.findViewById(R.id.participate_button);

        // Picks the icon from mWillGo. onReceiveResult repeats the same choice, so the two places
        // must stay in step.
        mParticipateButton.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(
                        mWillGo
                                ? R.drawable.ic_iwillgo
                                : R.drawable.ic_willigo),
                null,
                null,
                null);

        mParticipateButton.setText(getString(mWillGo ? R.string.undo_will_go : R.string.will_go));

        mParticipateButton.setOnClickListener(v -> participate());

        TextView textView = (TextView) view.findViewById(R.id.confirmation_text);
        // The localized format string receives the event name as its argument.
        textView.setText(String.format(getString(R.string.you_can_go_to_event), mEventName));

        Button shareButton = (Button) view.findViewById(R.id.share_button);
        shareButton.setOnClickListener(v -> Utils.showShareEventChooser(getContext(), mEventName, mEventLink));

        Button buyMoreButton = (Button) view.findViewById(R.id.buy_more_button);
        buyMoreButton.setOnClickListener(v -> router.showTicketList());

        Button showTicketsButton = (Button) view.findViewById(R.id.show_tickets_button);
        showTicketsButton.setOnClickListener(v -> router.showWallet());

        Button showEventButton = (Button) view.findViewById(R.id.show_event_button);
        showEventButton.setOnClickListener(v -> router.showEventDetails());

        Button searchEventsButton = (Button) view.findViewById(R.id.search_events_button);
        searchEventsButton.setText(getResources().getString(com.prinotro.base.R.string.search_events).toUpperCase(Locale.getDefault()));
        searchEventsButton.setOnClickListener(v -> router.showEventList());

        // Runs on every call to setupActions, so each run adds one to the stored count.
        updateCount();
    }

    private void getInfo() {
        ConfirmationFragmentArgs args = router.getArgs();

        mWillGo = args.getRSVP();
        mEventName = args.getEventName();
        mEventCode = args.getEventCode();
        mEventLink = args.getEventLink();
        mTotalQuantity = args.getTotalQuantity();
    }

    private void updateCount() {
        // Read, add one, write back: a stored count of 3 becomes 4. It also sets the flag that
        // asks for the rating dialog.
        int count = preferences.getPurchaseCount();
        count = count + 1;
        preferences.setPurchaseCount(count);
        preferences.setShowRatingDialog(true);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Result codes handled: 1 = started, 3 = finished, 2 = failed. Only results whose "action"
        // is "JOIN_PRINOTRO_LIST_ACTION" change the screen.
        switch (resultCode) {
            case ConstantsKt.STATUS_RUNNING:
                // Task started: nothing to show
                resultData.getString("action").equals(ConstantsKt.JOIN_PRINOTRO_LIST_ACTION);
                break;
            case ConstantsKt.STATUS_FINISHED:
                String action = resultData.getString("action");
                // Only results from the join-list action touch the button; other actions are
                // ignored.
                if (action.equals(ConstantsKt.JOIN_PRINOTRO_LIST_ACTION)) {
                    boolean responseData = resultData.getBoolean("responseData");
                    // The task was started with !mWillGo, so on success flipping the field brings
                    // it to the state that was requested.
                    if (responseData) {
                        mWillGo = !mWillGo;

                        mParticipateButton.setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(
                                        mWillGo
                                                ? R.drawable.ic_iwillgo
                                                : R.drawable.ic_willigo),
                                null,
                                null,
                                null);

                        mParticipateButton.setText(getString(
                                mWillGo ? R.string.undo_will_go : R.string.will_go));
                    } else {
                        // On a false response, mWillGo and the button stay unchanged and only a
                        // short error message appears.
                        Toast.makeText(
                                requireContext().getApplicationContext(),
                                getString(R.string.prinotro_list_error),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            case ConstantsKt.STATUS_ERROR:
                // A failed join-list request shows the connection-problem message and leaves the
                // state unchanged.
                if (resultData.getString("action").equals(ConstantsKt.JOIN_PRINOTRO_LIST_ACTION)) {
                    Toast.makeText(
                            requireContext().getApplicationContext(),
                            getString(com.prinotro.base.R.string.connection_problem),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches this fragment so that results from a running task reach onReceiveResult while
        // the screen is visible.
        if (mReceiver != null) mReceiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SiftScienceManager.saveInfo();
        // Unregistering means the receiver holds no reference to this fragment while it is paused.
        if (mReceiver != null) mReceiver.setReceiver(null);
    }

    public void participate() {
        String token = preferences.getToken();
        // A new task starts only when none exists or the last one is no longer RUNNING, so taps
        // made during a request are ignored.
        if (mPrinotroListTask == null || mPrinotroListTask.getStatus() != AsyncTask.Status.RUNNING) {
            // With a null or empty token, nothing is started and the user gets no feedback.
            if (token != null && !token.equals("")) {
                mPrinotroListTask = new JoinPrinotroListTask(
                        mReceiver,
                        requireContext().getApplicationContext(),
                        mEventCode,
                        token,
                        !mWillGo);

                mPrinotroListTask.execute();
            }
        }
    }
}
