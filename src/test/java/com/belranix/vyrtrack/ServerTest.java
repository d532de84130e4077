package com.belranix.vyrtrack;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belranix.vyrtrack.view.ui.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the tracking server stand-in unless it runs already, and waits on the main looper for its answers. */
public abstract class ServerTest {
    static {
        if (!serverUp()) {
            try {
                Process server = new ProcessBuilder("python3", "stubs/server/server.py")
                        .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                while (!serverUp()) Thread.sleep(100);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static boolean serverUp() {
        try (Socket socket = new Socket("127.0.0.1", 18080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the app, waits for the device list and opens the map of the device in the given row. */
    public static DeviceLocationMapDialogFragment openMap(int row) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DevicesFragment devices = (DevicesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> devices.viewBinding.rvDevices.getChildCount() > row);
        devices.viewBinding.rvDevices.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceLocationMapDialogFragment map = (DeviceLocationMapDialogFragment)
                devices.getChildFragmentManager().findFragmentByTag("DeviceLocationMapDialogFragment");
        await(() -> map.getViewBinding().rlMapLoader.getVisibility() == View.GONE);
        return map;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
