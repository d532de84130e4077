/*
 * Shows or hides the panel that holds the stop button each time the commands button is tapped.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The commands button shows or hides the panel that holds the stop button.
 */
public final class StopListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public StopListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout llMapStop = fragment.getViewBinding().llMapStop;
        // Only VISIBLE counts as shown, so a panel that is INVISIBLE or GONE becomes VISIBLE.
        llMapStop.setVisibility(llMapStop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
