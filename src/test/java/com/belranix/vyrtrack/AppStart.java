/*
 * Launches MainActivity under Robolectric and waits for the device list to finish loading. It then
 * prints the activity title, followed by either the empty notice or each row's text.
 */
package com.belranix.vyrtrack;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranix.latinosgps.R;
import com.belranix.vyrtrack.view.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: launches the app against the running server stand-in and prints what the
 * device list shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs at most 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so
        // that answers delivered there are processed.
        for (int i = 0; i < 200 && activity.findViewById(R.id.pb_devices_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        System.out.println(activity.getTitle());
        TextView empty = activity.findViewById(R.id.tv_devices_empty);
        if (empty.getVisibility() == View.VISIBLE) System.out.println("  " + empty.getText());
        ViewGroup list = activity.findViewById(R.id.rv_devices);
        // Prints only the rows the RecyclerView has laid out as children.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
        }
    }
}
