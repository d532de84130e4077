/*
 * Opens the share dialog from a device map and checks its defaults, the pickers, link generation
 * through the server, and the server's refusal of a past limit.
 */
package com.belranix.vyrtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;

import app.map.options.databinding.ShareLocationBinding;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ShareLocationTest extends ServerTest {

    /**
     * The share button adds the dialog to the map's child manager under this tag.
     */
    private static ShareLocationDialogFragment openShare(DeviceLocationMapDialogFragment map) {
        click(map.getViewBinding().rlMapShareLocation);
        return (ShareLocationDialogFragment) map.getChildFragmentManager().findFragmentByTag("ShareLocationDialogFragment");
    }

    @Test
    public void sharesTheDeviceUntilThePickedLimit() throws InterruptedException {
        // The local hour becomes 15, which the 12-hour field would read as 3.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset from -12 to +11 that puts the local hour at 15. With UTC hour 20, (15 -
        // 20 + 36) % 24 - 12 gives -5, so GMT-5. With UTC hour 3 the result is -12, and the local
        // time becomes 15:00 of the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        ShareLocationDialogFragment share = openShare(openMap(0));
        ShareLocationBinding view = share.getBinding();
        Calendar now = Calendar.getInstance();
        assertEquals("Camión ABC-123", view.device.getText().toString());
        // Both limit fields start from now: the date field shows today, and the pickers open on
        // today's date and hour 15.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(now.getTime()), view.dateLimit.getText().toString());

        click(view.dateLimit);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(now.get(Calendar.DAY_OF_MONTH), datePicker.getDatePicker().getDayOfMonth());
        assertEquals(now.get(Calendar.MONTH), datePicker.getDatePicker().getMonth());
        click(view.timeLimit);
        assertEquals(15, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());

        // The picker callbacks are called directly. The month is zero-based, so 2 is shown as 03.
        share.onDateSet(null, 2099, 2, 5);
        share.onTimeSet(null, 9, 5);
        assertEquals("05/03/2099", view.dateLimit.getText().toString());
        assertEquals("09:05:00", view.timeLimit.getText().toString());
        // While the request runs, the button is disabled and the loader is shown. The link from
        // the server then goes out through a chooser that wraps a send intent.
        view.generate.performClick();
        assertFalse(view.generate.isEnabled());
        assertEquals(View.VISIBLE, view.loader.getVisibility());
        await(view.generate::isEnabled);
        assertEquals(View.GONE, view.loader.getVisibility());
        Intent chooser = shadowOf(share.requireActivity()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://127.0.0.1:18080/share/"));

        // The toolbar's back button dismisses the share dialog and leaves the map open.
        click(view.toolbar.btnBack);
        assertFalse(share.isAdded());
    }

    @Test
    public void aPastLimitShowsTheServersMessage() throws InterruptedException {
        ShareLocationDialogFragment share = openShare(openMap(1));
        // A date in 2020 puts the limit in the past. The server refuses it, the toast shows the
        // server's message, and nothing is shared.
        share.onDateSet(null, 2020, 0, 1);
        click(share.getBinding().generate);
        await(share.getBinding().generate::isEnabled);
        assertEquals("La fecha límite ya pasó", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share.requireActivity()).getNextStartedActivity());
    }
}
