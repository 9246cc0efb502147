/*
 * Binds the list_item_event layout: a ConstraintLayout root, a DSImage, an ImageView and two
 * TextViews. inflate builds the view tree and delegates to bind. bind checks img_event_poster,
 * img_live_mode, txt_event_date and txt_event_title in that order, and throws a
 * NullPointerException naming the first one missing.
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

import com.prinotro.design.ui.image.DSImage;
import com.prinotro.events.R;

public final class ListItemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the layout root and stores it in both fields.
   */
  @NonNull
  public final ConstraintLayout editUserInfoMain;

  @NonNull
  public final DSImage imgEventPoster;

  @NonNull
  public final ImageView imgLiveMode;

  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventTitle;

  private ListItemEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editUserInfoMain, @NonNull DSImage imgEventPoster,
      @NonNull ImageView imgLiveMode, @NonNull TextView txtEventDate,
      @NonNull TextView txtEventTitle) {
    this.rootView = rootView;
    this.editUserInfoMain = editUserInfoMain;
    this.imgEventPoster = imgEventPoster;
    this.imgLiveMode = imgLiveMode;
    this.txtEventDate = txtEventDate;
    this.txtEventTitle = txtEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is used here, with no id lookup, so this step cannot hit the missing-view
      // path; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout editUserInfoMain = (ConstraintLayout) rootView;

      id = R.id.img_event_poster;
      DSImage imgEventPoster = rootView.findViewById(id);
      if (imgEventPoster == null) {
        break missingId;
      }

      id = R.id.img_live_mode;
      ImageView imgLiveMode = rootView.findViewById(id);
      if (imgLiveMode == null) {
        break missingId;
      }

      id = R.id.txt_event_date;
      TextView txtEventDate = rootView.findViewById(id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txt_event_title;
      TextView txtEventTitle = rootView.findViewById(id);
      if (txtEventTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so both ConstraintLayout fields point at the same
      // view.
      return new ListItemEventBinding((ConstraintLayout) rootView, editUserInfoMain,
          imgEventPoster, imgLiveMode, txtEventDate, txtEventTitle);
    }
    // Builds the error from the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
