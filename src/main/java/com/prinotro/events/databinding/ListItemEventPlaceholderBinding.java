/*
 * Wraps the list_item_event_placeholder layout, whose only bound view is its ConstraintLayout
 * root. bind performs no id lookups, so it never fails because a child view is missing. It fails
 * only when given a null root or a root of another type.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.events.R;

public final class ListItemEventPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind stores the one cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout editUserInfoMain;

  private ListItemEventPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editUserInfoMain) {
    this.rootView = rootView;
    this.editUserInfoMain = editUserInfoMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so the inflater's result is always the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_event_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventPlaceholderBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-view path, so a null root is reported here instead, as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    ConstraintLayout editUserInfoMain = (ConstraintLayout) rootView;

    return new ListItemEventPlaceholderBinding((ConstraintLayout) rootView, editUserInfoMain);
  }
}
