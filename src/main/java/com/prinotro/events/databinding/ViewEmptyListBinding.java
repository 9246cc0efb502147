/*
 * Binds the view_empty_list layout: a LinearLayout root with one DSButton, btn_change_location.
 * inflate builds the view tree and passes it to bind. bind either returns a binding with both
 * references set or throws a NullPointerException naming btn_change_location.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinotro.design.ui.button.DSButton;
import com.prinotro.events.R;

public final class ViewEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only bound child view; any click handling for it has to be attached by the caller.
   */
  @NonNull
  public final DSButton btnChangeLocation;

  private ViewEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull DSButton btnChangeLocation) {
    this.rootView = rootView;
    this.btnChangeLocation = btnChangeLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required id, so a failure message can name nothing else.
      id = R.id.btn_change_location;
      DSButton btnChangeLocation = rootView.findViewById(id);
      if (btnChangeLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewEmptyListBinding((LinearLayout) rootView, btnChangeLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
