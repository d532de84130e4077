/*
 * Drives MapOptionsDialogFragment against each map it serves. On the device location map its
 * choices are stored and survive refresh and recreation; the fleet and history maps are built by
 * hand.
 */
package com.belranix.vyrtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.map.options.MapOptionsDialogFragment;

import com.belranix.latinosgps.R;
import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MapOptionsTest extends ServerTest {

    /**
     * Passes when only the final marker is visible, which is the state the location switch leaves
     * when turned off.
     */
    private static void assertOnlyLastVisible(List<Marker> markers) {
        for (int i = 0; i < markers.size(); i++) {
            assertEquals(i == markers.size() - 1, markers.get(i).isVisible());
        }
    }

    @Test
    public void appliesAndStoresEachChoiceOnTheDeviceMap() throws InterruptedException {
        DeviceLocationMapDialogFragment map = openMap(0);
        click(map.getViewBinding().rlMapSettings);
        MapOptionsDialogFragment options = map.getOptionsDialog();
        // Defaults on first opening: streets, route and location on, traffic off.
        assertTrue(options.streetsRadio.isChecked() && options.routeSwitch.isChecked() && options.locationSwitch.isChecked());
        assertFalse(options.trafficSwitch.isChecked());

        // The map types form a radio group. Satellite sets type 4 and relief sets type 3 on the
        // GoogleMap, and each one unchecks the others.
        click(options.satelliteRadio);
        assertFalse(options.streetsRadio.isChecked() || options.reliefRadio.isChecked());
        assertEquals(4, map.getMap().getMapType());
        click(options.reliefRadio);
        assertTrue(options.reliefRadio.isChecked() && !options.satelliteRadio.isChecked());
        assertEquals(3, map.getMap().getMapType());
        click(options.trafficSwitch);
        assertTrue(map.getMap().isTrafficEnabled());
        click(options.routeSwitch);
        assertFalse(map.getRoutePolyline().isVisible());
        // Turning location off hides every marker except the last.
        click(options.locationSwitch);
        assertOnlyLastVisible(map.getMarkers());
        options.dismiss();

        // After the ten-second refresh redraws the map, the stored choices are applied to the new
        // polyline and markers.
        Marker before = map.getMarkers().get(0);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        await(() -> map.getMarkers().get(0) != before);
        assertFalse(map.getRoutePolyline().isVisible());
        assertOnlyLastVisible(map.getMarkers());

        // Reopening the same dialog shows the stored choices rather than the defaults.
        click(map.getViewBinding().rlMapSettings);
        assertTrue(options.reliefRadio.isChecked() && options.trafficSwitch.isChecked());
        assertFalse(options.streetsRadio.isChecked() || options.routeSwitch.isChecked() || options.locationSwitch.isChecked());

        // Turning the device recreates the shown dialog, which then works on the new map.
        map.requireActivity().recreate();
        // Lets the recreation finish before the new activity is looked up.
        ShadowLooper.idleMainLooper();
        FragmentActivity activity = (FragmentActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        // The restored map is found by following the same tags through the new fragment tree:
        // first the list fragment, then its child manager.
        DeviceLocationMapDialogFragment restored = (DeviceLocationMapDialogFragment) activity.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().findFragmentByTag("DeviceLocationMapDialogFragment");
        options = (MapOptionsDialogFragment) restored.getChildFragmentManager().findFragmentByTag("MapOptionsDialogFragment");
        click(options.satelliteRadio);
        assertEquals(4, restored.getMap().getMapType());
    }

    @Test
    public void fleetsAndHistoryMapsTakeTheirOwnChoices() throws InterruptedException {
        DevicesFragment host = startDevices();
        FleetsLocationMapDialogFragment fleets = new FleetsLocationMapDialogFragment();
        // Passing a new GoogleMap through onMapReady gives the fleet dialog a map without showing
        // the dialog.
        fleets.onMapReady(new GoogleMap());
        // The tag tells the options dialog which kind of map it serves; for fleets it hides the
        // route and location rows.
        MapOptionsDialogFragment options = new MapOptionsDialogFragment(fleets, "FleetsLocationMapDialogFragment");
        options.show(host.getChildFragmentManager(), "fleets");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, options.getDialog().findViewById(R.id.tr_route_container).getVisibility());
        assertEquals(View.GONE, options.getDialog().findViewById(R.id.tr_location_container).getVisibility());
        click(options.satelliteRadio);
        click(options.trafficSwitch);
        assertEquals(4, fleets.mMap.getMapType());
        assertTrue(fleets.mMap.isTrafficEnabled());

        DeviceHistoryMapDialogFragment history = new DeviceHistoryMapDialogFragment();
        history.onMapReady(new GoogleMap());
        // The history dialog exposes its polyline and marker list as public fields, so the test
        // fills them directly with three markers.
        history.polyline = history.mMap.addPolyline(new PolylineOptions());
        for (int i = 0; i < 3; i++) {
            history.arrayListMarker.add(history.mMap.addMarker(new MarkerOptions().position(new LatLng(i, i))));
        }
        options = new MapOptionsDialogFragment(history, "DeviceHistoryMapDialogFragment");
        options.show(host.getChildFragmentManager(), "history");
        ShadowLooper.idleMainLooper();
        click(options.streetsRadio);
        click(options.routeSwitch);
        click(options.locationSwitch);
        // Streets sets type 1, and the route and location switches act on the history map's own
        // polyline and markers.
        assertEquals(1, history.mMap.getMapType());
        assertFalse(history.polyline.isVisible());
        assertOnlyLastVisible(history.arrayListMarker);
    }
}
