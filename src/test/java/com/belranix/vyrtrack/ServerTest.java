/*
 * Base class for the UI tests. A static initialiser makes sure a server listens on port 18080
 * before any test runs, and static helpers launch the app, open a row's map, click, and wait by
 * polling the main looper.
 */
package com.belranix.vyrtrack;

import android.view.View;

import com.belranix.vyrtrack.view.ui.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Starts the tracking server stand-in unless it runs already; drives the app as a user would. */
public abstract class ServerTest {
    static {
        try {
            // Runs once per test JVM, when a subclass first loads. If the port already accepts
            // connections, the running server is reused and is not stopped afterwards.
            if (!serverUp()) {
                // Output and errors go to target/server.log, and the shutdown hook ends the
                // process together with the JVM.
                Process server = new ProcessBuilder("python3", "stubs/server/server.py")
                        .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                while (!serverUp()) Thread.sleep(100);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean serverUp() {
        // Any connection failure counts as down; the socket is closed at once.
        try (Socket socket = new Socket("127.0.0.1", 18080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Launches the app and waits for the end of the device list's loading. */
    static DevicesFragment startDevices() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's first fragment is taken to be the device list.
        DevicesFragment devices = (DevicesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> devices.viewBinding.loadingView.getVisibility() == View.GONE);
        return devices;
    }

    /** Opens the map of the device in the given row and waits for its first drawing. */
    static DeviceLocationMapDialogFragment openMap(int row) throws InterruptedException {
        DevicesFragment devices = startDevices();
        click(devices.viewBinding.rvDevices.getChildAt(row));
        DeviceLocationMapDialogFragment map = (DeviceLocationMapDialogFragment)
                devices.getChildFragmentManager().findFragmentByTag("DeviceLocationMapDialogFragment");
        // The dialog hides its loader once the first answer has been drawn.
        await(() -> map.getViewBinding().rlMapLoader.getVisibility() == View.GONE);
        return map;
    }

    static void click(View view) {
        view.performClick();
        // Runs whatever the click posted before the caller makes its assertions.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive on it. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // Gives up after 500 rounds of 20 ms, about ten seconds.
            if (i == 500) throw new AssertionError("timed out");
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
