/*
 * Returns the camera to the device's current position and makes later refreshes follow it again.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

/**
 * Brings the camera back to the device and refreshes follow it again.
 */
public final class LocationListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public LocationListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The mode is set first, even when there is no marker, so the next answer moves the
        // camera.
        fragment.setViewMode(DeviceLocationMapDialogFragment.DEFAULT_VIEW_MODE);
        ArrayList<Marker> markers = fragment.getMarkers();
        // The last marker is the device's current position; there is none before the first answer.
        if (!markers.isEmpty()) {
            // Uses the same zoom that DeviceListObserver uses when following.
            fragment.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
                    markers.get(markers.size() - 1).getPosition(), fragment.getZoom()));
        }
    }
}
