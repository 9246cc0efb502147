/*
 * Gives typed access to the activity_login_main views: the logo, the version text, three buttons
 * and a CoordinatorLayout. inflate builds the tree and passes the root to bind. bind finds each
 * child by ID and throws on the first one that is missing, so a returned binding has every field
 * set. The root must be a ConstraintLayout; it serves as both rootView and loginMainLayout.
 */
package com.prinotro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.auth.R;
import com.prinotro.design.ui.button.DSButton;
import com.prinotro.design.ui.button.DSFacebookButton;

public final class ActivityLoginMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DSButton btnCreateAccount;

  @NonNull
  public final DSFacebookButton btnFacebookLogin;

  @NonNull
  public final DSButton btnSignIn;

  @NonNull
  public final CoordinatorLayout coordinatorSnackbar;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Not a lookup: this is the root view cast, identical to getRoot's result.
   */
  @NonNull
  public final ConstraintLayout loginMainLayout;

  @NonNull
  public final TextView txtVersion;

  private ActivityLoginMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull DSButton btnCreateAccount, @NonNull DSFacebookButton btnFacebookLogin,
      @NonNull DSButton btnSignIn, @NonNull CoordinatorLayout coordinatorSnackbar,
      @NonNull ImageView imgLogo, @NonNull ConstraintLayout loginMainLayout,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnSignIn = btnSignIn;
    this.coordinatorSnackbar = coordinatorSnackbar;
    this.imgLogo = imgLogo;
    this.loginMainLayout = loginMainLayout;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks to the throw below with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.btn_create_account;
      DSButton btnCreateAccount = rootView.findViewById(id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_facebook_login;
      DSFacebookButton btnFacebookLogin = rootView.findViewById(id);
      if (btnFacebookLogin == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      DSButton btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.coordinator_snackbar;
      CoordinatorLayout coordinatorSnackbar = rootView.findViewById(id);
      if (coordinatorSnackbar == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // Casting the root does not touch id, and a non-ConstraintLayout root throws a
      // ClassCastException here instead of the missing-view message.
      ConstraintLayout loginMainLayout = (ConstraintLayout) rootView;

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      return new ActivityLoginMainBinding((ConstraintLayout) rootView, btnCreateAccount,
          btnFacebookLogin, btnSignIn, coordinatorSnackbar, imgLogo, loginMainLayout, txtVersion);
    }
    // If txt_version is missing, id holds R.id.txt_version even though the root cast came between
    // the lookups, so the error names txt_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
