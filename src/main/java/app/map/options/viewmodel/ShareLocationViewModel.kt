/*
 * Runs the share request and exposes its results as LiveData for the dialog's observers.
 * shareLocation disables the button and sends the request, and ShareLocationCallback later posts
 * the link or the error and enables the button again.
 */
package app.map.options.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.map.options.data.model.DeviceState
import app.map.options.data.network.HttpClient
import org.json.JSONObject

/**
 * The share request and its answer: the shared link, whether the generate button is enabled, and the
 * error message.
 */
class ShareLocationViewModel : ViewModel() {
    /**
     * One client per view model; it keeps no state between requests.
     */
    val client = HttpClient()
    val deviceLiveData = MutableLiveData<DeviceState>()
    val enabledLiveData = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData<String>()

    // dateLimit is dd/MM/yyyy and timeLimit HH:mm:ss; the button stays disabled until the answer comes.
    fun shareLocation(appContext: Context, deviceId: String, dateLimit: String, timeLimit: String) {
        enabledLiveData.value = false
        val params = JSONObject().apply {
            put("type", "share")
            put("device", deviceId)
            // The limit is the date text, one space, then the time text.
            put("limit", "$dateLimit $timeLimit")
        }
        // The callback holds this view model and writes its results into the three LiveData fields
        // above.
        client.send(appContext, params, ShareLocationCallback(this))
    }
}
