/*
 * Hides the map dialog's loading overlay whenever the loading LiveData changes to a non-null
 * value.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Hides the loading overlay once a fetch has ended.
 */
public final class BooleanObserver implements Observer<Boolean> {
    public final DeviceLocationMapDialogFragment fragment;

    public BooleanObserver(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(Boolean loading) {
        // Only a non-null value ends loading.
        if (loading != null) {
            // True and false both hide the overlay; nothing here shows it again.
            fragment.getViewBinding().rlMapLoader.setVisibility(View.GONE);
        }
    }
}
