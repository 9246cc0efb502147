/*
 * Binds the activity_two_factor_error layout: a ConstraintLayout root holding one DSButton, one
 * TextView and one DSHeader. inflate builds the tree from R.layout.activity_two_factor_error and
 * passes it to bind. bind resolves the three IDs in order and throws an exception naming the first
 * one that is absent.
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

public final class ActivityTwoFactorErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DSButton btnClose2faError;

    @NonNull
    public final TextView txt2faError;

    @NonNull
    public final DSHeader txt2faErrorTitle;

    /**
     * Private; bind is its only caller, and it calls it only after all of its null checks pass.
     */
    private ActivityTwoFactorErrorBinding(@NonNull ConstraintLayout rootView, @NonNull DSButton btnClose2faError,
            @NonNull TextView txt2faError, @NonNull DSHeader txt2faErrorTitle) {
        this.rootView = rootView;
        this.btnClose2faError = btnClose2faError;
        this.txt2faError = txt2faError;
        this.txt2faErrorTitle = txt2faErrorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTwoFactorErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ActivityTwoFactorErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params suited to that
        // parent without adding it yet.
        View root = inflater.inflate(R.layout.activity_two_factor_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing view is reported after the root is
        // already in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTwoFactorErrorBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // Exits to the throw with id set to the failing ID. For example, if only
        // txt_2fa_error_title is missing, both earlier lookups succeed and the message names
        // txt_2fa_error_title.
        missingId: {
            id = R.id.btn_close_2fa_error;
            DSButton btnClose2faError = (DSButton) rootView.findViewById(id);
            if (btnClose2faError == null) {
                break missingId;
            }

            id = R.id.txt_2fa_error;
            TextView txt2faError = (TextView) rootView.findViewById(id);
            if (txt2faError == null) {
                break missingId;
            }

            id = R.id.txt_2fa_error_title;
            DSHeader txt2faErrorTitle = (DSHeader) rootView.findViewById(id);
            if (txt2faErrorTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityTwoFactorErrorBinding((ConstraintLayout) rootView, btnClose2faError, txt2faError,
                    txt2faErrorTitle);
        }
        // Converts the numeric ID into its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
