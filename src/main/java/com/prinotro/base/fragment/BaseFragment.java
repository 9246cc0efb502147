package com.prinotro.base.fragment;

import androidx.fragment.app.Fragment;

import com.prinotro.base.helpers.ProgressDialogHelper;
import com.prinotro.base.helpers.SnackbarHelper;

/**
 * Base of the screens that inflate their own binding: gives them a progress dialog and a
 * snackbar helper, both made on first use.
 */
public class BaseFragment extends Fragment {

    private ProgressDialogHelper progress;
    private SnackbarHelper snackbar;

    public ProgressDialogHelper getProgress() {
        if (progress == null) progress = new ProgressDialogHelper(requireContext());
        return progress;
    }

    public SnackbarHelper getSnackbar() {
        if (snackbar == null) snackbar = new SnackbarHelper(null, requireContext());
        return snackbar;
    }
}
