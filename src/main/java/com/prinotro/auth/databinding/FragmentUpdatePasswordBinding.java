/*
 * Binds the fragment_update_password layout: two DSButtons, a DSHeader, a TextView, a DSEditText,
 * a DSPasswordEditText, an inner ConstraintLayout and an included subtree. The included subtree is
 * exposed as a ViewPasswordWarningBinding rather than as a View. inflate builds the tree from
 * R.layout.fragment_update_password and passes it to bind. bind looks up the eight IDs in order,
 * wraps the included view with ViewPasswordWarningBinding.bind, and then builds the object; a
 * missing ID throws with its name.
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
import com.prinotro.base.databinding.ViewPasswordWarningBinding;
import com.prinotro.design.ui.button.DSButton;
import com.prinotro.design.ui.editText.DSEditText;
import com.prinotro.design.ui.editText.DSPasswordEditText;
import com.prinotro.design.ui.header.DSHeader;

public final class FragmentUpdatePasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DSButton btnCancelUpdate;

    @NonNull
    public final DSButton btnProceed;

    @NonNull
    public final DSHeader headerResetPassword;

    @NonNull
    public final TextView newPasswordMessage;

    @NonNull
    public final DSEditText txtConfirmPassword;

    /**
     * A DSPasswordEditText, whereas txtConfirmPassword is a plain DSEditText; the casts in bind
     * require these exact classes.
     */
    @NonNull
    public final DSPasswordEditText txtNewPassword;

    /**
     * Looked up by R.id.update_layout, separately from rootView.
     */
    @NonNull
    public final ConstraintLayout updateLayout;

    /**
     * A nested binding object built from the view carrying R.id.view_password_warning; its own
     * fields give access to the included views.
     */
    @NonNull
    public final ViewPasswordWarningBinding viewPasswordWarning;

    /**
     * Private; takes the already built nested binding, not the raw included View.
     */
    private FragmentUpdatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull DSButton btnCancelUpdate,
            @NonNull DSButton btnProceed, @NonNull DSHeader headerResetPassword, @NonNull TextView newPasswordMessage,
            @NonNull DSEditText txtConfirmPassword, @NonNull DSPasswordEditText txtNewPassword,
            @NonNull ConstraintLayout updateLayout, @NonNull ViewPasswordWarningBinding viewPasswordWarning) {
        this.rootView = rootView;
        this.btnCancelUpdate = btnCancelUpdate;
        this.btnProceed = btnProceed;
        this.headerResetPassword = headerResetPassword;
        this.newPasswordMessage = newPasswordMessage;
        this.txtConfirmPassword = txtConfirmPassword;
        this.txtNewPassword = txtNewPassword;
        this.updateLayout = updateLayout;
        this.viewPasswordWarning = viewPasswordWarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater create layout params for that
        // parent without adding the root yet.
        View root = inflater.inflate(R.layout.fragment_update_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdatePasswordBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // Each failed lookup jumps to the throw with id set to that ID. For example, if
        // update_layout is missing, the six earlier views were found, view_password_warning is
        // never searched, and the message names update_layout.
        missingId: {
            id = R.id.btn_cancel_update;
            DSButton btnCancelUpdate = (DSButton) rootView.findViewById(id);
            if (btnCancelUpdate == null) {
                break missingId;
            }

            id = R.id.btn_proceed;
            DSButton btnProceed = (DSButton) rootView.findViewById(id);
            if (btnProceed == null) {
                break missingId;
            }

            id = R.id.header_reset_password;
            DSHeader headerResetPassword = (DSHeader) rootView.findViewById(id);
            if (headerResetPassword == null) {
                break missingId;
            }

            id = R.id.new_password_message;
            TextView newPasswordMessage = (TextView) rootView.findViewById(id);
            if (newPasswordMessage == null) {
                break missingId;
            }

            id = R.id.txt_confirm_password;
            DSEditText txtConfirmPassword = (DSEditText) rootView.findViewById(id);
            if (txtConfirmPassword == null) {
                break missingId;
            }

            id = R.id.txt_new_password;
            DSPasswordEditText txtNewPassword = (DSPasswordEditText) rootView.findViewById(id);
            if (txtNewPassword == null) {
                break missingId;
            }

            id = R.id.update_layout;
            ConstraintLayout updateLayout = (ConstraintLayout) rootView.findViewById(id);
            if (updateLayout == null) {
                break missingId;
            }

            id = R.id.view_password_warning;
            // Looked up as a plain View because only its presence is checked here; its contents
            // are bound by the next step.
            View viewPasswordWarning = rootView.findViewById(id);
            if (viewPasswordWarning == null) {
                break missingId;
            }
            // Runs only after the null check, so it never receives null. There is no catch around
            // it, so any exception it raises propagates out of this method instead of reaching the
            // missingId message below.
            ViewPasswordWarningBinding binding_viewPasswordWarning = ViewPasswordWarningBinding
                    .bind(viewPasswordWarning);

            // Requires a ConstraintLayout root, or this cast throws ClassCastException.
            return new FragmentUpdatePasswordBinding((ConstraintLayout) rootView, btnCancelUpdate, btnProceed,
                    headerResetPassword, newPasswordMessage, txtConfirmPassword, txtNewPassword, updateLayout,
                    binding_viewPasswordWarning);
        }
        // Converts the failing ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
