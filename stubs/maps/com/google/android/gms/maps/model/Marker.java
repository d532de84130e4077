// Stand-in for Google Play services' maps API, which cannot run here (see README): it keeps what the app sets
// and answers it back, and draws nothing.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private boolean visible = true;
    private Object tag;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Takes the marker off the map. */
    public void remove() {
        // This only hides the marker, so setVisible(true) brings it back, unlike the SDK, where
        // removal is final.
        visible = false;
    }
}
