package app.map.options.data.model

/**
 * What the share request answers: the link that shows the device's location.
 */
class DeviceState(val link: String)
