/*
 * Collects typed references to the activity_create_account views: name, email, document, phone and
 * password fields, a spinner, a newsletter switch, terms texts and links, and cancel and create
 * buttons. inflate builds the layout and hands its root to bind. bind resolves each child by ID in
 * declaration order and throws at the first one that is absent. One child, the password warning,
 * is not kept as a raw view. It is wrapped in its own ViewPasswordWarningBinding, and callers
 * reach it through that object.
 */
package com.prinotro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.auth.R;
import com.prinotro.base.databinding.ViewPasswordWarningBinding;
import com.prinotro.design.ui.button.DSButton;
import com.prinotro.design.ui.button.DSSmallLinkButton;
import com.prinotro.design.ui.editText.DSEditText;
import com.prinotro.design.ui.editText.DSPasswordEditText;
import com.prinotro.design.ui.header.DSHeader;
import com.prinotro.design.ui.spinner.DSSpinner;

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DSButton btnCancel;

  @NonNull
  public final DSButton btnCreateAccount;

  @NonNull
  public final DSSmallLinkButton btnPrivacyPolicy;

  @NonNull
  public final DSSmallLinkButton btnServiceTerms;

  /**
   * Found by ID inside the tree, unlike createAccountMainLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout createAccountLayout;

  /**
   * Same object as rootView and getRoot's result, taken by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout createAccountMainLayout;

  @NonNull
  public final DSHeader headerResetPassword;

  @NonNull
  public final TextView lblPasswordNote;

  @NonNull
  public final DSSpinner spinnerDdi;

  @NonNull
  public final Switch swNewsletter;

  @NonNull
  public final TextView termsPt1;

  @NonNull
  public final TextView termsPt3;

  @NonNull
  public final DSEditText txtDocument;

  @NonNull
  public final DSEditText txtEmail;

  @NonNull
  public final DSEditText txtName;

  @NonNull
  public final DSPasswordEditText txtPassword;

  @NonNull
  public final DSEditText txtPhone;

  /**
   * Holds a nested binding built from the view with ID view_password_warning, not that view
   * itself.
   */
  @NonNull
  public final ViewPasswordWarningBinding viewPasswordWarning;

  @NonNull
  public final ConstraintLayout viewTerms;

  private ActivityCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull DSButton btnCancel, @NonNull DSButton btnCreateAccount,
      @NonNull DSSmallLinkButton btnPrivacyPolicy, @NonNull DSSmallLinkButton btnServiceTerms,
      @NonNull ConstraintLayout createAccountLayout,
      @NonNull ConstraintLayout createAccountMainLayout, @NonNull DSHeader headerResetPassword,
      @NonNull TextView lblPasswordNote, @NonNull DSSpinner spinnerDdi,
      @NonNull Switch swNewsletter, @NonNull TextView termsPt1, @NonNull TextView termsPt3,
      @NonNull DSEditText txtDocument, @NonNull DSEditText txtEmail, @NonNull DSEditText txtName,
      @NonNull DSPasswordEditText txtPassword, @NonNull DSEditText txtPhone,
      @NonNull ViewPasswordWarningBinding viewPasswordWarning,
      @NonNull ConstraintLayout viewTerms) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreateAccount = btnCreateAccount;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnServiceTerms = btnServiceTerms;
    this.createAccountLayout = createAccountLayout;
    this.createAccountMainLayout = createAccountMainLayout;
    this.headerResetPassword = headerResetPassword;
    this.lblPasswordNote = lblPasswordNote;
    this.spinnerDdi = spinnerDdi;
    this.swNewsletter = swNewsletter;
    this.termsPt1 = termsPt1;
    this.termsPt3 = termsPt3;
    this.txtDocument = txtDocument;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
    this.viewPasswordWarning = viewPasswordWarning;
    this.viewTerms = viewTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from the parent while
    // the returned view remains the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks to the throw after it. At that point id still holds
    // the ID whose lookup returned null.
    missingId: {
      id = R.id.btn_cancel;
      DSButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_create_account;
      DSButton btnCreateAccount = rootView.findViewById(id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      DSSmallLinkButton btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_service_terms;
      DSSmallLinkButton btnServiceTerms = rootView.findViewById(id);
      if (btnServiceTerms == null) {
        break missingId;
      }

      id = R.id.create_account_layout;
      // A lookup, not a cast. A view with this ID must exist in the tree, or bind fails here
      // before reaching the root cast below.
      ConstraintLayout createAccountLayout = rootView.findViewById(id);
      if (createAccountLayout == null) {
        break missingId;
      }

      // This cast leaves id untouched, so a root of the wrong type ends in a ClassCastException
      // instead of the missing-view message.
      ConstraintLayout createAccountMainLayout = (ConstraintLayout) rootView;

      id = R.id.header_reset_password;
      DSHeader headerResetPassword = rootView.findViewById(id);
      if (headerResetPassword == null) {
        break missingId;
      }

      id = R.id.lbl_password_note;
      TextView lblPasswordNote = rootView.findViewById(id);
      if (lblPasswordNote == null) {
        break missingId;
      }

      id = R.id.spinner_ddi;
      DSSpinner spinnerDdi = rootView.findViewById(id);
      if (spinnerDdi == null) {
        break missingId;
      }

      id = R.id.sw_newsletter;
      Switch swNewsletter = rootView.findViewById(id);
      if (swNewsletter == null) {
        break missingId;
      }

      id = R.id.terms_pt_1;
      TextView termsPt1 = rootView.findViewById(id);
      if (termsPt1 == null) {
        break missingId;
      }

      id = R.id.terms_pt_3;
      TextView termsPt3 = rootView.findViewById(id);
      if (termsPt3 == null) {
        break missingId;
      }

      id = R.id.txt_document;
      DSEditText txtDocument = rootView.findViewById(id);
      if (txtDocument == null) {
        break missingId;
      }

      id = R.id.txt_email;
      DSEditText txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_name;
      DSEditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_password;
      DSPasswordEditText txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      DSEditText txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.view_password_warning;
      // Only the container's presence is checked here. What lies inside it is left to
      // ViewPasswordWarningBinding.bind on the next line.
      View viewPasswordWarning = rootView.findViewById(id);
      if (viewPasswordWarning == null) {
        break missingId;
      }
      ViewPasswordWarningBinding binding_viewPasswordWarning = ViewPasswordWarningBinding.bind(viewPasswordWarning);

      id = R.id.view_terms;
      ConstraintLayout viewTerms = rootView.findViewById(id);
      if (viewTerms == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type (DSEditText, DSButton, TextView, ConstraintLayout), so a swap would still compile but
      // would tie fields to the wrong views.
      return new ActivityCreateAccountBinding((ConstraintLayout) rootView, btnCancel,
          btnCreateAccount, btnPrivacyPolicy, btnServiceTerms, createAccountLayout,
          createAccountMainLayout, headerResetPassword, lblPasswordNote, spinnerDdi, swNewsletter,
          termsPt1, termsPt3, txtDocument, txtEmail, txtName, txtPassword, txtPhone,
          binding_viewPasswordWarning, viewTerms);
    }
    // For example, if view_terms is absent, every earlier lookup succeeded and id holds
    // R.id.view_terms, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
