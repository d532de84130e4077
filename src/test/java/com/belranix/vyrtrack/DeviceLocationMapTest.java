package com.belranix.vyrtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.map.options.data.model.DeviceData;

import com.belranix.latinosgps.R;
import com.belranix.vyrtrack.databinding.DeviceLocationMapBinding;
import com.belranix.vyrtrack.view.ui.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceLocationMapTest extends ServerTest {

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void drawsTheLatestPositionsAndAnswersEachButton() throws InterruptedException {
        DeviceLocationMapDialogFragment map = openMap(0);
        DeviceLocationMapBinding view = map.getViewBinding();
        ArrayList<Marker> markers = map.getMarkers();
        int limit = map.getResources().getInteger(R.integer.map_limit_vehicle);
        assertEquals(limit, markers.size());
        assertEquals(limit, map.getRoutePolyline().getPoints().size());
        Marker last = markers.get(limit - 1);
        assertSame(last.getPosition(), map.getMap().getCameraPosition().target);
        DeviceData device = (DeviceData) last.getTag();
        assertEquals("Av. Arequipa 1000, Lima", view.tvAddress.getText().toString());
        assertEquals("60 km/h", view.tvSpeed.getText().toString());
        assertEquals(device.getDate() + " " + device.getTime(), view.tvDatetime.getText().toString());
        assertEquals(View.GONE, view.llSim.getVisibility());
        assertEquals(View.VISIBLE, view.llBattery.getVisibility());

        View mapView = map.getChildFragmentManager().findFragmentById(R.id.f_device_map).getView();
        touch(mapView, MotionEvent.ACTION_DOWN);
        touch(mapView, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, view.llMapFooter.getVisibility());
        view.viewMap.performClick();
        assertEquals(View.VISIBLE, view.llMapFooter.getVisibility());

        view.rlMapSettings.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(map.getOptionsDialog().isAdded());
        map.getOptionsDialog().dismiss();
        view.rlMapShareLocation.performClick();
        ShadowLooper.idleMainLooper();
        Bundle shareArguments = map.getChildFragmentManager().findFragmentByTag("ShareLocationDialogFragment").getArguments();
        assertEquals("101", shareArguments.getString("deviceId"));
        view.toolbar.btnBack.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(map.isAdded());
    }

    @Test
    public void refreshesEveryTenSecondsKeepingTheUsersViewUntilStopped() throws InterruptedException {
        DeviceLocationMapDialogFragment map = openMap(0);
        DeviceLocationMapBinding view = map.getViewBinding();
        View mapView = map.getChildFragmentManager().findFragmentById(R.id.f_device_map).getView();
        touch(mapView, MotionEvent.ACTION_DOWN);
        touch(mapView, MotionEvent.ACTION_MOVE);
        assertNotEquals(DeviceLocationMapDialogFragment.DEFAULT_VIEW_MODE, map.getViewMode());
        LatLng usersView = new LatLng(1, 2);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(usersView, 9));

        Marker before = map.getMarkers().get(0);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, view.rlMapLoader.getVisibility());
        await(() -> map.getMarkers().get(0) != before);
        assertFalse(before.isVisible());
        assertSame(usersView, map.getMap().getCameraPosition().target);

        view.rlMapLocation.performClick();
        assertEquals(DeviceLocationMapDialogFragment.DEFAULT_VIEW_MODE, map.getViewMode());
        assertSame(map.getMarkers().get(4).getPosition(), map.getMap().getCameraPosition().target);

        view.rlMapCommands.performClick();
        assertEquals(View.VISIBLE, view.llMapStop.getVisibility());
        view.rlMapStop.performClick();
        assertEquals(View.GONE, view.llMapStop.getVisibility());
        Marker current = map.getMarkers().get(0);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertSame(current, map.getMarkers().get(0));
    }

    @Test
    public void anUnknownDeviceShowsTheServersError() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle arguments = new Bundle();
        arguments.putString("deviceId", "999");
        arguments.putString("deviceDesc", "Nadie");
        DeviceLocationMapDialogFragment map = new DeviceLocationMapDialogFragment();
        map.setArguments(arguments);
        map.show(activity.getSupportFragmentManager(), "map");
        await(() -> map.getViewBinding().rlMapLoader.getVisibility() == View.GONE);
        assertEquals("Dispositivo desconocido: 999", ShadowToast.getTextOfLatestToast());
        assertTrue(map.getMarkers().isEmpty());
    }
}
