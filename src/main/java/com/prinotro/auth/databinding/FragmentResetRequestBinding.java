/*
 * Binds the fragment_reset_request layout: two DSButtons, a DSHeader, a DSEditText, two TextViews
 * and a recoverLayout field. Unlike the other fields, recoverLayout is not looked up: bind assigns
 * it the root itself, so recoverLayout and getRoot() return the same ConstraintLayout. inflate
 * builds the tree from R.layout.fragment_reset_request and passes it to bind. bind checks the
 * other six IDs in order and throws an exception naming the first one that is absent.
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

public final class FragmentResetRequestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DSButton btnCancel;

    @NonNull
    public final DSButton btnSend;

    @NonNull
    public final DSHeader headerResetPassword;

    /**
     * The same object as rootView, taken from the root cast in bind rather than from an ID lookup.
     */
    @NonNull
    public final ConstraintLayout recoverLayout;

    /**
     * Must be a DSEditText in the layout, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final DSEditText txtEmail;

    @NonNull
    public final TextView waitingEmailDescription1;

    @NonNull
    public final TextView waitingEmailDescription2;

    /**
     * Private; bind passes the root twice, once as rootView and once as recoverLayout.
     */
    private FragmentResetRequestBinding(@NonNull ConstraintLayout rootView, @NonNull DSButton btnCancel,
            @NonNull DSButton btnSend, @NonNull DSHeader headerResetPassword,
            @NonNull ConstraintLayout recoverLayout, @NonNull DSEditText txtEmail,
            @NonNull TextView waitingEmailDescription1, @NonNull TextView waitingEmailDescription2) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSend = btnSend;
        this.headerResetPassword = headerResetPassword;
        this.recoverLayout = recoverLayout;
        this.txtEmail = txtEmail;
        this.waitingEmailDescription1 = waitingEmailDescription1;
        this.waitingEmailDescription2 = waitingEmailDescription2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FragmentResetRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // for that parent before it is added.
        View root = inflater.inflate(R.layout.fragment_reset_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetRequestBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // Leaves the block on the first null lookup; if txt_email is absent, btn_cancel, btn_send
        // and header_reset_password were found and the message names txt_email.
        missingId: {
            id = R.id.btn_cancel;
            DSButton btnCancel = (DSButton) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_send;
            DSButton btnSend = (DSButton) rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.header_reset_password;
            DSHeader headerResetPassword = (DSHeader) rootView.findViewById(id);
            if (headerResetPassword == null) {
                break missingId;
            }

            // The root is cast directly instead of being searched by ID, so this step has no null
            // check and never breaks out. It throws ClassCastException if the root is not a
            // ConstraintLayout, and id keeps R.id.header_reset_password from the previous step.
            ConstraintLayout recoverLayout = (ConstraintLayout) rootView;

            id = R.id.txt_email;
            DSEditText txtEmail = (DSEditText) rootView.findViewById(id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.waiting_email_description_1;
            TextView waitingEmailDescription1 = (TextView) rootView.findViewById(id);
            if (waitingEmailDescription1 == null) {
                break missingId;
            }

            id = R.id.waiting_email_description_2;
            TextView waitingEmailDescription2 = (TextView) rootView.findViewById(id);
            if (waitingEmailDescription2 == null) {
                break missingId;
            }

            // The root is cast again here for rootView; this and recoverLayout are the same
            // object.
            return new FragmentResetRequestBinding((ConstraintLayout) rootView, btnCancel, btnSend,
                    headerResetPassword, recoverLayout, txtEmail, waitingEmailDescription1, waitingEmailDescription2);
        }
        // Converts the failing ID into its resource name so the exception says which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
