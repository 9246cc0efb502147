/*
 * Wraps the activity_location layout in an object holding its root ConstraintLayout, a DSHeader
 * and a ListView as typed fields. Both inflate methods end in bind, which can also take a tree
 * inflated elsewhere. bind looks up the header, then the list, and builds the object only when
 * both exist, so a returned binding never holds a null view.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.design.ui.header.DSHeader;
import com.prinotro.events.R;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DSHeader headerLocation;

  @NonNull
  public final ListView listViewLocation;

  private ActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DSHeader headerLocation, @NonNull ListView listViewLocation) {
    this.rootView = rootView;
    this.headerLocation = headerLocation;
    this.listViewLocation = listViewLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added below only when asked, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.header_location;
      DSHeader headerLocation = rootView.findViewById(id);
      if (headerLocation == null) {
        break missingId;
      }

      id = R.id.list_view_location;
      ListView listViewLocation = rootView.findViewById(id);
      if (listViewLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityLocationBinding((ConstraintLayout) rootView, headerLocation,
          listViewLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
