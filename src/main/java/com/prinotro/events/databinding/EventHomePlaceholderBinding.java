/*
 * Wraps the event_home_placeholder layout, giving typed access to its root ConstraintLayout and
 * two ShimmerFrameLayout views, fakeCard and fakeName. inflate builds the view tree and passes it
 * to bind. bind checks fakeCard before fakeName, and a missing one ends in a NullPointerException
 * naming its resource, so the object exists only when both were found.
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

public final class EventHomePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout fakeCard;

  @NonNull
  public final ShimmerFrameLayout fakeName;

  private EventHomePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout fakeCard, @NonNull ShimmerFrameLayout fakeName) {
    this.rootView = rootView;
    this.fakeCard = fakeCard;
    this.fakeName = fakeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHomePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHomePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate arrives here with a null parent and false, so the root is neither
    // attached nor given layout params from a parent.
    View root = inflater.inflate(R.layout.event_home_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHomePlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.fake_card;
      ShimmerFrameLayout fakeCard = rootView.findViewById(id);
      if (fakeCard == null) {
        break missingId;
      }

      id = R.id.fake_name;
      ShimmerFrameLayout fakeName = rootView.findViewById(id);
      if (fakeName == null) {
        break missingId;
      }

      return new EventHomePlaceholderBinding((ConstraintLayout) rootView, fakeCard, fakeName);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // id that was not found. For example it names the fake_name entry when only fakeCard exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
