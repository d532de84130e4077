/*
 * A new listener is built for each bound row and holds that row's device and the list fragment
 * that hosts the dialog. Each tap creates a fresh DeviceLocationMapDialogFragment.
 */
package devices.listeners;

import android.os.Bundle;
import android.view.View;

import app.map.options.data.model.DeviceData;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * Opens the location map of the tapped row's device.
 */
public final class DeviceClickListener implements View.OnClickListener {
    public final DevicesFragment fragment;
    public final DeviceData device;

    public DeviceClickListener(DevicesFragment devicesFragment, DeviceData deviceData) {
        this.fragment = devicesFragment;
        this.device = deviceData;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        // The dialog reads these two keys back as its device id and description; the tests expect
        // id "103" for row 2.
        arguments.putString("deviceId", device.getId());
        arguments.putString("deviceDesc", device.getDescription());
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = new DeviceLocationMapDialogFragment();
        deviceLocationMapDialogFragment.setArguments(arguments);
        // The dialog goes into the list fragment's child manager under this tag, which the tests
        // use to find it.
        deviceLocationMapDialogFragment.show(fragment.getChildFragmentManager(), "DeviceLocationMapDialogFragment");
    }
}
