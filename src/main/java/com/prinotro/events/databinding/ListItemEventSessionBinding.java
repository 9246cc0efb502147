/*
 * Binds the list_item_event_session layout, whose root is a MaterialCardView, to three TextViews.
 * bind looks them up by lbl_date, lbl_hour and lbl_week_day in that order. If more than one is
 * absent, only the first is named in the thrown NullPointerException. inflate builds the view tree
 * and delegates to bind.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.prinotro.events.R;

public final class ListItemEventSessionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblHour;

  @NonNull
  public final TextView lblWeekDay;

  /**
   * Private, so only bind, after all three lookups succeed, can produce an instance.
   */
  private ListItemEventSessionBinding(@NonNull MaterialCardView rootView, @NonNull TextView lblDate,
      @NonNull TextView lblHour, @NonNull TextView lblWeekDay) {
    this.rootView = rootView;
    this.lblDate = lblDate;
    this.lblHour = lblHour;
    this.lblWeekDay = lblWeekDay;
  }

  /**
   * Returns the card type itself, so callers can use MaterialCardView methods without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, because attaching is left to addView below; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_event_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_date;
      TextView lblDate = rootView.findViewById(id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lbl_hour;
      TextView lblHour = rootView.findViewById(id);
      if (lblHour == null) {
        break missingId;
      }

      id = R.id.lbl_week_day;
      TextView lblWeekDay = rootView.findViewById(id);
      if (lblWeekDay == null) {
        break missingId;
      }

      // This cast ties the binding to a MaterialCardView root; a different root type throws
      // ClassCastException.
      return new ListItemEventSessionBinding((MaterialCardView) rootView, lblDate, lblHour,
          lblWeekDay);
    }
    // Names the id that failed, using its resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
