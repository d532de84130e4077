/*
 * Connects the pull-to-refresh gesture on the devices screen to a device fetch, using the request
 * parameters supplied when the listener was built.
 */
package devices.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import org.json.JSONObject;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DevicesFragment fragment;
    public final JSONObject params;

    public RefreshListener(DevicesFragment devicesFragment, JSONObject jSONObject) {
        this.fragment = devicesFragment;
        this.params = jSONObject;
    }

    @Override
    public final void onRefresh() {
        DevicesFragment devicesFragment = this.fragment;
        JSONObject jSONObject = this.params;
        devicesFragment.fetchDevices(jSONObject);
    }
}
