/*
 * Binds the list_item_location layout: a ConstraintLayout root and one TextView, txt_state_name.
 * inflate builds the view tree and passes it to bind. bind either returns the binding or throws a
 * NullPointerException naming txt_state_name when that view is absent.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.events.R;

public final class ListItemLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child view; it comes from the txt_state_name lookup in bind.
   */
  @NonNull
  public final TextView txtStateName;

  private ListItemLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtStateName) {
    this.rootView = rootView;
    this.txtStateName = txtStateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so this id is the only one a failure message can name.
      id = R.id.txt_state_name;
      TextView txtStateName = rootView.findViewById(id);
      if (txtStateName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListItemLocationBinding((ConstraintLayout) rootView, txtStateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
