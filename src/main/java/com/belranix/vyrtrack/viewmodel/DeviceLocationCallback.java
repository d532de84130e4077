/*
 * Passes HttpClient answers for a location request to DeviceLocationMapDialogViewModel. Both
 * callbacks use LiveData.setValue, so they must run on the main thread.
 */
package com.belranix.vyrtrack.viewmodel;

import app.map.options.data.model.DeviceData;
import app.map.options.data.network.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the location answer into the list of positions, or its error into the message; loading ends
 * either way.
 */
public final class DeviceLocationCallback implements HttpClient.Callback {
    public final DeviceLocationMapDialogViewModel viewModel;

    public DeviceLocationCallback(DeviceLocationMapDialogViewModel deviceLocationMapDialogViewModel) {
        this.viewModel = deviceLocationMapDialogViewModel;
    }

    @Override
    public final void onSuccess(JSONObject answer) {
        // Each element of the "data" array becomes one DeviceData in the server's order, so an
        // empty array publishes an empty list.
        JSONArray data = answer.optJSONArray("data");
        List<DeviceData> devices = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            devices.add(new DeviceData(data.optJSONObject(i)));
        }
        // The positions are published before loading ends, so an observer that reacts to the end
        // of loading already finds them set.
        viewModel.getDevicesLiveData().setValue(devices);
        viewModel.getLoadingLiveData().setValue(false);
    }

    @Override
    public final void onError(String message) {
        viewModel.getErrorLiveData().setValue(message);
        viewModel.getLoadingLiveData().setValue(false);
    }
}
