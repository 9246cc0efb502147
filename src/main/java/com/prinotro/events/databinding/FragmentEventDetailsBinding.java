/*
 * Binds the fragment_event_details layout, whose root is a MotionLayout, to typed fields for its
 * buttons, poster images, scroll container, map, session list, address and disclaimer texts, and
 * loading and overlay views. inflate creates the tree and hands it to bind, which resolves each
 * child in a fixed order and stops at the first absent id with a NullPointerException that names
 * it. The root is exposed twice, through getRoot and as motionLayoutEventDetails, and both refer
 * to the same object. Every public field is final and set once bind succeeds.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.prinotro.design.ui.button.DSButton;
import com.prinotro.events.R;

public final class FragmentEventDetailsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final DSButton btnBottomShop;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final DSButton btnTopShop;

  @NonNull
  public final CoordinatorLayout coordinatorSnackbar;

  @NonNull
  public final RecyclerView eventDetailsSessionsRecycler;

  @NonNull
  public final ImageView imgEventPoster;

  @NonNull
  public final ImageView imgLiveMode;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final MapView mapEventLocation;

  /**
   * Holds the very object given to bind as the root, not a child found by id. It is therefore the
   * same instance getRoot returns, and changes through either reference affect the same
   * MotionLayout.
   */
  @NonNull
  public final MotionLayout motionLayoutEventDetails;

  @NonNull
  public final Space statusBarSpacingInset;

  @NonNull
  public final TextView txtAddressCityState;

  @NonNull
  public final TextView txtAddressName;

  @NonNull
  public final TextView txtAddressStreet;

  @NonNull
  public final TextView txtDisclaimerDescription;

  @NonNull
  public final TextView txtDisclaimerTitle;

  @NonNull
  public final TextView txtEventDetailsDescription;

  @NonNull
  public final TextView txtEventTitle;

  @NonNull
  public final TextView txtEventTitleWrapped;

  @NonNull
  public final TextView txtPlannerName;

  @NonNull
  public final TextView txtTotalPurchasedTickets;

  @NonNull
  public final MaterialCardView viewAddress;

  @NonNull
  public final LinearLayout viewDetailsLayout;

  @NonNull
  public final LinearLayout viewLoading;

  @NonNull
  public final ImageFilterView viewPosterOverlay;

  /**
   * Private, so the only route to an instance is bind, which passes arguments in field order. The
   * root MotionLayout arrives twice, as rootView and as motionLayoutEventDetails.
   */
  private FragmentEventDetailsBinding(@NonNull MotionLayout rootView, @NonNull ImageButton btnBack,
      @NonNull DSButton btnBottomShop, @NonNull ImageButton btnShare, @NonNull DSButton btnTopShop,
      @NonNull CoordinatorLayout coordinatorSnackbar,
      @NonNull RecyclerView eventDetailsSessionsRecycler, @NonNull ImageView imgEventPoster,
      @NonNull ImageView imgLiveMode, @NonNull NestedScrollView mainScroll,
      @NonNull MapView mapEventLocation, @NonNull MotionLayout motionLayoutEventDetails,
      @NonNull Space statusBarSpacingInset, @NonNull TextView txtAddressCityState,
      @NonNull TextView txtAddressName, @NonNull TextView txtAddressStreet,
      @NonNull TextView txtDisclaimerDescription, @NonNull TextView txtDisclaimerTitle,
      @NonNull TextView txtEventDetailsDescription, @NonNull TextView txtEventTitle,
      @NonNull TextView txtEventTitleWrapped, @NonNull TextView txtPlannerName,
      @NonNull TextView txtTotalPurchasedTickets, @NonNull MaterialCardView viewAddress,
      @NonNull LinearLayout viewDetailsLayout, @NonNull LinearLayout viewLoading,
      @NonNull ImageFilterView viewPosterOverlay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBottomShop = btnBottomShop;
    this.btnShare = btnShare;
    this.btnTopShop = btnTopShop;
    this.coordinatorSnackbar = coordinatorSnackbar;
    this.eventDetailsSessionsRecycler = eventDetailsSessionsRecycler;
    this.imgEventPoster = imgEventPoster;
    this.imgLiveMode = imgLiveMode;
    this.mainScroll = mainScroll;
    this.mapEventLocation = mapEventLocation;
    this.motionLayoutEventDetails = motionLayoutEventDetails;
    this.statusBarSpacingInset = statusBarSpacingInset;
    this.txtAddressCityState = txtAddressCityState;
    this.txtAddressName = txtAddressName;
    this.txtAddressStreet = txtAddressStreet;
    this.txtDisclaimerDescription = txtDisclaimerDescription;
    this.txtDisclaimerTitle = txtDisclaimerTitle;
    this.txtEventDetailsDescription = txtEventDetailsDescription;
    this.txtEventTitle = txtEventTitle;
    this.txtEventTitleWrapped = txtEventTitleWrapped;
    this.txtPlannerName = txtPlannerName;
    this.txtTotalPurchasedTickets = txtTotalPurchasedTickets;
    this.viewAddress = viewAddress;
    this.viewDetailsLayout = viewDetailsLayout;
    this.viewLoading = viewLoading;
    this.viewPosterOverlay = viewPosterOverlay;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not added anywhere, so the caller places getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent goes to the inflater only for layout params.
    // Adding the view happens in the next step, and only when attachToParent is true; with a null
    // parent that step throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The lookups run in the same order as the fields, so when several ids are absent the
      // exception reports the first in this order. For instance btn_back is reported before
      // btn_share even if both are missing.
      id = R.id.btn_back;
      // findViewById searches the root and all its descendants, so a match anywhere in the tree
      // counts. Assigning the result to the declared type throws ClassCastException if the found
      // view has another class.
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bottom_shop;
      DSButton btnBottomShop = rootView.findViewById(id);
      if (btnBottomShop == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_top_shop;
      DSButton btnTopShop = rootView.findViewById(id);
      if (btnTopShop == null) {
        break missingId;
      }

      id = R.id.coordinator_snackbar;
      CoordinatorLayout coordinatorSnackbar = rootView.findViewById(id);
      if (coordinatorSnackbar == null) {
        break missingId;
      }

      id = R.id.event_details_sessions_recycler;
      RecyclerView eventDetailsSessionsRecycler = rootView.findViewById(id);
      if (eventDetailsSessionsRecycler == null) {
        break missingId;
      }

      id = R.id.img_event_poster;
      ImageView imgEventPoster = rootView.findViewById(id);
      if (imgEventPoster == null) {
        break missingId;
      }

      id = R.id.img_live_mode;
      ImageView imgLiveMode = rootView.findViewById(id);
      if (imgLiveMode == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      NestedScrollView mainScroll = rootView.findViewById(id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.map_event_location;
      // The map view is only looked up here. This class calls none of its methods, so starting,
      // resuming and destroying it are left to whatever code holds the binding.
      MapView mapEventLocation = rootView.findViewById(id);
      if (mapEventLocation == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is the MotionLayout, and id is
      // left untouched, still holding map_event_location. A root of another class throws
      // ClassCastException at this cast, before the remaining lookups run.
      MotionLayout motionLayoutEventDetails = (MotionLayout) rootView;

      id = R.id.status_bar_spacing_inset;
      Space statusBarSpacingInset = rootView.findViewById(id);
      if (statusBarSpacingInset == null) {
        break missingId;
      }

      id = R.id.txt_address_city_state;
      TextView txtAddressCityState = rootView.findViewById(id);
      if (txtAddressCityState == null) {
        break missingId;
      }

      id = R.id.txt_address_name;
      TextView txtAddressName = rootView.findViewById(id);
      if (txtAddressName == null) {
        break missingId;
      }

      id = R.id.txt_address_street;
      TextView txtAddressStreet = rootView.findViewById(id);
      if (txtAddressStreet == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer_description;
      TextView txtDisclaimerDescription = rootView.findViewById(id);
      if (txtDisclaimerDescription == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer_title;
      TextView txtDisclaimerTitle = rootView.findViewById(id);
      if (txtDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.txt_event_details_description;
      TextView txtEventDetailsDescription = rootView.findViewById(id);
      if (txtEventDetailsDescription == null) {
        break missingId;
      }

      id = R.id.txt_event_title;
      TextView txtEventTitle = rootView.findViewById(id);
      if (txtEventTitle == null) {
        break missingId;
      }

      // findViewById also returns views whose visibility is invisible or gone. Hidden views, such
      // as a second title or the loading view, still pass these checks as long as they are in the
      // tree.
      id = R.id.txt_event_title_wrapped;
      TextView txtEventTitleWrapped = rootView.findViewById(id);
      if (txtEventTitleWrapped == null) {
        break missingId;
      }

      id = R.id.txt_planner_name;
      TextView txtPlannerName = rootView.findViewById(id);
      if (txtPlannerName == null) {
        break missingId;
      }

      id = R.id.txt_total_purchased_tickets;
      TextView txtTotalPurchasedTickets = rootView.findViewById(id);
      if (txtTotalPurchasedTickets == null) {
        break missingId;
      }

      id = R.id.view_address;
      MaterialCardView viewAddress = rootView.findViewById(id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.view_details_layout;
      LinearLayout viewDetailsLayout = rootView.findViewById(id);
      if (viewDetailsLayout == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LinearLayout viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // This is the last lookup. The binding is built only after it succeeds, so a binding is
      // never partly filled.
      id = R.id.view_poster_overlay;
      ImageFilterView viewPosterOverlay = rootView.findViewById(id);
      if (viewPosterOverlay == null) {
        break missingId;
      }

      // (MotionLayout) rootView repeats the cast already made for motionLayoutEventDetails, so
      // both constructor arguments are the same object.
      return new FragmentEventDetailsBinding((MotionLayout) rootView, btnBack, btnBottomShop,
          btnShare, btnTopShop, coordinatorSnackbar, eventDetailsSessionsRecycler, imgEventPoster,
          imgLiveMode, mainScroll, mapEventLocation, motionLayoutEventDetails, statusBarSpacingInset,
          txtAddressCityState, txtAddressName, txtAddressStreet, txtDisclaimerDescription,
          txtDisclaimerTitle, txtEventDetailsDescription, txtEventTitle, txtEventTitleWrapped,
          txtPlannerName, txtTotalPurchasedTickets, viewAddress, viewDetailsLayout, viewLoading,
          viewPosterOverlay);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName gives
    // its full package:id/name form, for example ending in id/txt_planner_name when that view is
    // the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with the resource name, separated only by
    // the prefix's trailing space.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
