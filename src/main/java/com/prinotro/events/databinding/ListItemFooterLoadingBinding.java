/*
 * Binds the list_item_footer_loading layout: a ConstraintLayout root containing a
 * ShimmerFrameLayout under footer_shimmer_placeholder. inflate builds the view tree and passes it
 * to bind. bind either returns a binding with both views set or throws a NullPointerException
 * naming the missing id.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prinotro.events.R;

public final class ListItemFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed directly, so any control of the shimmer effect is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout footerShimmerPlaceholder;

  private ListItemFooterLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout footerShimmerPlaceholder) {
    this.rootView = rootView;
    this.footerShimmerPlaceholder = footerShimmerPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind always receives the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFooterLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required id, so a failure message can name nothing else.
      id = R.id.footer_shimmer_placeholder;
      ShimmerFrameLayout footerShimmerPlaceholder = rootView.findViewById(id);
      if (footerShimmerPlaceholder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ListItemFooterLoadingBinding((ConstraintLayout) rootView, footerShimmerPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
