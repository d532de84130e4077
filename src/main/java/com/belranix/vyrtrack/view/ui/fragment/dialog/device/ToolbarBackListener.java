/*
 * Dismisses the device location map dialog when its toolbar's back button is tapped, which removes
 * the dialog from the manager that shows it.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.view.View;

/**
 * Closes the map.
 */
public final class ToolbarBackListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public ToolbarBackListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
