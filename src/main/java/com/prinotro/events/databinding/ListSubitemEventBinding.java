/*
 * Binds the list_subitem_event layout: a ConstraintLayout root with a MaterialCardView, two
 * ImageViews and two TextViews. inflate builds the view tree and passes it to bind. bind checks
 * event_poster_card, img_live_mode, img_poster, txt_event_date and txt_event_name in that order,
 * and throws a NullPointerException naming the first id that is missing. Each view is looked up
 * separately from the root, so nothing here depends on where one view sits relative to another.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.prinotro.events.R;

public final class ListSubitemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id under the root, separately from imgPoster; this class never checks whether
   * one view contains the other.
   */
  @NonNull
  public final MaterialCardView eventPosterCard;

  @NonNull
  public final ImageView imgLiveMode;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventName;

  private ListSubitemEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView eventPosterCard, @NonNull ImageView imgLiveMode,
      @NonNull ImageView imgPoster, @NonNull TextView txtEventDate,
      @NonNull TextView txtEventName) {
    this.rootView = rootView;
    this.eventPosterCard = eventPosterCard;
    this.imgLiveMode = imgLiveMode;
    this.imgPoster = imgPoster;
    this.txtEventDate = txtEventDate;
    this.txtEventName = txtEventName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubitemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubitemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, because attaching is done by addView; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_subitem_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubitemEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Five lookups follow in a fixed order. For example, if img_poster and txt_event_name are
      // both absent, the message names only img_poster, because the block is left at the first
      // failure.
      id = R.id.event_poster_card;
      MaterialCardView eventPosterCard = rootView.findViewById(id);
      if (eventPosterCard == null) {
        break missingId;
      }

      id = R.id.img_live_mode;
      ImageView imgLiveMode = rootView.findViewById(id);
      if (imgLiveMode == null) {
        break missingId;
      }

      id = R.id.img_poster;
      ImageView imgPoster = rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_event_date;
      TextView txtEventDate = rootView.findViewById(id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txt_event_name;
      TextView txtEventName = rootView.findViewById(id);
      if (txtEventName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListSubitemEventBinding((ConstraintLayout) rootView, eventPosterCard, imgLiveMode,
          imgPoster, txtEventDate, txtEventName);
    }
    // Builds the message from the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
