/*
 * Shows a time picker set to the current time, with the fragment as the listener that receives the
 * picked time.
 */
package app.map.options.view.ui.fragment.dialog.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Opens a 24-hour time picker at the current time; the fragment takes the picked time.
 */
public final class TimeClickListener implements View.OnClickListener {
    public final ShareLocationDialogFragment fragment;

    public TimeClickListener(ShareLocationDialogFragment shareLocationDialogFragment) {
        this.fragment = shareLocationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Refreshes the fragment's hour and minute to now, so the picker never opens at an old
        // time.
        fragment.readCurrentDateTime();
        // The last argument, true, selects the 24-hour view.
        new TimePickerDialog(fragment.getViewContext(), fragment, fragment.getHour(), fragment.getMinute(), true)
                .show();
    }
}
