/*
 * Gives typed access to the thirteen views of the activity_two_factor layout and to its
 * ConstraintLayout root, so callers read fields instead of looking views up again. Both inflate
 * overloads build the view tree from R.layout.activity_two_factor and pass it to bind. bind
 * resolves every view ID in a fixed order, then either builds the object or throws an exception
 * naming the first ID it could not find. All fields are final and set once in the private
 * constructor, so an instance always reflects the tree it was bound to.
 */
package com.prinotro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.auth.R;
import com.prinotro.design.ui.button.DSButton;
import com.prinotro.design.ui.editText.DSEditText;
import com.prinotro.design.ui.header.DSHeader;

public final class ActivityTwoFactorBinding implements ViewBinding {
    /**
     * Top view of the bound tree. It is kept private and exposed only through getRoot, and the
     * cast in bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DSButton btnCancel2fa;

    @NonNull
    public final DSButton btnCancelSendSms;

    @NonNull
    public final DSButton btnCheck2fa;

    @NonNull
    public final DSButton btnConfirmSendSms;

    /**
     * Bound as a plain ProgressBar from R.id.progress_bar_line.
     */
    @NonNull
    public final ProgressBar progressBarLine;

    @NonNull
    public final TextView txtAskReciveCode;

    @NonNull
    public final DSHeader txtCheckDevice;

    /**
     * Must be a DSEditText in the layout. If the view carrying R.id.txt_code is another class, the
     * cast in bind throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final DSEditText txtCode;

    @NonNull
    public final TextView txtEnterCode;

    @NonNull
    public final TextView txtOpenChangePhone;

    @NonNull
    public final TextView txtProgressBarCounter;

    @NonNull
    public final TextView txtSendCode;

    @NonNull
    public final TextView txtUserPhoneNumber;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityTwoFactorBinding(@NonNull ConstraintLayout rootView, @NonNull DSButton btnCancel2fa,
            @NonNull DSButton btnCancelSendSms, @NonNull DSButton btnCheck2fa, @NonNull DSButton btnConfirmSendSms,
            @NonNull ProgressBar progressBarLine, @NonNull TextView txtAskReciveCode, @NonNull DSHeader txtCheckDevice,
            @NonNull DSEditText txtCode, @NonNull TextView txtEnterCode, @NonNull TextView txtOpenChangePhone,
            @NonNull TextView txtProgressBarCounter, @NonNull TextView txtSendCode,
            @NonNull TextView txtUserPhoneNumber) {
        this.rootView = rootView;
        this.btnCancel2fa = btnCancel2fa;
        this.btnCancelSendSms = btnCancelSendSms;
        this.btnCheck2fa = btnCheck2fa;
        this.btnConfirmSendSms = btnConfirmSendSms;
        this.progressBarLine = progressBarLine;
        this.txtAskReciveCode = txtAskReciveCode;
        this.txtCheckDevice = txtCheckDevice;
        this.txtCode = txtCode;
        this.txtEnterCode = txtEnterCode;
        this.txtOpenChangePhone = txtOpenChangePhone;
        this.txtProgressBarCounter = txtProgressBarCounter;
        this.txtSendCode = txtSendCode;
        this.txtUserPhoneNumber = txtUserPhoneNumber;
    }

    /**
     * Returns the same root object on every call; this is the view a caller attaches to the
     * screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout params from the layout file
     * are not resolved against any parent.
     */
    @NonNull
    public static ActivityTwoFactorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it.
     */
    @NonNull
    public static ActivityTwoFactorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater create layout params matching
        // the parent's type, while adding the view is left to the next step.
        View root = inflater.inflate(R.layout.activity_two_factor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing view throws after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any already built tree, for example one inflated elsewhere. findViewById searches
     * rootView and all of its descendants, so the views may sit at any depth.
     */
    @NonNull
    public static ActivityTwoFactorBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // Each null check jumps out of this labeled block to the error path, with id still holding
        // the ID that failed; reaching the return means all thirteen lookups succeeded. The order
        // only decides which ID is reported: if both btn_cancel_2fa and txt_code are missing, only
        // btn_cancel_2fa is named.
        missingId: {
            id = R.id.btn_cancel_2fa;
            DSButton btnCancel2fa = (DSButton) rootView.findViewById(id);
            if (btnCancel2fa == null) {
                break missingId;
            }

            id = R.id.btn_cancel_send_sms;
            DSButton btnCancelSendSms = (DSButton) rootView.findViewById(id);
            if (btnCancelSendSms == null) {
                break missingId;
            }

            id = R.id.btn_check_2fa;
            DSButton btnCheck2fa = (DSButton) rootView.findViewById(id);
            if (btnCheck2fa == null) {
                break missingId;
            }

            id = R.id.btn_confirm_send_sms;
            DSButton btnConfirmSendSms = (DSButton) rootView.findViewById(id);
            if (btnConfirmSendSms == null) {
                break missingId;
            }

            id = R.id.progress_bar_line;
            ProgressBar progressBarLine = (ProgressBar) rootView.findViewById(id);
            if (progressBarLine == null) {
                break missingId;
            }

            id = R.id.txt_ask_recive_code;
            TextView txtAskReciveCode = (TextView) rootView.findViewById(id);
            if (txtAskReciveCode == null) {
                break missingId;
            }

            id = R.id.txt_check_device;
            DSHeader txtCheckDevice = (DSHeader) rootView.findViewById(id);
            if (txtCheckDevice == null) {
                break missingId;
            }

            id = R.id.txt_code;
            DSEditText txtCode = (DSEditText) rootView.findViewById(id);
            if (txtCode == null) {
                break missingId;
            }

            id = R.id.txt_enter_code;
            TextView txtEnterCode = (TextView) rootView.findViewById(id);
            if (txtEnterCode == null) {
                break missingId;
            }

            id = R.id.txt_open_change_phone;
            TextView txtOpenChangePhone = (TextView) rootView.findViewById(id);
            if (txtOpenChangePhone == null) {
                break missingId;
            }

            id = R.id.txt_progress_bar_counter;
            TextView txtProgressBarCounter = (TextView) rootView.findViewById(id);
            if (txtProgressBarCounter == null) {
                break missingId;
            }

            id = R.id.txt_send_code;
            TextView txtSendCode = (TextView) rootView.findViewById(id);
            if (txtSendCode == null) {
                break missingId;
            }

            id = R.id.txt_user_phone_number;
            TextView txtUserPhoneNumber = (TextView) rootView.findViewById(id);
            if (txtUserPhoneNumber == null) {
                break missingId;
            }

            // The cast assumes the bound root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new ActivityTwoFactorBinding((ConstraintLayout) rootView, btnCancel2fa, btnCancelSendSms,
                    btnCheck2fa, btnConfirmSendSms, progressBarLine, txtAskReciveCode, txtCheckDevice, txtCode,
                    txtEnterCode, txtOpenChangePhone, txtProgressBarCounter, txtSendCode, txtUserPhoneNumber);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name. For example,
        // an absent txt_code gives a message ending in id/txt_code.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate overloads
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
