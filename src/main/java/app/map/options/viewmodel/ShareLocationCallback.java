/*
 * Carries the HttpClient result into the view model's LiveData. Because HttpClient calls it on the
 * main thread, setValue can be used here.
 */
package app.map.options.viewmodel;

import app.map.options.data.model.DeviceState;
import app.map.options.data.network.HttpClient;

import org.json.JSONObject;

/**
 * Hands the share answer's link, or its error, to the view model and enables the button again.
 */
public final class ShareLocationCallback implements HttpClient.Callback {
    public final ShareLocationViewModel viewModel;

    public ShareLocationCallback(ShareLocationViewModel shareLocationViewModel) {
        this.viewModel = shareLocationViewModel;
    }

    @Override
    public final void onSuccess(JSONObject answer) {
        // optString gives an empty link when the answer has no "link" key, and that empty link is
        // still passed on to be shared.
        viewModel.getDeviceLiveData().setValue(new DeviceState(answer.optString("link")));
        // The button is enabled again after a success as well as after a failure, so a new request
        // can always be made.
        viewModel.getEnabledLiveData().setValue(true);
    }

    @Override
    public final void onError(String message) {
        viewModel.getMessageLiveData().setValue(message);
        viewModel.getEnabledLiveData().setValue(true);
    }
}
