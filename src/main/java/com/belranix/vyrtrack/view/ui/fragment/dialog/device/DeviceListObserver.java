/*
 * Redraws the map dialog for each new list of positions. It clears the old markers and route, adds
 * one marker per position and a polyline through them in list order, applies the saved location
 * and route switches, and follows the last position if the dialog is in default mode. It then
 * fills the footer from the last position and restarts the refresh timer. The markers and route
 * points are the fragment's own lists, emptied in place, so LocationListener sees the same
 * markers.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.map.options.data.model.DeviceData;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the device's latest positions: a marker each, the route through them and the footer of the
 * last one, then schedules the next refresh.
 */
public final class DeviceListObserver implements Observer<List<DeviceData>> {
    public final DeviceLocationMapDialogFragment fragment;

    public DeviceListObserver(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(List<DeviceData> devices) {
        GoogleMap map = fragment.getMap();
        ArrayList<Marker> markers = fragment.getMarkers();
        ArrayList<LatLng> routePoints = fragment.getRoutePoints();
        // The map option switches are stored in these preferences.
        SharedPreferences preferences = fragment.getAppUtils().getLoginPreferences(fragment.getAppContext());

        // What the last list drew goes first.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        routePoints.clear();
        if (fragment.getRoutePolyline() != null) {
            fragment.getRoutePolyline().remove();
        }

        // The switch defaults to true, so markers show until the option is turned off.
        boolean showMarkers = preferences.getBoolean("KEY_MAP_OPT_LOCATION", true);
        for (DeviceData device : devices) {
            LatLng position = new LatLng(device.getLatitude(), device.getLongitude());
            Marker marker = map.addMarker(new MarkerOptions().position(position).icon(
                    fragment.getAppUtils().getCarMarkerDescriptor(fragment.getAppContext(), device)));
            // The tag keeps the device position with its marker.
            marker.setTag(device);
            // As the location switch of the map options does, it hides every marker but the last, the
            // device's current position.
            marker.setVisible(showMarkers || markers.size() == devices.size() - 1);
            markers.add(marker);
            routePoints.add(position);
        }
        // The route joins the points in list order, so the list's order is the drawn path.
        Polyline routePolyline = map.addPolyline(new PolylineOptions().addAll(routePoints));
        routePolyline.setVisible(preferences.getBoolean("KEY_MAP_OPT_ROUTE", true));
        // The new polyline is stored so that the next answer can remove it.
        fragment.setRoutePolyline(routePolyline);

        // The last position in the list is taken as the device's current one.
        Marker lastMarker = markers.get(markers.size() - 1);
        // Outside default mode the camera stays where the user left it.
        if (fragment.getViewMode() == DeviceLocationMapDialogFragment.DEFAULT_VIEW_MODE) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(lastMarker.getPosition(), fragment.getZoom()));
        }
        fragment.showDeviceInfo(lastMarker);
        // The refresh timer starts again after each drawn answer, which keeps the updates chained.
        fragment.startCountDownTimer();
    }
}
