/*
 * Watches the devices screen's loading flag. When a value arrives, it stops the pull-to-refresh
 * spinner, hides the loading view, and updates the fragment's view.
 */
package devices.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import tracker.client.app.databinding.DevicesBinding;

public final class LoadingObserver implements Observer<Boolean> {
    public final DevicesFragment fragment;

    public LoadingObserver(DevicesFragment devicesFragment) {
        this.fragment = devicesFragment;
    }

    @Override
    public final void onChanged(Boolean loading) {
        DevicesFragment devicesFragment = this.fragment;
        Log.d("LOG - DevicesFragment", "isLoadingObserver: " + loading);
        if (loading != null) {
            DevicesBinding devicesBinding = devicesFragment.viewBinding;
            devicesBinding.swipeRefreshLayout.setRefreshing(false);
            // GONE rather than INVISIBLE, so the loading view also gives up its layout space.
            devicesBinding.loadingView.setVisibility(View.GONE);
            devicesFragment.updateView();
        }
    }
}
