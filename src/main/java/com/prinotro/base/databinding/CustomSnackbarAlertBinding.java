/*
 * Binds a layout whose ConstraintLayout root holds a title TextView and a message TextView.
 * inflate builds the layout and delegates to bind. bind casts the root, looks up both text views
 * by ID, and throws NullPointerException naming the first ID it cannot find.
 */
package com.prinotro.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.base.R;

public final class CustomSnackbarAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customSnackbarMain;

  @NonNull
  public final TextView snackbarMessage;

  @NonNull
  public final TextView snackbarTitle;

  private CustomSnackbarAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customSnackbarMain, @NonNull TextView snackbarMessage,
      @NonNull TextView snackbarTitle) {
    this.rootView = rootView;
    this.customSnackbarMain = customSnackbarMain;
    this.snackbarMessage = snackbarMessage;
    this.snackbarTitle = snackbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent still provides layout params. It is
    // added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_snackbar_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as customSnackbarMain, so one object fills both fields. This cast
      // runs before any lookup, so a wrong root type fails even when both text views exist.
      ConstraintLayout customSnackbarMain = (ConstraintLayout) rootView;
      id = R.id.snackbar_message;
      // The message is looked up before the title, so when both are missing the error names
      // snackbar_message.
      TextView snackbarMessage = rootView.findViewById(id);
      if (snackbarMessage == null) {
        break missingId;
      }

      id = R.id.snackbar_title;
      TextView snackbarTitle = rootView.findViewById(id);
      if (snackbarTitle == null) {
        break missingId;
      }

      return new CustomSnackbarAlertBinding((ConstraintLayout) rootView, customSnackbarMain,
          snackbarMessage, snackbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
