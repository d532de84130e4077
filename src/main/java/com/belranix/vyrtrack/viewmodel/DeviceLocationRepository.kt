/*
 * Sends location requests through a single HttpClient and marks each one as a location query.
 */
package com.belranix.vyrtrack.viewmodel

import android.content.Context
import app.map.options.data.network.HttpClient
import org.json.JSONObject

class DeviceLocationRepository {
    val client = HttpClient()

    /**
     * With a "device" in params the server answers that device's latest positions (at most "limit"),
     * without one the latest position of every device.
     */
    fun fetchDeviceLocation(appContext: Context, params: JSONObject, callback: HttpClient.Callback) {
        // Writes into the caller's params object and replaces any "type" it already held.
        params.put("type", "location")
        client.send(appContext, params, callback)
    }
}
