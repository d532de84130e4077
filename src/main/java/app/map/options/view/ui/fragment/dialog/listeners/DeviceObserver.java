/*
 * Receives each new link from the share view model and opens the system share sheet with it as
 * plain text.
 */
package app.map.options.view.ui.fragment.dialog.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.map.options.data.model.DeviceState;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Hands the shared link to the share chooser.
 */
public final class DeviceObserver implements Observer<DeviceState> {
    public final ShareLocationDialogFragment fragment;

    public DeviceObserver(ShareLocationDialogFragment shareLocationDialogFragment) {
        this.fragment = shareLocationDialogFragment;
    }

    @Override
    public final void onChanged(DeviceState deviceState) {
        // ACTION_SEND with a text/plain type offers the link to any app that accepts text.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, deviceState.getLink());
        // With a null title, createChooser shows the system's default chooser heading. The share
        // sheet is launched from the fragment.
        fragment.startActivity(Intent.createChooser(sendIntent, null));
    }
}
