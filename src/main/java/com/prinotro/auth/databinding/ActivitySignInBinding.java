/*
 * Holds typed references to the activity_sign_in views: a header, email and password fields, and
 * cancel, sign-in and forgot-password buttons. inflate builds the tree and passes its root to
 * bind. bind looks each child up by ID in field order and throws at the first one that is missing.
 * The root must be a ConstraintLayout, and it is also exposed as signInLayout.
 */
package com.prinotro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.auth.R;
import com.prinotro.design.ui.button.DSButton;
import com.prinotro.design.ui.button.DSSmallLinkButton;
import com.prinotro.design.ui.editText.DSEditText;
import com.prinotro.design.ui.header.DSHeader;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DSButton btnCancel;

  @NonNull
  public final DSSmallLinkButton btnForgotPassword;

  @NonNull
  public final DSButton btnSignIn;

  @NonNull
  public final DSHeader headerSignIn;

  @NonNull
  public final ConstraintLayout signInLayout;

  @NonNull
  public final DSEditText txtEmail;

  @NonNull
  public final DSEditText txtPassword;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull DSButton btnCancel,
      @NonNull DSSmallLinkButton btnForgotPassword, @NonNull DSButton btnSignIn,
      @NonNull DSHeader headerSignIn, @NonNull ConstraintLayout signInLayout,
      @NonNull DSEditText txtEmail, @NonNull DSEditText txtPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnForgotPassword = btnForgotPassword;
    this.btnSignIn = btnSignIn;
    this.headerSignIn = headerSignIn;
    this.signInLayout = signInLayout;
    this.txtEmail = txtEmail;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the parent supplies layout params while
    // bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks to the throw below, and id still holds the ID that
    // returned null.
    missingId: {
      id = R.id.btn_cancel;
      DSButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_forgot_password;
      DSSmallLinkButton btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      DSButton btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.header_sign_in;
      DSHeader headerSignIn = rootView.findViewById(id);
      if (headerSignIn == null) {
        break missingId;
      }

      // Not a lookup and it leaves id unchanged, so a wrong root type ends in a ClassCastException
      // rather than the missing-view message.
      ConstraintLayout signInLayout = (ConstraintLayout) rootView;

      id = R.id.txt_email;
      DSEditText txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_password;
      DSEditText txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      // Argument order must follow the constructor. The two DSButton and the two DSEditText
      // arguments could be swapped without a compile error, which would bind the wrong views.
      return new ActivitySignInBinding((ConstraintLayout) rootView, btnCancel, btnForgotPassword,
          btnSignIn, headerSignIn, signInLayout, txtEmail, txtPassword);
    }
    // If btn_forgot_password is missing, btn_cancel was found, id was reassigned to
    // R.id.btn_forgot_password, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
