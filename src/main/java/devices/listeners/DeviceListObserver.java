/*
 * Watches the device list and feeds each new list into the devices screen: the fragment's
 * alertCount takes the list size, the view is updated, and the adapter's contents are replaced
 * before it is told that its data changed.
 */
package devices.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.map.options.data.model.DeviceData;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import tracker.client.app.view.adapter.DeviceAdapter;

import java.util.List;

public final class DeviceListObserver implements Observer<List<DeviceData>> {
    public final DevicesFragment fragment;

    public DeviceListObserver(DevicesFragment devicesFragment) {
        this.fragment = devicesFragment;
    }

    @Override
    public final void onChanged(List<DeviceData> list) {
        DevicesFragment devicesFragment = this.fragment;
        Log.d("LOG - DevicesFragment", "isAlertObserver: " + list.size());
        devicesFragment.alertCount = list.size();
        devicesFragment.updateView();
        DeviceAdapter deviceAdapter = devicesFragment.deviceAdapter;
        // Clearing and then adding refills the adapter's existing list object rather than
        // replacing it.
        deviceAdapter.items.clear();
        deviceAdapter.items.addAll(list);
        // tell the adapter's observers that the whole data set changed
        deviceAdapter.notifyDataSetChanged();
        // displayedItems now points to the same list as items, not to a copy.
        deviceAdapter.displayedItems = deviceAdapter.items;
    }
}
