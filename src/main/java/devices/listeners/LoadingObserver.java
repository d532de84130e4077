package devices.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

import tracker.client.app.databinding.DevicesBinding;

public final class LoadingObserver implements Observer {
    public final DevicesFragment fragment;

    public LoadingObserver(DevicesFragment devicesFragment) {
        this.fragment = devicesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DevicesFragment devicesFragment = this.fragment;
        Boolean bool2 = (Boolean) obj;
        Log.d("LOG - DevicesFragment", "isLoadingObserver: " + bool2);
        // Only a non-null value ends loading: true and false both stop the swipe spinner and hide
        // the loading view.
        if (bool2 != null) {
            DevicesBinding devicesBinding = devicesFragment.viewBinding;
            devicesBinding.swipeRefreshLayout.setRefreshing(false);
            DevicesBinding devicesBinding2 = devicesFragment.viewBinding;
            // 8 is View.GONE, so the loading view also gives up its layout space.
            devicesBinding2.loadingView.setVisibility(8);
            devicesFragment.updateView();
        }
    }
}
