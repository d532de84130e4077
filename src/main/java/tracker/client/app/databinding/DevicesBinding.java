/*
 * Gathers the device list screen's views from an inflated layout, so the fragment reaches them
 * through fields instead of repeated lookups.
 */
package tracker.client.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belranix.latinosgps.R;

/**
 * The views of devices_fragment.
 */
public final class DevicesBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ProgressBar loadingView;
    public final RecyclerView rvDevices;
    public final TextView tvEmpty;

    public DevicesBinding(
            FrameLayout rootView,
            SwipeRefreshLayout swipeRefreshLayout,
            ProgressBar loadingView,
            RecyclerView rvDevices,
            TextView tvEmpty) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.loadingView = loadingView;
        this.rvDevices = rvDevices;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Returns the view that was passed to bind, the one the fragment attaches as its content.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The cast requires the layout's root to be a FrameLayout and throws ClassCastException
     * otherwise. An id missing from the layout leaves its field null, because findViewById returns
     * null in that case.
     */
    public static DevicesBinding bind(View rootView) {
        return new DevicesBinding(
                (FrameLayout) rootView,
                rootView.findViewById(R.id.srl_devices),
                rootView.findViewById(R.id.pb_devices_loading),
                rootView.findViewById(R.id.rv_devices),
                rootView.findViewById(R.id.tv_devices_empty));
    }
}
