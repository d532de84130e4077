/*
 * Opens the device location map against the local server and checks its drawing, its buttons, the
 * periodic refresh, and the error path for an unknown device.
 */
package com.belranix.vyrtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.belranix.latinosgps.R;
import com.belranix.vyrtrack.databinding.DeviceLocationMapBinding;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceLocationMapTest extends ServerTest {

    /**
     * Sends each action as a touch at (10, 10) to the map fragment's view, which the dialog treats
     * as the user handling the map.
     */
    private static void touch(DeviceLocationMapDialogFragment map, int... actions) {
        View mapView = map.getChildFragmentManager().findFragmentById(R.id.f_device_map).getView();
        for (int action : actions) mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void drawsTheLatestPositionsAndAnswersEachButton() throws InterruptedException {
        DeviceLocationMapDialogFragment map = openMap(0);
        DeviceLocationMapBinding view = map.getViewBinding();
        List<Marker> markers = map.getMarkers();
        // Row 0's device gets as many markers as the map_limit_vehicle resource allows and five
        // route points, and the camera is placed on the marker at index 4.
        assertEquals(map.getResources().getInteger(R.integer.map_limit_vehicle), markers.size());
        assertEquals(5, map.getRoutePolyline().getPoints().size());
        assertSame(markers.get(4).getPosition(), map.getMap().getCameraPosition().target);
        assertEquals("Av. Arequipa 1000, Lima", view.tvAddress.getText().toString());
        assertEquals("60 km/h", view.tvSpeed.getText().toString());
        assertEquals(View.GONE, view.llSim.getVisibility());

        // A tap on the map hides the footer, and clicking viewMap brings it back.
        touch(map, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, view.llMapFooter.getVisibility());
        click(view.viewMap);
        assertEquals(View.VISIBLE, view.llMapFooter.getVisibility());

        // Each button opens its dialog in the map's child manager; the share dialog receives row
        // 0's id "101".
        click(view.rlMapSettings);
        assertTrue(map.getOptionsDialog().isAdded());
        map.getOptionsDialog().dismiss();
        click(view.rlMapShareLocation);
        Bundle shared = map.getChildFragmentManager().findFragmentByTag("ShareLocationDialogFragment").getArguments();
        assertEquals("101", shared.getString("deviceId"));
        click(view.toolbar.btnBack);
        assertFalse(map.isAdded());
    }

    @Test
    public void refreshesEveryTenSecondsKeepingTheUsersViewUntilStopped() throws InterruptedException {
        DeviceLocationMapDialogFragment map = openMap(0);
        DeviceLocationMapBinding view = map.getViewBinding();
        // A down followed by a move marks the camera as the user's own, so the refresh that
        // follows must leave it where the test moves it.
        touch(map, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE);
        LatLng usersView = new LatLng(1, 2);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(usersView, 9));

        Marker before = map.getMarkers().get(0);
        // Ten seconds of looper time fire the refresh. It runs without the full loader, swaps in
        // new markers and hides the old ones.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, view.rlMapLoader.getVisibility());
        await(() -> map.getMarkers().get(0) != before);
        assertFalse(before.isVisible());
        assertSame(usersView, map.getMap().getCameraPosition().target);

        // The location button recentres on the marker at index 4 even though the user's view was
        // kept.
        click(view.rlMapLocation);
        assertSame(map.getMarkers().get(4).getPosition(), map.getMap().getCameraPosition().target);

        click(view.rlMapCommands);
        assertEquals(View.VISIBLE, view.llMapStop.getVisibility());
        // After stop, 30 seconds of looper time plus half a second for any late answer must bring
        // no new markers.
        click(view.rlMapStop);
        assertEquals(View.GONE, view.llMapStop.getVisibility());
        Marker current = map.getMarkers().get(0);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertSame(current, map.getMarkers().get(0));
    }

    @Test
    public void anUnknownDeviceShowsTheServersError() throws InterruptedException {
        Bundle arguments = new Bundle();
        arguments.putString("deviceId", "999");
        arguments.putString("deviceDesc", "Nadie");
        DeviceLocationMapDialogFragment map = new DeviceLocationMapDialogFragment();
        map.setArguments(arguments);
        map.show(startDevices().getChildFragmentManager(), "map");
        // The server's message reaches a toast, and the loader still ends.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Dispositivo desconocido: 999", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, map.getViewBinding().rlMapLoader.getVisibility());
        // With nothing drawn, toggling the route switch must not throw.
        click(map.getViewBinding().rlMapSettings);
        click(map.getOptionsDialog().routeSwitch);
    }
}
