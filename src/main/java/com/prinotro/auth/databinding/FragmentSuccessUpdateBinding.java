/*
 * Binds the fragment_success_update layout: a ConstraintLayout root with one DSButton and two
 * TextViews. inflate builds the tree from R.layout.fragment_success_update and passes it to bind.
 * bind resolves the three IDs in order and throws a NullPointerException naming the first missing
 * one.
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

public final class FragmentSuccessUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DSButton btnAccessAccount;

    @NonNull
    public final TextView successUpdate;

    @NonNull
    public final TextView successUpdateText;

    /**
     * Private, so every instance comes from bind with all three views already confirmed non-null.
     */
    private FragmentSuccessUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull DSButton btnAccessAccount,
            @NonNull TextView successUpdate, @NonNull TextView successUpdateText) {
        this.rootView = rootView;
        this.btnAccessAccount = btnAccessAccount;
        this.successUpdate = successUpdate;
        this.successUpdateText = successUpdateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSuccessUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; it is always passed to the inflater, so
     * it can shape the root's layout params.
     */
    @NonNull
    public static FragmentSuccessUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_success_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSuccessUpdateBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // id tracks the current lookup. For example, if success_update_text alone is absent, the
        // first two lookups succeed and the break leaves id at R.id.success_update_text.
        missingId: {
            id = R.id.btn_access_account;
            DSButton btnAccessAccount = (DSButton) rootView.findViewById(id);
            if (btnAccessAccount == null) {
                break missingId;
            }

            id = R.id.success_update;
            TextView successUpdate = (TextView) rootView.findViewById(id);
            if (successUpdate == null) {
                break missingId;
            }

            id = R.id.success_update_text;
            TextView successUpdateText = (TextView) rootView.findViewById(id);
            if (successUpdateText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentSuccessUpdateBinding((ConstraintLayout) rootView, btnAccessAccount, successUpdate,
                    successUpdateText);
        }
        // Turns the numeric ID into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
