/*
 * Binds a layout whose LinearLayout root holds one ImageView and two TextViews, and exposes them
 * as typed fields. Callers get an instance from inflate, which builds the layout and then hands it
 * to bind, or from bind on a view that is already inflated. bind looks up each child by ID and
 * fails fast if any one is absent.
 */
package com.prinotro.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinotro.base.R;

public final class AlertViewUserTransferWithPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView textUserEmail;

  @NonNull
  public final TextView textUserName;

  private AlertViewUserTransferWithPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgUserPhoto, @NonNull TextView textUserEmail,
      @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.imgUserPhoto = imgUserPhoto;
    this.textUserEmail = textUserEmail;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertViewUserTransferWithPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewUserTransferWithPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the parent still supplies layout
    // params, and it is added by hand below. Passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.alert_view_user_transfer_with_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewUserTransferWithPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to a single error path, with id still
    // holding the ID that was not found. For example, a missing email view leaves id at
    // text_user_email.
    missingId: {
      id = R.id.img_user_photo;
      ImageView imgUserPhoto = rootView.findViewById(id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.text_user_email;
      TextView textUserEmail = rootView.findViewById(id);
      if (textUserEmail == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = rootView.findViewById(id);
      if (textUserName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other root type
      // throws ClassCastException.
      return new AlertViewUserTransferWithPhotoBinding((LinearLayout) rootView, imgUserPhoto,
          textUserEmail, textUserName);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
