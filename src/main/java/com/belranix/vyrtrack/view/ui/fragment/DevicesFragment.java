/*
 * Shows the device list. The fragment binds its views, attaches an adapter, observes the view
 * model's device and loading LiveData, and fetches once with empty params. The same params object
 * is handed to the refresh listener, so a pull fetches exactly as the first load did. Results come
 * back through DeviceLocationCallback into the view model, where the observers pick them up.
 */
package com.belranix.vyrtrack.view.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belranix.latinosgps.R;
import com.belranix.vyrtrack.viewmodel.DeviceLocationCallback;
import com.belranix.vyrtrack.viewmodel.DeviceLocationMapDialogViewModel;

import devices.listeners.DeviceListObserver;
import devices.listeners.LoadingObserver;
import devices.listeners.RefreshListener;

import org.json.JSONObject;

import tracker.client.app.databinding.DevicesBinding;
import tracker.client.app.view.adapter.DeviceAdapter;

/**
 * The list of devices with their latest positions. A pull to refresh fetches it again, and a tapped row
 * opens the device's map.
 */
public final class DevicesFragment extends Fragment {
    /**
     * updateView reads this count: zero hides the list and shows the empty notice.
     */
    public int alertCount;
    public DevicesBinding viewBinding;
    public DeviceAdapter deviceAdapter;
    public DeviceLocationMapDialogViewModel viewModel;

    public DevicesFragment() {
        // Passing the layout here lets Fragment inflate it, so onViewCreated only binds the views.
        super(R.layout.devices_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewBinding = DevicesBinding.bind(view);
        deviceAdapter = new DeviceAdapter(this);
        viewBinding.rvDevices.setLayoutManager(new LinearLayoutManager(view.getContext()));
        viewBinding.rvDevices.setAdapter(deviceAdapter);

        // ViewModelProvider(this) ties the view model to this fragment, so it outlives view
        // recreation.
        viewModel = new ViewModelProvider(this).get(DeviceLocationMapDialogViewModel.class);
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so no observer outlives its views.
        viewModel.getDevicesLiveData().observe(getViewLifecycleOwner(), new DeviceListObserver(this));
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new LoadingObserver(this));

        // Params that name no device: the server answers the latest position of every device.
        JSONObject params = new JSONObject();
        viewBinding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, params));
        fetchDevices(params);
    }

    public void fetchDevices(JSONObject params) {
        // requireContext throws if the fragment is not attached, so this is to be called only
        // while it is attached.
        viewModel.getRepository().fetchDeviceLocation(requireContext(), params, new DeviceLocationCallback(viewModel));
    }

    // Shows the list, or the empty notice when there is no device.
    public void updateView() {
        // For example, an alertCount of 3 shows the list and hides tvEmpty, while 0 does the
        // reverse.
        viewBinding.rvDevices.setVisibility(alertCount == 0 ? View.GONE : View.VISIBLE);
        viewBinding.tvEmpty.setVisibility(alertCount == 0 ? View.VISIBLE : View.GONE);
    }
}
