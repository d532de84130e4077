/*
 * Builds one device position from a JSON object by reading each field once at construction, so
 * later changes to the object are not seen. Missing keys never throw: org.json's optString gives
 * an empty string, optDouble gives NaN, and optBoolean gives false.
 */
package app.map.options.data.model

import org.json.JSONObject

/**
 * One reported position of a device, as the tracking server sends it.
 */
class DeviceData(json: JSONObject) {
    val id: String = json.optString("id")
    val description: String = json.optString("description")
    /**
     * A missing latitude or longitude stays NaN, and that NaN reaches the map marker position
     * unchanged.
     */
    val latitude: Double = json.optDouble("latitude")
    val longitude: Double = json.optDouble("longitude")
    val date: String = json.optString("date")
    val time: String = json.optString("time")
    // Seconds since the epoch
    val timestamp: String = json.optString("timestamp")
    /**
     * Speed, odometer and the other readings stay text as sent, each paired with its own unit
     * field.
     */
    val speed: String = json.optString("speed")
    val speedUnit: String = json.optString("speedUnit")
    val odometer: String = json.optString("odometer")
    val odometerUnit: String = json.optString("odometerUnit")
    val altitude: String = json.optString("altitude")
    val address: String = json.optString("address")
    val battery: String = json.optString("battery")
    val sim: String = json.optString("sim")
    val status: String = json.optString("status")
    val temperature: String = json.optString("temperature")
    val temperatureUnit: String = json.optString("temperatureUnit")
    /**
     * Both flags are false when the key is absent, so absent and off cannot be told apart.
     */
    val ignition: Boolean = json.optBoolean("ignition")
    val alarm: Boolean = json.optBoolean("alarm")
}
