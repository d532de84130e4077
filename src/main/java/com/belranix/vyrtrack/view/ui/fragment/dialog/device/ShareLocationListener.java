/*
 * Opens a new share dialog for the device this map dialog shows.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.os.Bundle;
import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Opens the share location dialog for this device.
 */
public final class ShareLocationListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public ShareLocationListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        // The device id and description are passed as arguments under these keys, with a new
        // dialog on every click.
        arguments.putString("deviceId", fragment.getDeviceId());
        arguments.putString("deviceDesc", fragment.getDeviceDesc());
        ShareLocationDialogFragment shareLocationDialogFragment = new ShareLocationDialogFragment();
        shareLocationDialogFragment.setArguments(arguments);
        // Shown in the child fragment manager, so it belongs to the map dialog.
        shareLocationDialogFragment.show(fragment.getChildFragmentManager(), "ShareLocationDialogFragment");
    }
}
