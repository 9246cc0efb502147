/*
 * Binds the list_item_home_event layout: a ConstraintLayout root holding a RecyclerView and two
 * TextViews. inflate builds the view tree and passes it to bind. bind checks recycler_events, then
 * txt_category, then txt_see_all, and throws a NullPointerException naming the first one missing.
 * The RecyclerView is handed out as found; this class sets no adapter or layout manager on it.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinotro.events.R;

public final class ListItemHomeEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the view found under recycler_events; any list content for it has to be supplied by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerEvents;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtSeeAll;

  private ListItemHomeEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerEvents, @NonNull TextView txtCategory,
      @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.recyclerEvents = recyclerEvents;
    this.txtCategory = txtCategory;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, because attaching is done by addView; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_home_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of three lookups; if recycler_events and txt_see_all are both missing, only
      // recycler_events is reported.
      id = R.id.recycler_events;
      RecyclerView recyclerEvents = rootView.findViewById(id);
      if (recyclerEvents == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = rootView.findViewById(id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_see_all;
      TextView txtSeeAll = rootView.findViewById(id);
      if (txtSeeAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListItemHomeEventBinding((ConstraintLayout) rootView, recyclerEvents, txtCategory,
          txtSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
