/*
 * Keeps the GoogleMap handed over when the map is ready, so a map options dialog can set the map
 * type and traffic layer on it.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.fleet;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * The map of a whole fleet. It holds what MapOptionsDialogFragment reads of it: its map.
 */
public final class FleetsLocationMapDialogFragment extends DialogFragment implements OnMapReadyCallback {
    public GoogleMap mMap;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // mMap stays null until this runs.
        mMap = googleMap;
    }
}
