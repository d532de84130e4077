// Stand-in for Google Play services' maps API, which cannot run here (see README): it keeps what the app sets
// and answers it back, and draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private boolean visible = true;

    public Polyline(PolylineOptions options) {
        points = options.points;
    }

    public List<LatLng> getPoints() {
        // Returns the list held by the options, unlike the SDK, which returns a snapshot.
        return points;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Takes the line off the map. */
    public void remove() {
        visible = false;
    }
}
