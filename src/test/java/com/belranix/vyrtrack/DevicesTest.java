/*
 * Checks the device list: the rows from the server, pull to refresh, opening a row's map, and the
 * empty notice.
 */
package com.belranix.vyrtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends ServerTest {

    @Test
    public void listsTheDevicesAndFetchesAgainOnPull() throws InterruptedException {
        DevicesFragment fragment = startDevices();
        assertEquals(3, fragment.viewBinding.rvDevices.getChildCount());
        assertEquals("Auto XYZ-789", ((TextView) fragment.viewBinding.rvDevices.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, fragment.viewBinding.tvEmpty.getVisibility());

        // Clearing items empties the adapter because displayedItems is the same list, so getting
        // back to three rows proves a new fetch.
        fragment.deviceAdapter.items.clear();
        SwipeRefreshLayout swipe = fragment.viewBinding.swipeRefreshLayout;
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        await(() -> fragment.deviceAdapter.getItemCount() == 3);
        // Refreshing ends once the answer arrives.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aTappedRowOpensItsDevicesMap() throws InterruptedException {
        DeviceLocationMapDialogFragment map = openMap(2);
        // Row 2 carries id "103" and its description into the dialog through the arguments.
        assertEquals("103", map.getDeviceId());
        assertEquals("Moto QWE-456", map.getDeviceDesc());
    }

    @Test
    public void noDeviceShowsTheEmptyNotice() throws InterruptedException {
        DevicesFragment fragment = startDevices();
        // Pushing an empty list straight into the view model swaps the list for the notice without
        // a round trip to the server.
        fragment.viewModel.getDevicesLiveData().setValue(Collections.emptyList());
        assertEquals(View.VISIBLE, fragment.viewBinding.tvEmpty.getVisibility());
        assertEquals(View.GONE, fragment.viewBinding.rvDevices.getVisibility());
    }
}
