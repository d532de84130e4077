/*
 * Shows the error message of a failed fetch in a long toast.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.widget.Toast;

import androidx.lifecycle.Observer;

/**
 * Shows the error message of a failed fetch.
 */
public final class ErrorObserver implements Observer<String> {
    public final DeviceLocationMapDialogFragment fragment;

    public ErrorObserver(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(String message) {
        // The application context is used, so the toast does not depend on the dialog's view still
        // being shown.
        Toast.makeText(fragment.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
