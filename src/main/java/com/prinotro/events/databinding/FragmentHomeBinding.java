/*
 * Binds the fragment_home layout, a ConstraintLayout root holding two RecyclerViews, a locale
 * header and a NestedScrollView. Three child views are wrapped in their own bindings:
 * ViewEmptyListBinding, HomePlaceholderBinding and ViewNoConnectionBinding. bind looks each child
 * up in field order and binds each nested view right after finding it, so the outer object exists
 * only when every lookup and nested bind has succeeded. An absent id ends in a
 * NullPointerException naming the first one missing.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinotro.design.ui.header.DSLocaleHeader;
import com.prinotro.events.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsRecycler;

  @NonNull
  public final DSLocaleHeader header;

  @NonNull
  public final RecyclerView highlightsRecycler;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ViewEmptyListBinding viewEmptyEventList;

  /**
   * Built by HomePlaceholderBinding.bind from the view with id view_loading, so callers reach that
   * view's contents through the nested binding's fields.
   */
  @NonNull
  public final HomePlaceholderBinding viewLoading;

  @NonNull
  public final ViewNoConnectionBinding viewNoConnection;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsRecycler, @NonNull DSLocaleHeader header,
      @NonNull RecyclerView highlightsRecycler, @NonNull NestedScrollView nestedScroll,
      @NonNull ViewEmptyListBinding viewEmptyEventList,
      @NonNull HomePlaceholderBinding viewLoading,
      @NonNull ViewNoConnectionBinding viewNoConnection) {
    this.rootView = rootView;
    this.eventsRecycler = eventsRecycler;
    this.header = header;
    this.highlightsRecycler = highlightsRecycler;
    this.nestedScroll = nestedScroll;
    this.viewEmptyEventList = viewEmptyEventList;
    this.viewLoading = viewLoading;
    this.viewNoConnection = viewNoConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.events_recycler;
      RecyclerView eventsRecycler = rootView.findViewById(id);
      if (eventsRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      DSLocaleHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.highlights_recycler;
      RecyclerView highlightsRecycler = rootView.findViewById(id);
      if (highlightsRecycler == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.view_empty_event_list;
      View viewEmptyEventList = rootView.findViewById(id);
      if (viewEmptyEventList == null) {
        break missingId;
      }
      // Each nested bind runs before the next lookup. If ViewEmptyListBinding.bind throws,
      // view_loading and view_no_connection are never checked, and the caller sees that exception
      // rather than this method's message.
      ViewEmptyListBinding binding_viewEmptyEventList = ViewEmptyListBinding.bind(viewEmptyEventList);

      id = R.id.view_loading;
      // id moves on to view_loading before this lookup, so a missing loading view is reported by
      // its own name rather than the previous one.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      HomePlaceholderBinding binding_viewLoading = HomePlaceholderBinding.bind(viewLoading);

      id = R.id.view_no_connection;
      View viewNoConnection = rootView.findViewById(id);
      if (viewNoConnection == null) {
        break missingId;
      }
      ViewNoConnectionBinding binding_viewNoConnection = ViewNoConnectionBinding.bind(viewNoConnection);

      return new FragmentHomeBinding((ConstraintLayout) rootView, eventsRecycler, header,
          highlightsRecycler, nestedScroll, binding_viewEmptyEventList, binding_viewLoading,
          binding_viewNoConnection);
    }
    // Reached only by a break, so id names the first missing child. For example it names
    // view_no_connection when every earlier view is present but that one is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
