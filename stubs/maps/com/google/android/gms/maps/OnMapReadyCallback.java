// Stand-in for Google Play services' maps API, which cannot run here (see README): it keeps what the app sets
// and answers it back, and draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
