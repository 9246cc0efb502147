/*
 * Binds the fragment_email_sent layout: a ConstraintLayout root with one DSButton, three TextViews
 * and a DSHeader. inflate creates the tree from R.layout.fragment_email_sent and hands it to bind.
 * bind checks each of the five IDs in turn, then either builds the binding, whose fields are all
 * final, or throws a NullPointerException naming the first missing ID. Callers reach the views
 * through the public final fields and the root through getRoot.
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
import com.prinotro.design.ui.header.DSHeader;

public final class FragmentEmailSentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DSButton btnCloseEmailSent;

    /**
     * emailSentMessage1, 2 and 3 map to email_sent_message_1, _2 and _3 respectively and are bound
     * in that order.
     */
    @NonNull
    public final TextView emailSentMessage1;

    @NonNull
    public final TextView emailSentMessage2;

    @NonNull
    public final TextView emailSentMessage3;

    @NonNull
    public final DSHeader headerResetPassword;

    /**
     * Private; only bind creates instances, and only after every lookup has returned a view.
     */
    private FragmentEmailSentBinding(@NonNull ConstraintLayout rootView, @NonNull DSButton btnCloseEmailSent,
            @NonNull TextView emailSentMessage1, @NonNull TextView emailSentMessage2,
            @NonNull TextView emailSentMessage3, @NonNull DSHeader headerResetPassword) {
        this.rootView = rootView;
        this.btnCloseEmailSent = btnCloseEmailSent;
        this.emailSentMessage1 = emailSentMessage1;
        this.emailSentMessage2 = emailSentMessage2;
        this.emailSentMessage3 = emailSentMessage3;
        this.headerResetPassword = headerResetPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form inflates with no parent, so the root is created detached.
     */
    @NonNull
    public static FragmentEmailSentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is called on
     * it.
     */
    @NonNull
    public static FragmentEmailSentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_email_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view surfaces after the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentEmailSentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // id is reassigned before each lookup, so at the break it holds exactly the ID whose
        // lookup returned null. With email_sent_message_2 missing, the two lookups before it
        // succeed and the last two IDs are never searched.
        missingId: {
            id = R.id.btn_close_email_sent;
            DSButton btnCloseEmailSent = (DSButton) rootView.findViewById(id);
            if (btnCloseEmailSent == null) {
                break missingId;
            }

            id = R.id.email_sent_message_1;
            TextView emailSentMessage1 = (TextView) rootView.findViewById(id);
            if (emailSentMessage1 == null) {
                break missingId;
            }

            id = R.id.email_sent_message_2;
            TextView emailSentMessage2 = (TextView) rootView.findViewById(id);
            if (emailSentMessage2 == null) {
                break missingId;
            }

            id = R.id.email_sent_message_3;
            TextView emailSentMessage3 = (TextView) rootView.findViewById(id);
            if (emailSentMessage3 == null) {
                break missingId;
            }

            id = R.id.header_reset_password;
            DSHeader headerResetPassword = (DSHeader) rootView.findViewById(id);
            if (headerResetPassword == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other class throws ClassCastException.
            return new FragmentEmailSentBinding((ConstraintLayout) rootView, btnCloseEmailSent, emailSentMessage1,
                    emailSentMessage2, emailSentMessage3, headerResetPassword);
        }
        // getResourceName converts the int into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
