/*
 * Shows a date picker set to the current date, with the fragment as the listener that receives the
 * picked date.
 */
package app.map.options.view.ui.fragment.dialog.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Opens the date picker at today's date; the fragment takes the picked date.
 */
public final class DateClickListener implements View.OnClickListener {
    public final ShareLocationDialogFragment fragment;

    public DateClickListener(ShareLocationDialogFragment shareLocationDialogFragment) {
        this.fragment = shareLocationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // This refreshes the fragment's date fields to now before they are read below; without it
        // the picker would open at a stale or unset date.
        fragment.readCurrentDateTime();
        // The fragment is passed as the OnDateSetListener, so the picked date goes straight back
        // to it.
        new DatePickerDialog(fragment.getViewContext(), fragment, fragment.getYear(), fragment.getMonth(),
                fragment.getDay()).show();
    }
}
