/*
 * Gives typed access to the views of the home_placeholder layout: one ShimmerFrameLayout header
 * and twelve nested EventHomePlaceholderBinding objects for the ids fake_poster_1_1 through
 * fake_poster_3_4. Callers either use inflate, which builds the view tree and passes its root to
 * bind, or call bind directly on a view tree that has already been inflated. bind looks up every
 * required id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. As a result, a returned binding always has every field set. No state is kept beyond the
 * references captured when the binding is built.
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

public final class HomePlaceholderBinding implements ViewBinding {
  /**
   * The layout root handed to bind, cast to ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout fakeHeader;

  /**
   * Each fakePosterXY field wraps the view found under id fake_poster_X_Y; for example,
   * fakePoster23 comes from fake_poster_2_3.
   */
  @NonNull
  public final EventHomePlaceholderBinding fakePoster11;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster12;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster13;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster14;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster21;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster22;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster23;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster24;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster31;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster32;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster33;

  @NonNull
  public final EventHomePlaceholderBinding fakePoster34;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private HomePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout fakeHeader, @NonNull EventHomePlaceholderBinding fakePoster11,
      @NonNull EventHomePlaceholderBinding fakePoster12,
      @NonNull EventHomePlaceholderBinding fakePoster13,
      @NonNull EventHomePlaceholderBinding fakePoster14,
      @NonNull EventHomePlaceholderBinding fakePoster21,
      @NonNull EventHomePlaceholderBinding fakePoster22,
      @NonNull EventHomePlaceholderBinding fakePoster23,
      @NonNull EventHomePlaceholderBinding fakePoster24,
      @NonNull EventHomePlaceholderBinding fakePoster31,
      @NonNull EventHomePlaceholderBinding fakePoster32,
      @NonNull EventHomePlaceholderBinding fakePoster33,
      @NonNull EventHomePlaceholderBinding fakePoster34) {
    this.rootView = rootView;
    this.fakeHeader = fakeHeader;
    this.fakePoster11 = fakePoster11;
    this.fakePoster12 = fakePoster12;
    this.fakePoster13 = fakePoster13;
    this.fakePoster14 = fakePoster14;
    this.fakePoster21 = fakePoster21;
    this.fakePoster22 = fakePoster22;
    this.fakePoster23 = fakePoster23;
    this.fakePoster24 = fakePoster24;
    this.fakePoster31 = fakePoster31;
    this.fakePoster32 = fakePoster32;
    this.fakePoster33 = fakePoster33;
    this.fakePoster34 = fakePoster34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to derive layout params from, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which bind needs for its cast. The parent is used only to build layout params.
    View root = inflater.inflate(R.layout.home_placeholder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlaceholderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw after the block can report exactly
    // which view was missing.
    int id;
    // Every break leaves this block and falls through to the throw; only a run where all lookups
    // succeed reaches the return inside it.
    missingId: {
      id = R.id.fake_header;
      ShimmerFrameLayout fakeHeader = rootView.findViewById(id);
      if (fakeHeader == null) {
        break missingId;
      }

      id = R.id.fake_poster_1_1;
      View fakePoster11 = rootView.findViewById(id);
      if (fakePoster11 == null) {
        break missingId;
      }
      // Each poster view is wrapped in its own EventHomePlaceholderBinding as soon as it is found,
      // before the next id is checked.
      EventHomePlaceholderBinding binding_fakePoster11 = EventHomePlaceholderBinding.bind(fakePoster11);

      id = R.id.fake_poster_1_2;
      View fakePoster12 = rootView.findViewById(id);
      if (fakePoster12 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster12 = EventHomePlaceholderBinding.bind(fakePoster12);

      id = R.id.fake_poster_1_3;
      View fakePoster13 = rootView.findViewById(id);
      if (fakePoster13 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster13 = EventHomePlaceholderBinding.bind(fakePoster13);

      id = R.id.fake_poster_1_4;
      View fakePoster14 = rootView.findViewById(id);
      if (fakePoster14 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster14 = EventHomePlaceholderBinding.bind(fakePoster14);

      id = R.id.fake_poster_2_1;
      View fakePoster21 = rootView.findViewById(id);
      if (fakePoster21 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster21 = EventHomePlaceholderBinding.bind(fakePoster21);

      id = R.id.fake_poster_2_2;
      View fakePoster22 = rootView.findViewById(id);
      if (fakePoster22 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster22 = EventHomePlaceholderBinding.bind(fakePoster22);

      id = R.id.fake_poster_2_3;
      View fakePoster23 = rootView.findViewById(id);
      if (fakePoster23 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster23 = EventHomePlaceholderBinding.bind(fakePoster23);

      id = R.id.fake_poster_2_4;
      View fakePoster24 = rootView.findViewById(id);
      if (fakePoster24 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster24 = EventHomePlaceholderBinding.bind(fakePoster24);

      id = R.id.fake_poster_3_1;
      View fakePoster31 = rootView.findViewById(id);
      if (fakePoster31 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster31 = EventHomePlaceholderBinding.bind(fakePoster31);

      id = R.id.fake_poster_3_2;
      View fakePoster32 = rootView.findViewById(id);
      if (fakePoster32 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster32 = EventHomePlaceholderBinding.bind(fakePoster32);

      id = R.id.fake_poster_3_3;
      View fakePoster33 = rootView.findViewById(id);
      if (fakePoster33 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster33 = EventHomePlaceholderBinding.bind(fakePoster33);

      // This is the last of the twelve poster lookups; reaching the next step means all thirteen
      // ids were found.
      id = R.id.fake_poster_3_4;
      View fakePoster34 = rootView.findViewById(id);
      if (fakePoster34 == null) {
        break missingId;
      }
      EventHomePlaceholderBinding binding_fakePoster34 = EventHomePlaceholderBinding.bind(fakePoster34);

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not a NullPointerException.
      return new HomePlaceholderBinding((ConstraintLayout) rootView, fakeHeader, binding_fakePoster11,
          binding_fakePoster12, binding_fakePoster13, binding_fakePoster14, binding_fakePoster21,
          binding_fakePoster22, binding_fakePoster23, binding_fakePoster24, binding_fakePoster31,
          binding_fakePoster32, binding_fakePoster33, binding_fakePoster34);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, if
    // fake_poster_2_2 is absent, the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
