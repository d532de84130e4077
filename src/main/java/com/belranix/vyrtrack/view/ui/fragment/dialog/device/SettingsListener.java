/*
 * Opens the map options dialog over the map dialog.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.view.View;

/**
 * Opens the map options dialog.
 */
public final class SettingsListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public SettingsListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is shown in the child fragment manager under a tag, so it belongs to this
        // dialog.
        fragment.getOptionsDialog().show(fragment.getChildFragmentManager(), "MapOptionsDialogFragment");
    }
}
