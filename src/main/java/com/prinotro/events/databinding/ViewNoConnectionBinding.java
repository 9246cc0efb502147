/*
 * Holds the no-connection layout's root LinearLayout and its try-again button, found once by id.
 * inflate creates the layout unattached, adds it to the parent if asked, then passes the root to
 * bind. Since the constructor is private, bind is the one place an instance is built and the
 * button's presence is checked.
 */
package com.prinotro.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinotro.events.R;

/**
 * Wraps R.layout.view_no_connection: a message and the try-again button.
 */
public final class ViewNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  private ViewNoConnectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnTryAgain) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root itself, not the parent, comes back for bind;
    // adding it is done separately below.
    View root = inflater.inflate(R.layout.view_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoConnectionBinding bind(@NonNull View rootView) {
    int id = R.id.btn_try_again;
    Button btnTryAgain = rootView.findViewById(id);
    // A layout without btn_try_again fails here, naming the missing resource, rather than leaving
    // a null field.
    if (btnTryAgain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewNoConnectionBinding((LinearLayout) rootView, btnTryAgain);
  }
}
