/*
 * Brings the footer and commands back when the map handle is tapped.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.view.View;

/**
 * The map handle view brings the footer back.
 */
public final class FooterListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public FooterListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // This is the counterpart of MapClickListener, which hides them.
        fragment.showCommands();
    }
}
