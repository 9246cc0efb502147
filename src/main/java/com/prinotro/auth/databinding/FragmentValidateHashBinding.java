/*
 * Binds the fragment_validate_hash layout: a ConstraintLayout root holding a DSHeader and a
 * ProgressBar. inflate builds the tree from R.layout.fragment_validate_hash and passes it to bind.
 * bind resolves both IDs, then either constructs the binding or throws naming the first one that
 * is absent.
 */
package com.prinotro.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinotro.auth.R;
import com.prinotro.design.ui.header.DSHeader;

public final class FragmentValidateHashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DSHeader headerResetPassword;

    /**
     * Bound from R.id.progressBar as a plain ProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    private FragmentValidateHashBinding(@NonNull ConstraintLayout rootView,
            @NonNull DSHeader headerResetPassword, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.headerResetPassword = headerResetPassword;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValidateHashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FragmentValidateHashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_validate_hash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentValidateHashBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // If header_reset_password is missing, the block exits before progressBar is searched, so
        // only that first ID is reported.
        missingId: {
            id = R.id.header_reset_password;
            DSHeader headerResetPassword = (DSHeader) rootView.findViewById(id);
            if (headerResetPassword == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentValidateHashBinding((ConstraintLayout) rootView, headerResetPassword, progressBar);
        }
        // getResourceName gives the package:id/name form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
