/*
 * Holds typed references to every view of the activity_complete_sign_up layout: a header, a
 * caption, a spinner, two design-system text fields and a save button. inflate builds the tree and
 * passes its root to bind. bind looks each child up by ID in the order the fields are declared and
 * throws on the first one that is absent. The root must be a ConstraintLayout, because bind casts
 * it and also stores it as completeSignupLayout.
 */
package com.prinotro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.auth.R;
import com.prinotro.design.ui.button.DSButton;
import com.prinotro.design.ui.editText.DSEditText;
import com.prinotro.design.ui.header.DSHeader;
import com.prinotro.design.ui.spinner.DSSpinner;

public final class ActivityCompleteSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DSButton btnSaveCompleteSignup;

  @NonNull
  public final DSHeader completeSignupHeader;

  /**
   * Not looked up by ID: it is the root view, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout completeSignupLayout;

  @NonNull
  public final DSSpinner spinnerDdi;

  @NonNull
  public final TextView txtCompleteSignup;

  @NonNull
  public final DSEditText txtDocument;

  @NonNull
  public final DSEditText txtPhone;

  private ActivityCompleteSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull DSButton btnSaveCompleteSignup, @NonNull DSHeader completeSignupHeader,
      @NonNull ConstraintLayout completeSignupLayout, @NonNull DSSpinner spinnerDdi,
      @NonNull TextView txtCompleteSignup, @NonNull DSEditText txtDocument,
      @NonNull DSEditText txtPhone) {
    this.rootView = rootView;
    this.btnSaveCompleteSignup = btnSaveCompleteSignup;
    this.completeSignupHeader = completeSignupHeader;
    this.completeSignupLayout = completeSignupLayout;
    this.spinnerDdi = spinnerDdi;
    this.txtCompleteSignup = txtCompleteSignup;
    this.txtDocument = txtDocument;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from the parent while
    // the returned view is still the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_complete_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and id still holds the ID
    // that was being searched for.
    missingId: {
      id = R.id.btn_save_complete_signup;
      DSButton btnSaveCompleteSignup = rootView.findViewById(id);
      if (btnSaveCompleteSignup == null) {
        break missingId;
      }

      id = R.id.complete_signup_header;
      DSHeader completeSignupHeader = rootView.findViewById(id);
      if (completeSignupHeader == null) {
        break missingId;
      }

      // This cast does not change id, so a wrong root type surfaces as a ClassCastException rather
      // than the missing-view message.
      ConstraintLayout completeSignupLayout = (ConstraintLayout) rootView;

      id = R.id.spinner_ddi;
      DSSpinner spinnerDdi = rootView.findViewById(id);
      if (spinnerDdi == null) {
        break missingId;
      }

      id = R.id.txt_complete_signup;
      TextView txtCompleteSignup = rootView.findViewById(id);
      if (txtCompleteSignup == null) {
        break missingId;
      }

      id = R.id.txt_document;
      DSEditText txtDocument = rootView.findViewById(id);
      if (txtDocument == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      DSEditText txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      return new ActivityCompleteSignUpBinding((ConstraintLayout) rootView, btnSaveCompleteSignup,
          completeSignupHeader, completeSignupLayout, spinnerDdi, txtCompleteSignup, txtDocument,
          txtPhone);
    }
    // For example, if txt_phone is absent, id was last set to R.id.txt_phone, so the message names
    // that resource. getResourceName gives its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
