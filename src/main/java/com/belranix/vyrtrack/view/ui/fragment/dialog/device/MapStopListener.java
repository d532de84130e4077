/*
 * Stops the live refresh when the stop button is tapped and closes its panel.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Stops the live refresh and hides the stop panel.
 */
public final class MapStopListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public MapStopListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The flag goes off before the timer is cancelled.
        fragment.setAutoRefresh(false);
        CountDownTimer countDownTimer = fragment.getCountDownTimer();
        // The timer is null until it has been started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        fragment.getViewBinding().llMapStop.setVisibility(View.GONE);
    }
}
