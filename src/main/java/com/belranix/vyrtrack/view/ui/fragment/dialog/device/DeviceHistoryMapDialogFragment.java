/*
 * Keeps a device-history map, its route line and its markers for other dialogs to read; the map is
 * stored only once it is ready.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

/**
 * The map of a device's past route. It holds what MapOptionsDialogFragment reads of it: its map, the
 * route and the markers along it.
 */
public final class DeviceHistoryMapDialogFragment extends DialogFragment implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs, so readers must wait for it.
     */
    public GoogleMap mMap;
    public Polyline polyline;
    /**
     * The list is created empty and never replaced, so other holders of it see the same list.
     */
    public final ArrayList<Marker> arrayListMarker = new ArrayList<>();

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }
}
