/*
 * Binds the fragment_event_list layout, whose root is a ConstraintLayout, to its coordinator,
 * locale header, event RecyclerView and SwipeRefreshLayout, plus a nested ViewEmptyListBinding.
 * bind resolves the children in field order. For the empty-list view it hands the found View to
 * ViewEmptyListBinding.bind, so that view's contents are reached through their own typed binding.
 * Any absent id ends in a NullPointerException naming it.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.design.ui.header.DSLocaleHeader;
import com.prinotro.events.R;

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorSnackbar;

  @NonNull
  public final DSLocaleHeader headerEventList;

  @NonNull
  public final RecyclerView recyclerEventList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshEventList;

  /**
   * Built by passing the view with id view_empty_event_list to ViewEmptyListBinding.bind. That
   * view's contents are therefore reached through this object's fields rather than through a plain
   * View.
   */
  @NonNull
  public final ViewEmptyListBinding viewEmptyEventList;

  private FragmentEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorSnackbar, @NonNull DSLocaleHeader headerEventList,
      @NonNull RecyclerView recyclerEventList,
      @NonNull SwipeRefreshLayout swipeRefreshEventList,
      @NonNull ViewEmptyListBinding viewEmptyEventList) {
    this.rootView = rootView;
    this.coordinatorSnackbar = coordinatorSnackbar;
    this.headerEventList = headerEventList;
    this.recyclerEventList = recyclerEventList;
    this.swipeRefreshEventList = swipeRefreshEventList;
    this.viewEmptyEventList = viewEmptyEventList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException. Otherwise
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.coordinator_snackbar;
      CoordinatorLayout coordinatorSnackbar = rootView.findViewById(id);
      if (coordinatorSnackbar == null) {
        break missingId;
      }

      id = R.id.header_event_list;
      DSLocaleHeader headerEventList = rootView.findViewById(id);
      if (headerEventList == null) {
        break missingId;
      }

      id = R.id.recycler_event_list;
      RecyclerView recyclerEventList = rootView.findViewById(id);
      if (recyclerEventList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_event_list;
      SwipeRefreshLayout swipeRefreshEventList = rootView.findViewById(id);
      if (swipeRefreshEventList == null) {
        break missingId;
      }

      id = R.id.view_empty_event_list;
      // Fetched as a plain View and checked here, so an absent view_empty_event_list is reported
      // by this method. Anything ViewEmptyListBinding.bind throws for the view's contents
      // propagates unchanged, since nothing here catches it.
      View viewEmptyEventList = rootView.findViewById(id);
      if (viewEmptyEventList == null) {
        break missingId;
      }
      // This nested bind runs after all other lookups have succeeded, so a failure here happens
      // only when the outer views are all present.
      ViewEmptyListBinding binding_viewEmptyEventList = ViewEmptyListBinding.bind(viewEmptyEventList);

      return new FragmentEventListBinding((ConstraintLayout) rootView, coordinatorSnackbar,
          headerEventList, recyclerEventList, swipeRefreshEventList, binding_viewEmptyEventList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
