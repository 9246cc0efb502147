/*
 * Binds a layout made of a single LinearLayout with no required children, and exposes it both
 * through getRoot and as rootPasswordWarning. inflate builds the layout and calls bind, which only
 * checks for null and casts.
 */
package com.prinotro.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinotro.base.R;

public final class ViewPasswordWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootPasswordWarning;

  private ViewPasswordWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootPasswordWarning) {
    this.rootView = rootView;
    this.rootPasswordWarning = rootPasswordWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_password_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws ClassCastException, and the same object
    // fills both fields.
    LinearLayout rootPasswordWarning = (LinearLayout) rootView;

    return new ViewPasswordWarningBinding(rootPasswordWarning, rootPasswordWarning);
  }
}
