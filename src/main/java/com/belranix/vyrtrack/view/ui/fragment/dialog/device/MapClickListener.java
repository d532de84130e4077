/*
 * Hides the map dialog's footer on any tap on the map.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the map hides the footer.
 */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public MapClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // The tapped position is not used; FooterListener brings the footer back.
        fragment.hideCommands();
    }
}
