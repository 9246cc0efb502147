/*
 * Displays one event's details, starting either from an Event and EventSession passed in the
 * arguments or from an event code or link, and then refreshing everything from the event-details
 * service call. A successful details response fills the text views, participant list, dates and
 * description, and records the event as recent. It then starts the attributes call, whose result
 * sets the disclaimer and the buy button's state. Joining or leaving the participant list runs
 * JoinPrinotroListTask. Its result is handled in onReceiveResult, or in onResume when the task
 * finished while the receiver was detached. A successful join through the receiver leads to a
 * Facebook Open Graph post, with a login for publish permission first when needed.
 */
package com.prinotro.shop.event;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.transition.TransitionInflater;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.prinotro.base.ServiceManager;
import com.prinotro.base.helpers.DateHelperKt;
import com.prinotro.base.helpers.FormatDate;
import com.prinotro.base.model.RecentEvent;
import com.prinotro.base.model.ShopEventModel;
import com.prinotro.base.shared.empty.SimpleFragment;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.sync.PrinotroApiBuilder;
import com.prinotro.base.sync.PrinotroApiException;
import com.prinotro.base.sync.response.CustomTicket;
import com.prinotro.base.sync.response.DateTime;
import com.prinotro.base.sync.response.EventAttributesData;
import com.prinotro.base.sync.response.EventJSON;
import com.prinotro.base.sync.response.InterestedUser;
import com.prinotro.base.sync.response.Session;
import com.prinotro.base.tracking.TrackingHandler;
import com.prinotro.base.ui.Ui;
import com.prinotro.base.util.JoinPrinotroListTask;
import com.prinotro.base.util.Utils;
import com.prinotro.base.util.antifraud.SiftScienceManager;
import com.prinotro.database.events.entity.Event;
import com.prinotro.database.events.entity.EventSession;
import com.prinotro.sdk.errors.PrinotroErrors;
import com.prinotro.shop.R;
import com.prinotro.shop.helpers.EventDetailsKt;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows one event: details first, then its attributes, which decide the buy button. It also
 * handles joining or leaving the participant list through JoinPrinotroListTask. Task results come
 * back through this fragment's own receiver, and joining is followed by a Facebook post.
 */
public class EventDetailsFragment extends SimpleFragment implements DetachableResultReceiver.Receiver, ScrollViewListener {

    private  boolean showTickets;
    private  boolean showUserWillGo;
    /**
     * True when the current user's id is in mListUserIds. updatePrinotroList recomputes it, and a
     * successful join or leave flips it; the participate button always requests its opposite.
     */
    private  boolean userWillGo;
    /**
     * Parsed details response. Its date list is replaced twice in loadEventDetails, and
     * setupBuyButton and getRecentSession read it afterwards.
     */
    private  EventJSON mEventDetails;
    private  TextView mTitleTextView;
    private  TextView mPlannerTextView;
    private  TextView mAddressTextView;
    private  TextView mDateTimeTextView;
    private  TextView mDescriptionTextView;
    private  TextView mDisclaimerTitle;
    private  TextView mDisclaimerDescription;
    private  TextView mIngressListTextView;
    private  TextView mFirstToParticipateTextView;
    private  String mEventDescription;
    private  String mEventName;
    private  String mEventPoster;
    private  String mLatitude;
    private  String mLongitude;
    /**
     * Event code used as the key for the attributes call, the list task, the buy flow and the
     * poster cache key. It stays null after a non-numeric deep link until the details response
     * supplies the id.
     */
    private  String mEventCode;
    /**
     * Event link taken from a non-numeric deep link or from the response; sharing and the Facebook
     * post URL are built from it.
     */
    private  String mLink;
    private  String mVenueName;
    /**
     * Participants from the response's rsvp list, copied into the two parallel lists below.
     */
    private  ArrayList<InterestedUser> mListUsers;
    /**
     * Parallel to mListUserNames, with one entry per participant in the same order. Both are
     * created on the first successful response and cleared on later ones, then edited locally
     * after a join or leave without reloading.
     */
    private  ArrayList<String> mListUserIds;
    private  ArrayList<String> mListUserNames;
    private  ImageView mBigPosterImageView;
    private  LinearLayout mLocationContainer;
    private  LinearLayout mEventDescriptionContainer;
    private  LinearLayout mEventDisclaimerContainer;
    private  LinearLayout mDetailsLayout;
    private  LinearLayout mActionLayout;
    private  LinearLayout mListContainerLayout;
    private  Button mBuyTicketsButton;
    private  Button mParticipateButton;

    private  ShopEventModel shopEvent;

    /**
     * Latest join or leave task. It is kept so participate won't start another while one is
     * RUNNING, and so onResume can read its result after a pause.
     */
    private  JoinPrinotroListTask mPrinotroListTask;
    private  EventAttributesData mEventAttributes;

    private  int mTotalSessions;
    private  ArrayList<Session> mSessions;
    /**
     * Dated sessions followed by one pseudo-session per custom ticket; it becomes mEventDetails's
     * date list.
     */
    private  ArrayList<Session> mPossibleSessions;

    private  DetailsRouter router;


    private  boolean ticketsAvailable;

    /**
     * Receives the Facebook login result that onActivityResult forwards for the Facebook request
     * code; it is recreated each time setupPage runs.
     */
    CallbackManager callbackManager;

    private  boolean mIsDownloading = false;
    /**
     * True from participate until the task's result is handled; while set, participate button taps
     * are ignored.
     */
    private  boolean mIsPerformingListAction = false;
    private  boolean mPerformingFacebookPost = false;

    private  boolean mActionBarIsTransparent = true;
    private  ActionBar mActionBar;

    /**
     * Each instance of this fragment has its own receiver. setupPage and onResume point it at this
     * fragment, and onPause sets it to null, so JoinPrinotroListTask results reach only the
     * resumed fragment that started the task.
     */
    private  DetachableResultReceiver mReceiver = new DetachableResultReceiver(new Handler());

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Uses the platform move transition, so a view shared with the previous screen animates
        // into its place here.
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_event_details;
    }

    @Override
    public Integer getToolbarLayout() {
        return R.id.toolbar;
    }

    @Override
    public void setupPage(View view) {
        super.setupPage(view);
        router = new DetailsRouter(this);

        // Initialised before the CallbackManager is created and before participate and
        // onReceiveResult call FacebookSdk.getApplicationContext.
        FacebookSdk.sdkInitialize(getContext());

        callbackManager = CallbackManager.Factory.create();

        // Attaches this fragment to its receiver so JoinPrinotroListTask results started from here
        // reach onReceiveResult.
        mReceiver.setReceiver(this);

        showTickets = false;
        showUserWillGo = false;
        userWillGo = false;

        // Starts empty so the full-description button and the Facebook post have non-null text
        // before the details arrive.
        mEventDescription = "";

        final ObservableScrollView scrollView = view.findViewById( R.id.scrollview );
        scrollView.setScrollViewListener(this);

        mTitleTextView = view.findViewById(R.id.name);
        mPlannerTextView = view.findViewById(R.id.event_planner);
        mAddressTextView = view.findViewById(R.id.event_address);
        mDateTimeTextView = view.findViewById(R.id.event_dates);
        mDescriptionTextView = view.findViewById(R.id.event_description);
        mDisclaimerTitle = view.findViewById(R.id.event_disclaimer_title);
        mDisclaimerDescription = view.findViewById(R.id.event_disclaimer_desc);
        mIngressListTextView = view.findViewById(R.id.event_participants_description);
        mBigPosterImageView = view.findViewById(R.id.event_big_banner);
        mLocationContainer = view.findViewById(R.id.location_container);
        mEventDescriptionContainer = view.findViewById(R.id.event_description_container);
        // The description and disclaimer blocks stay hidden until updateEventDescription or
        // setEventDisclaimer finds content for them.
        mEventDescriptionContainer.setVisibility(View.GONE);
        mEventDisclaimerContainer = view.findViewById(R.id.event_disclaimer_container);
        mEventDisclaimerContainer.setVisibility(View.GONE);
        mFirstToParticipateTextView = view.findViewById(R.id.first_to_participate);
        mDetailsLayout = view.findViewById(R.id.details_layout);
        mActionLayout = view.findViewById(R.id.action_layout);
        mListContainerLayout = view.findViewById(R.id.prinotro_list_container);
        mBuyTicketsButton = view.findViewById(R.id.buy_tickets_button);
        mParticipateButton = view.findViewById(R.id.participate_button);

        // Runs last because getData writes straight into the views looked up above.
        resolveDeepLink();
    }

    @Override
    public void setupActions(View view) {
        // Opens the full participant list for whatever mEventCode holds when tapped.
        mListContainerLayout.setOnClickListener(view1 -> router.openPrinotroList(mEventCode));

        Button showFullDescriptionButton = view.findViewById(R.id.show_full_description_button);
        showFullDescriptionButton.setOnClickListener(view12 -> router.openDescription(mEventDescription));

        final Button showMapButton = view.findViewById(R.id.show_map_button);
        showMapButton.setOnClickListener(v -> showMap());


        // Stays disabled until the attributes call, its failure path or an external link decides
        // the button's state.
        mBuyTicketsButton.setEnabled(false);
        mBuyTicketsButton.setOnClickListener(view13 -> buyTickets());

        // Enabled only inside a successful details response, after userWillGo and the participant
        // list are ready.
        mParticipateButton.setEnabled(false);
        mParticipateButton.setOnClickListener(view14 -> {
            // Drops taps while a join or leave is in flight; the flag is cleared in
            // onReceiveResult or onResume.
            if(mIsPerformingListAction) {
                return;
            }

            // Requests the opposite of the current membership; participate returns at once if the
            // state would not change.
            participate(!userWillGo);
        });

        ImageButton shareButton = view.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(view15 -> Utils.showShareEventChooser(getContext(), mEventName, mLink));

        ImageButton backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(view16 -> router.goBack());
    }

    private void showMap() {
        try{
            // The coordinates appear twice, the second time as a query labelled with the venue.
            // For example, lat "-23.5", long "-46.6" and venue "Hall A" give
            // "geo:-23.5,-46.6?q=-23.5,-46.6 (Hall%20A)".
            String geoLocation = String.format(Locale.ENGLISH, "geo:%s,%s?q=%s,%s (%s)",
                    mLatitude, mLongitude, mLatitude, mLongitude, Uri.encode(mVenueName));

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(geoLocation));

            startActivity(intent);
            // Tracked only after startActivity returned without throwing.
            TrackingHandler.INSTANCE.trackMapOpened(mEventName);
        }
        catch(final ActivityNotFoundException anfe){
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setMessage(getString(com.prinotro.base.R.string.install_maps));
            alert.setPositiveButton(getString(com.prinotro.base.R.string.install), (dialog, which) -> {
                Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.apps.maps"));

                startActivity(marketIntent);
            });
            alert.setNegativeButton(getString(com.prinotro.base.R.string.cancel), null);
            alert.create().show();
        }
    }

    /**
     * Handle incoming deeplink intents.
     */
    private void resolveDeepLink() {

        // When both a cached event and a session were passed, the screen is filled from them at
        // once and then refreshed from the server.
        Event event = router.getArgs().getEvent();
        EventSession session = router.getArgs().getSession();

        if (event != null && session != null) {
            getData(event, session);
            return;
        }

        // Otherwise the argument holds either a numeric event id or an event link.
        String eventId = router.getArgs().getEventCode();

        // With nothing to load, an error alert is shown and the router leaves the screen.
        if (eventId == null) {
            showNoDataAlert();
            return;
        }

        try {
            // Numeric values are treated as ids and everything else as links. For example, "1542"
            // calls loadEventDetails("1542", null), while "summer-fest" throws
            // NumberFormatException and calls loadEventDetails(null, "summer-fest").
            Integer.parseInt(eventId);
            mEventCode = eventId;
            loadEventDetails(mEventCode, null);
        } catch (NumberFormatException exception) {
            mLink = eventId;
            loadEventDetails(null, mLink);
        }

    }

    /**
     * Fills the views from the local entities so the screen is populated before the network
     * answers; the response later overwrites the same views and fields.
     */
    private void getData(Event event, EventSession session) {
        mEventCode = event.getId();
        mEventName = event.getName();
        mEventPoster = event.getPoster();
        mVenueName = event.getPlaceName();
        mLatitude = event.getPlaceLat();
        mLongitude = event.getPlaceLong();
        String street = event.getPlaceStreet();
        String city = event.getPlaceCity();
        String state = event.getPlaceState();

        mTitleTextView.setText(mEventName);
        // The planner is not in the local entity, so it stays blank until the details response
        // sets it.
        mPlannerTextView.setText("");
        // The event_address resource takes venue, street, city and state in that order, and
        // Html.fromHtml renders any markup it contains.
        mAddressTextView.setText(Html.fromHtml(String.format(getString(R.string.event_address), mVenueName, street, city, state)));

        // The stable key matches the one used after the details response, so Picasso caches both
        // poster loads under a single key even though their URLs differ.
        Picasso.with(getContext())
                .load(mEventPoster)
                .placeholder(com.prinotro.base.R.drawable.ic_event_no_banner)
                .stableKey("event/" + mEventCode + "/poster")
                .into(mBigPosterImageView);

        String dateTime = session.getDateTime();

        if (dateTime != null) {
            String dateToShow = DateHelperKt.changeDateFormat(dateTime, FormatDate.TIMESTAMP, FormatDate.DATE);
            String timeToShow = DateHelperKt.changeDateFormat(dateTime, FormatDate.TIMESTAMP, FormatDate.TIME);

            // setFormattedDateTimeText splits the date on "/" and cuts the time at its last ":",
            // so both converted strings must contain those separators.
            setFormattedDateTimeText(dateToShow, timeToShow);
        }

        // Refreshes by id; the success callback overwrites everything set above.
        loadEventDetails(mEventCode, null);
    }

    private void showNoDataAlert() {
        showWrongAlert(getString(R.string.event_details_error));
        router.goBack();
    }

    private void loadEventDetails(String id, String link) {
        //Building String Request
        String identify = link == null ? null : "identify";
        String lookup1 = id == null ? "" : id;

        ServiceManager.INSTANCE.getAppService().getEventDetails(
                CompositeAPIURL.getAuthStringQueryMap(),
                lookup1, "title,planner,link,description,date,venue,saleEnabled,id,status,rsvp,poster,rsvpTotal,type", identify, link,
                new Callback<String>() {
                    @Override
                    public void success(String incoming, Response response) {
                        try {
                            // A conversion failure that carries an API response surfaces as
                            // PrinotroApiException and is handled by the first catch below.
                            PrinotroApiBuilder<EventData> apiBuilder = new PrinotroApiBuilder(EventData.class);
                            EventData data = apiBuilder.convert(incoming);

                            mEventDetails = data.getResponseData();

                            // The date list is replaced with a copy, or an empty list when it was
                            // null, so the loops and isEmpty check below never see null.
                            mEventDetails.setDate(getAvailableSessions(mEventDetails));

                            String plannerName = mEventDetails.getPlanner().getName();
                            String street = mEventDetails.getVenue().getStreet();
                            String city = mEventDetails.getVenue().getCity();
                            String state = mEventDetails.getVenue().getState();
                            boolean saleEnabled = mEventDetails.getSaleEnabled();

                            mEventDetails.getType();
                            ArrayList<Session> dates = mEventDetails.getDate();

                            // Takes the id from the response, so a lookup by link gains the code
                            // needed by the attributes call, the list task and the buy flow.
                            mEventCode = String.valueOf(mEventDetails.getId());
                            mEventName = mEventDetails.getTitle();
                            // Swaps each "medium" in the poster URL for "xLarge". For example,
                            // ".../medium/p.jpg" becomes ".../xLarge/p.jpg".
                            mEventPoster = mEventDetails.getPoster().replace("medium", "xLarge");
                            mLink = mEventDetails.getLink();
                            mVenueName = mEventDetails.getVenue().getName();
                            mEventDescription = mEventDetails.getDescription();
                            mListUsers = mEventDetails.getRsvp();
                            mLatitude = String.valueOf(mEventDetails.getVenue().getLatitude());
                            mLongitude = String.valueOf(mEventDetails.getVenue().getLongitude());

                            shopEvent = new ShopEventModel(mEventCode, mEventName, mLink, mEventPoster);

                            // Reuses and clears the lists on a repeated load, so a retry doesn't
                            // add duplicate participants.
                            if (mListUserIds != null && mListUserNames != null) {
                                mListUserIds.clear();
                                mListUserNames.clear();
                            }
                            else {
                                mListUserIds = new ArrayList<>();
                                mListUserNames = new ArrayList<>();
                            }

                            // If rsvp is null, iterating it throws; the generic catch below then
                            // shows the retry dialog.
                            for(InterestedUser interestedUser : mListUsers) {
                                mListUserIds.add(interestedUser.getId());
                                mListUserNames.add(interestedUser.getName());
                            }

                            mTitleTextView.setText(mEventName);
                            mPlannerTextView.setText(plannerName);
                            mAddressTextView.setText(Html.fromHtml(String.format(getString(R.string.event_address), mVenueName, street, city, state)));

                            // updatePrinotroList needs mListUserIds filled by the loop above. It
                            // sets userWillGo from membership in that list.
                            updatePrinotroList();
                            // Receives only the dated sessions; the custom-ticket pseudo-sessions
                            // added below have no date and time.
                            updateDatesInformation(dates);
                            updateEventDescription(mEventDescription);

                            mPossibleSessions = new ArrayList<>();
                            mPossibleSessions.addAll(dates);
                            String dateToOrder = "";

                            // The recent-events entry is ordered by the recent session's day and
                            // time joined with a space. A missing part becomes "", so a null time
                            // gives "day " with a trailing space.
                            if(dates.isEmpty()) {
                                dateToOrder = "";
                            } else {
                                DateTime fullDate = EventDetailsKt.getRecentSession(mEventDetails).getDateTime();
                                String time = fullDate.getTime() != null ? fullDate.getTime() : "";
                                String day = fullDate.getDate() != null ? fullDate.getDate() : "";
                                dateToOrder = day + " " + time;
                            }

                            // Joins city and state with " - ". For example, "Lyon" and "ARA" give
                            // "Lyon - ARA".
                            List<String> location = Arrays.asList(city, state);
                            String locationText = TextUtils.join(" - ", location);

                            // The event is recorded as recent in preferences on every successful
                            // load.
                            RecentEvent recentEvent = new RecentEvent(mEventCode, mEventName, mEventPoster, "", locationText, dateToOrder);
                            preferences.addEventToRecent(recentEvent);

                            ArrayList<CustomTicket> customTickets = mEventDetails.getCustomTickets();

                            // Each custom ticket becomes a Session with its slug as id, its status
                            // and name, and dateToOrder 0. Any reader of mEventDetails's date list
                            // afterwards sees them, including getBuyButtonConfig.
                            if (customTickets != null) {
                                for(CustomTicket customTicket : customTickets) {
                                    Session session = new Session();
                                    session.setStatus(customTicket.getStatus());
                                    session.setId(customTicket.getSlug());
                                    session.setName(customTicket.getName());
                                    session.setDateToOrder(0L);

                                    mPossibleSessions.add(session);
                                }
                            }

                            // Second replacement of the date list, now holding the dated sessions
                            // plus the ticket pseudo-sessions.
                            mEventDetails.setDate(mPossibleSessions);

                            mIsDownloading = false;
                            mParticipateButton.setEnabled(true);

                            Picasso.with(getContext())
                                    .load(mEventPoster)
                                    .placeholder(com.prinotro.base.R.drawable.ic_event_no_banner)
                                    .stableKey("event/" + mEventCode + "/poster")
                                    .into(mBigPosterImageView);

                            // Chains the attributes request so the buy button is decided only
                            // after mEventDetails is set, since setupBuyButton reads it.
                            loadEventAttributes(saleEnabled);

                        } catch (PrinotroApiException e) {
                            // Maps the API error code to a message; showWrongAlert then leaves the
                            // screen when the alert closes.
                            int code = e.getResponse().getCode();
                            String errorMessage = PrinotroErrors.getError(code);

                            showWrongAlert(errorMessage);
                        } catch (Exception e) {
                            // Any other failure, such as a parse error or a null field, offers a
                            // retry through showConnectionErrorDialog.
                            showConnectionErrorDialog();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showConnectionErrorDialog();
                    }
                });
    }

    /**
     * Does nothing once the activity is gone or finishing; otherwise it shows an alert whose
     * callback calls router.goBack.
     */
    private void showWrongAlert(String errorMessage) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Ui.showAlert(getContext(), getString(com.prinotro.base.R.string.something_went_wrong), errorMessage, () -> router.goBack());
    }

    /**
     * Returns a new list with the response's sessions, or an empty list when there are none.
     */
    private static ArrayList<Session> getAvailableSessions(EventJSON eventDetails) {
        ArrayList<Session> availableSessions = new ArrayList<>();
        ArrayList<Session> sessions = eventDetails.getDate();

        if (sessions == null) {
            return availableSessions;
        }

        availableSessions.addAll(sessions);

        return availableSessions;
    }

    private void loadEventAttributes(Boolean saleEnabled) {
        ServiceManager.INSTANCE.getAppService().getEventAttributes(CompositeAPIURL.getAuthStringQueryMap(),
                mEventCode, new Callback<String>() {
                    @Override
                    public void success(String incoming, Response response) {
                        try{
                            PrinotroApiBuilder<EventAttributesData> apiBuilder = new PrinotroApiBuilder(EventAttributesData.class);
                            EventAttributesData data = apiBuilder.convert(incoming);

                            mEventAttributes = data;

                            // Returns early when the data or its disclaimer is null, so the
                            // disclaimer block stays hidden.
                            setEventDisclaimer(mEventAttributes.getResponseData());

                            boolean hasEventAttributes = mEventAttributes != null && mEventAttributes.getResponseData() != null;

                            // An external event with a non-empty link enables the button with its
                            // current label; every other case uses the event-based configuration.
                            // A null external link throws here and ends in the generic catch,
                            // which still calls setupBuyButton.
                            if(hasEventAttributes && mEventAttributes.getResponseData().isExternal() && !mEventAttributes.getResponseData().getExternalLink().isEmpty()){
                                mBuyTicketsButton.setEnabled(true);
                            } else {
                                setupBuyButton();
                            }


                        } catch (PrinotroApiException e) {
                            // Even on an API error, the button is still configured from the event
                            // details before the alert, whose callback does nothing.
                            setupBuyButton();

                            int code = e.getResponse().getCode();
                            String errorMessage = PrinotroErrors.getError(code);

                            Ui.showAlert(getContext(), getString(com.prinotro.base.R.string.something_went_wrong), errorMessage, () -> {

                            });
                        } catch (Exception exception) {
                            showConnectionErrorDialog();
                            setupBuyButton();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure falls back to the event-based configuration without
                        // any message.
                        setupBuyButton();
                    }
                });
    }

    private void setEventDisclaimer(EventAttributesData.AttributesData data){
        if(data == null || data.getEventDisclaimer() == null){
            return;
        }

        String title = data.getEventDisclaimer().getTitle();
        String disclaimerDescription = data.getEventDisclaimer().getDescription();

        mDisclaimerTitle.setText(Html.fromHtml(title));
        // Each run of CR or LF characters becomes one paragraph break. For example, "a\r\n\r\nb"
        // becomes "a<br><br>b", because Html.fromHtml ignores raw newlines.
        mDisclaimerDescription.setText(Html.fromHtml(disclaimerDescription.replaceAll("(\\r|\\n|\\r\\n)+", "<br><br>")));
        mEventDisclaimerContainer.setVisibility(View.VISIBLE);
    }

    private void setupBuyButton() {
        // Returns without changes when a late callback arrives after the fragment has lost its
        // context.
        if (getContext() == null) {
            return;
        }

        // The pair holds the button label and whether the button is enabled, both derived from
        // mEventDetails.
        Pair<String, Boolean> buttonConfig = EventDetailsKt.getBuyButtonConfig(mEventDetails, getContext());

        mBuyTicketsButton.setText(buttonConfig.getFirst());
        mBuyTicketsButton.setEnabled(buttonConfig.getSecond());
    }

    /**
     * Reattaches the receiver and then handles a join or leave task that finished while the
     * receiver was detached. onReceiveResult clears mIsPerformingListAction when it handles a
     * result, so the flag is still set only if that delivery never happened.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(mReceiver != null) {
            mReceiver.setReceiver(this);
        }

        if(mPrinotroListTask == null) {
            return;
        }

        if(mPrinotroListTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }

        if(!mIsPerformingListAction) {
            return;
        }

        if(!mPrinotroListTask.getResponseData()) {
            //Handle non connection
            Toast.makeText(getContext(), getString(R.string.prinotro_list_error), Toast.LENGTH_SHORT).show();
        } else {
            // Mirrors the success branch of onReceiveResult but makes no Facebook post. A null
            // user id is stored as "", so the list entry matches what updatePrinotroList compares
            // against.
            userWillGo = !userWillGo;
            String userId = preferences.getUserId();

            if(userId == null){
                userId = "";
            }

            String name = preferences.getName();
            String lastName = preferences.getLastName();

            if(userWillGo) {
                mListUserIds.add(userId);
                mListUserNames.add(name + " " + lastName);
            } else {
                // List.remove(Object) drops the first equal entry; the name is removed by value,
                // just as it was added.
                mListUserIds.remove(userId);
                mListUserNames.remove(name + " " + lastName);
            }

            updatePrinotroList();
        }

        mIsPerformingListAction = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        SiftScienceManager.saveInfo();

        if(mReceiver != null) {
            // While paused, task results are not delivered to this fragment; onResume reads the
            // task directly instead.
            mReceiver.setReceiver(null);
        }
    }

    /**
     * Does nothing when the requested state equals the current one. With no token, it opens login
     * with request code 2; onActivityResult then calls participate(true) on success.
     */
    public void participate(boolean userWillGo) {
        if(this.userWillGo == userWillGo) {
            return;
        }

        String token = preferences.getToken();

        if(token == null || token.equals("")) {
            router.openLogin(2);
        } else {

            // Only one task runs at a time; a second request while one is RUNNING is dropped.
            if(mPrinotroListTask != null) {
                if(mPrinotroListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }
            }

            mIsPerformingListAction = true;

            // The task receives this fragment's receiver and the application context, and it
            // reports progress and results through the codes handled in onReceiveResult.
            mPrinotroListTask = new JoinPrinotroListTask(mReceiver, FacebookSdk.getApplicationContext(), mEventCode, token, userWillGo);
            mPrinotroListTask.execute();
        }
    }

    /**
     * Derives userWillGo from list membership and redraws the button and summary. A missing or
     * empty user id always counts as not going.
     */
    private void updatePrinotroList() {
        String userId = preferences.getUserId();

        if(userId != null && !userId.equals("")) {
            userWillGo = mListUserIds.contains(userId);

        } else {
            userWillGo = false;
        }

        if(userWillGo) {
            mParticipateButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.prinotro.base.R.drawable.ic_iwillgo), null, null, null);
            mParticipateButton.setText(getString(R.string.undo_will_go));
        } else {
            mParticipateButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.prinotro.base.R.drawable.ic_willigo), null, null, null);
            mParticipateButton.setText(getString(R.string.will_go));
        }

        if(mListUserIds.size() > 0) {
            mFirstToParticipateTextView.setVisibility(View.GONE);
            mListContainerLayout.setVisibility(View.VISIBLE);

            // The count selects the plural form and also fills the placeholder. For example, 5
            // participants select the quantity form for 5 and show 5.
            mIngressListTextView.setText(getResources().getQuantityString(R.plurals.prinotro_list_people, mListUserIds.size(), mListUserIds.size()));
            updatePrinotroListPictures();
        } else {
            mFirstToParticipateTextView.setVisibility(View.VISIBLE);
            mListContainerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Result codes come from the task via mReceiver, and the "action" extra tells the two task
     * types apart.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // 1: running, 3: finished, 2: error
        switch (resultCode) {
            case 1:
                String action = resultData.getString("action");

                if(action.equals("DOWNLOAD_EVENT_COMPLETE_DETAILS")) {
                    mIsDownloading = true;
                }

                if(action.equals("JOIN_PRINOTRO_LIST_ACTION")) {
                    mIsPerformingListAction = true;
                }
                break;
            case 3:
                String action2 = resultData.getString("action");

                // Only list actions are handled on finish; a successful join or leave updates the
                // local lists rather than reloading the event.
                if(action2.equals("JOIN_PRINOTRO_LIST_ACTION")) {
                    boolean success = resultData.getBoolean("responseData");

                    if(!success) {
                        //Handle non connection
                        Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.prinotro_list_error), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only a join through this path triggers the Facebook post; a leave just
                        // removes the entries.
                        userWillGo = !userWillGo;
                        String userId = preferences.getUserId();
                        String name = preferences.getName();
                        String lastName = preferences.getLastName();

                        if(userWillGo) {
                            mListUserIds.add(userId);
                            mListUserNames.add(name + " " + lastName);

                            postOnFacebook();
                        } else {
                            mListUserIds.remove(userId);
                            mListUserNames.remove(name + " " + lastName);
                        }

                        updatePrinotroList();
                    }

                    mIsPerformingListAction = false;
                }

                break;
            // An error clears both busy flags. When an event code is known, the description block
            // is hidden.
            case 2:
                mIsDownloading = false;
                mIsPerformingListAction = false;

                if(mEventCode != null) {
                    mEventDescriptionContainer.setVisibility(View.GONE);
                }

                // Only list-action errors show a toast; other errors only reset state.
                String error = resultData.getString("action");

                if(error.equals("JOIN_PRINOTRO_LIST_ACTION")) {

                    Toast.makeText(FacebookSdk.getApplicationContext(), getString(com.prinotro.base.R.string.connection_problem), Toast.LENGTH_SHORT).show();
                }
        }
    }


    /**
     * Ignores clicks while the button is disabled; otherwise it opens the embedded shop for the
     * current event code.
     */
    private void buyTickets() {
        if (!mBuyTicketsButton.isEnabled()) {
            return;
        }

        router.openEmbeddedShop(mEventCode);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Produces a parallax effect in which the poster moves half the scroll distance. For
        // example, scrollY 200 gives translationY 100.
        mBigPosterImageView.setTranslationY(scrollView.getScrollY() * 0.5f);
    }

    /**
     * Reloads by event code only. If mEventCode is still null, the request has an empty lookup and
     * no link.
     */
    public void downloadDetails() {
        loadEventDetails(mEventCode, null);
    }

    /**
     * The dialog can't be dismissed by tapping outside it. Try again reloads the details, and Back
     * closes the dialog.
     */
    public void showConnectionErrorDialog() {
        if (getActivity() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(com.prinotro.base.R.string.connection_error))
                .setCancelable(false)
                .setPositiveButton(com.prinotro.base.R.string.try_again, (dialog, id) -> downloadDetails())
                .setNegativeButton(R.string.back, (dialog, id) -> {
                    dialog.cancel();

                    // Leaves the screen only when no event code is known yet, meaning nothing
                    // useful could be shown.
                    if(mEventCode == null) {
                        router.goBack();
                    }
                });

        AlertDialog alert = builder.create();

        // The dialog is shown only while the activity is not finishing.
        if(!getActivity().isFinishing()) {
            alert.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 2 comes from participate's openLogin. A successful login joins the list
            // unless the user is already in it.
            case 2:
                if(resultCode == Activity.RESULT_OK) {
                    String userId = preferences.getUserId();

                    // The lists exist only after a successful details response, so before that no
                    // join is attempted.
                    if(mListUserIds == null) {
                        break;
                    }

                    if(mListUserIds.contains(userId)) {
                        break;
                    }

                    participate(true);
                }
                break;
            // Facebook login request code
            case 64206:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Get the day of the week for the given string date.
     *
     * @param dateString the date to process in string format (dd/MM/yyyy)
     * @return day of the week
     */
    private String getDayOfWeekFromDate(String dateString) {
        // Expects "dd/MM/yyyy" split into three parts; fewer parts throw an
        // ArrayIndexOutOfBoundsException.
        String[] date = dateString.split("/");

        int day = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int year = Integer.parseInt(date[2]);

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 3 maps to index 2. Hour and minute keep the
        // current time, which doesn't affect the day of week.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: return getString(com.prinotro.base.R.string.sunday);
            case Calendar.MONDAY: return getString(com.prinotro.base.R.string.monday);
            case Calendar.TUESDAY: return getString(com.prinotro.base.R.string.tuesday);
            case Calendar.WEDNESDAY: return getString(com.prinotro.base.R.string.wednesday);
            case Calendar.THURSDAY: return getString(com.prinotro.base.R.string.thursday);
            case Calendar.FRIDAY: return getString(com.prinotro.base.R.string.friday);
            case Calendar.SATURDAY: return getString(com.prinotro.base.R.string.saturday);
            default: return "";
        }
    }

    private void postOnFacebook() {
        // Posts directly only when the current token already holds publish_actions; otherwise it
        // logs in for that permission first.
        if(AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions")) {
            performFacebookPost();
        } else {
            // The callback is registered before the login starts. Its result arrives through
            // onActivityResult, which forwards it to callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    //Perform Post
                    performFacebookPost();
                }

                @Override
                public void onCancel() {
                    // A cancelled login offers another try through postOnFacebook; declining does
                    // nothing.
                    AlertDialog shareDialog;
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.facebook_share_cancel_title)
                            .setMessage(R.string.facebook_share_cancel_msg)
                            .setPositiveButton(R.string.facebook_yes_share, (dialog, which) -> postOnFacebook())
                            .setNegativeButton(R.string.facebook_no, null);
                    shareDialog = alertDialog.create();
                    shareDialog.show();
                    // getButton returns the negative button only once the dialog has been shown,
                    // so the grey colour is set after show.
                    shareDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
                }

                @Override
                public void onError(FacebookException error) {
                    showAlert(getString(R.string.facebook_login_error), error.getLocalizedMessage());
                }
            });

            // Starts the login from this fragment, so the result comes back to this fragment's
            // onActivityResult.
            LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
        }
    }

    private void performFacebookPost() {
        // Builds an Open Graph event object from the name, description and link, wraps it in a
        // "prinotro:go" action under the "event" key, and uses that same key as the preview
        // property.
        ShareOpenGraphObject customObject = new ShareOpenGraphObject.Builder()
                .putString("og:type", "prinotro:event")
                .putString("og:title", mEventName)
                .putString("og:description", mEventDescription)
                .putString("og:url", "https://www.ticket-shop.example/" + mLink)
                .build();

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("prinotro:go")
                .putObject("event", customObject)
                .build();

        ShareOpenGraphContent openGraphContent = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("event")
                .setAction(action)
                .build();

        // All three callbacks are empty, so the outcome of the share is neither shown nor acted
        // on.
        ShareApi.share(openGraphContent, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Shows a simple alert whose OK button only dismisses it.
     */
    private void showAlert(String title, String message) {
        AlertDialog alert = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {

                }).create();
        alert.show();
    }

    /**
     * The day of week is taken from the full date before trimming. The year is dropped only when
     * it matches the current year, and the seconds are always dropped, so "19:30:00" becomes
     * "19:30".
     */
    private void setFormattedDateTimeText(String dateToShow, String timeToShow) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        String[] date = dateToShow.split("/");

        String year = date[2];

        String dayOfWeek = getDayOfWeekFromDate(dateToShow);

        // The year is compared as a string, so a date in the current year loses its "/yyyy" part
        // while any other year keeps it.
        if (year.equals(String.valueOf(currentYear))) {
            dateToShow = dateToShow.substring(0, dateToShow.lastIndexOf("/"));
            timeToShow = timeToShow.substring(0, timeToShow.lastIndexOf(":"));

            mDateTimeTextView.setText(String.format(getString(R.string.datetime_string), dayOfWeek,
                    dateToShow, timeToShow));
        }
        else {
            // Cuts the time at its last colon; a time with no seconds, such as "19:30", would
            // become "19".
            timeToShow = timeToShow.substring(0, timeToShow.lastIndexOf(":"));

            mDateTimeTextView.setText(String.format(getString(R.string.datetime_string), dayOfWeek,
                    dateToShow, timeToShow));
        }
    }

    /**
     * Builds one line per session joined by "\n", applying the same year and seconds trimming as
     * setFormattedDateTimeText, and replaces any text that getData showed.
     */
    private void updateDatesInformation(ArrayList<Session> dates) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String dateToShow = "";

        for(int i = 0; i < dates.size(); i++) {
            // Inserts the newline before every entry except the first, so there is no trailing
            // newline.
            if(i > 0) {
                dateToShow += "\n";
            }

            String date = dates.get(i).getDateTime().getDate();
            String time = dates.get(i).getDateTime().getTime();

            String[] dateArray = date.split("/");

            String year = dateArray[2];

            // Each session is checked against the current year on its own, so lines in one list
            // can differ in whether they show the year.
            if (year.equals(String.valueOf(currentYear))) {
                String dayOfWeek = getDayOfWeekFromDate(date);
                date = date.substring(0, date.lastIndexOf("/"));
                time = time.substring(0, time.lastIndexOf(":"));

                dateToShow += String.format(getString(R.string.datetime_string), dayOfWeek, date, time);
            }
            else {
                time = time.substring(0, time.lastIndexOf(":"));

                dateToShow += String.format(getString(R.string.datetime_string), getDayOfWeekFromDate(date), date, time);
            }
        }

        // An empty session list sets empty text.
        mDateTimeTextView.setText(dateToShow);
    }

    /**
     * A description that is only whitespace hides the block instead of showing blank space.
     */
    private void updateEventDescription(String description) {
        if(description.trim().length() > 0) {
            // Uses the same line-break conversion as the disclaimer, so each run of CR or LF
            // becomes one paragraph break.
            mDescriptionTextView.setText(Html.fromHtml(description.replaceAll("(\\r|\\n|\\r\\n)+", "<br><br>")));
            mEventDescriptionContainer.setVisibility(View.VISIBLE);
        } else {
            mEventDescriptionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows avatars for up to the first three participant ids and hides the unused slots. For
     * example, 5 ids show three pictures, while 2 ids hide the third slot.
     */
    private void updatePrinotroListPictures() {
        View view = getView();

        View prinotroListPicture1 = view.findViewById(R.id.event_participant_1);
        View prinotroListPicture2 = view.findViewById(R.id.event_participant_2);
        View prinotroListPicture3 = view.findViewById(R.id.event_participant_3);

        // Make an array with the three ImageViews
        ImageView[] prinotroListPictures = {
                prinotroListPicture1.findViewById(R.id.user_photo),
                prinotroListPicture2.findViewById(R.id.user_photo),
                prinotroListPicture3.findViewById(R.id.user_photo)
        };

        // Make an array with the three views
        View[] prinotroListLayouts = {
                prinotroListPicture1,
                prinotroListPicture2,
                prinotroListPicture3
        };

        // Caps the count at the three slots found above.
        int usersCount = 3;

        if(mListUserIds.size() < 3) {
            usersCount = mListUserIds.size();
        }

        // Hide the layouts for the amount of users left to show
        for(int i = 0; i < prinotroListLayouts.length; i++) {
            if(i>= usersCount) {
                prinotroListLayouts[i].setVisibility(View.GONE);
            } else {
                prinotroListLayouts[i].setVisibility(View.VISIBLE);
            }
        }

        // Load the first 3 prinotro list pictures
        for(int i = 0; i < usersCount; i++) {
            // Pictures follow list order, so a user just added by a join appears here only when
            // fewer than three participants come before them.
            String userId = mListUserIds.get(i);

            // The URL carries the auth string, but the stable key depends only on the user id, so
            // a changing auth string doesn't create new cache entries.
            Picasso.with(getContext())
                    .load(CompositeAPIURL.getUserPictureURL(userId) + CompositeAPIURL.generateAuthString())
                    .placeholder(com.prinotro.base.R.drawable.ic_participant_no_picture)
                    .stableKey("user/" + userId + "/picture")
                    .into(prinotroListPictures[i]);
        }
    }
}
