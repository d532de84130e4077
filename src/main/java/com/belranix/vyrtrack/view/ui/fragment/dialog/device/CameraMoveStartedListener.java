/*
 * Switches the map dialog out of its follow mode when the user moves the map by hand.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import com.google.android.gms.maps.GoogleMap;

/**
 * Leaves DEFAULT_VIEW_MODE when a camera move starts from the user's gesture.
 */
public final class CameraMoveStartedListener implements GoogleMap.OnCameraMoveStartedListener {
    public final DeviceLocationMapDialogFragment fragment;

    public CameraMoveStartedListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // Any mode but DEFAULT_VIEW_MODE: later refreshes neither cover the map nor move the camera.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            // Camera moves made by moveCamera report an API or developer reason rather than a
            // gesture, so the dialog's own moves do not change the mode.
            fragment.setViewMode(1);
        }
    }
}
