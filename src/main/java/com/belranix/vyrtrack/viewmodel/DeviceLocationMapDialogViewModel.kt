/*
 * Holds the device location map's state in a ViewModel so it outlives configuration changes;
 * DeviceLocationCallback fills the LiveData fields and the dialog observes them.
 */
package com.belranix.vyrtrack.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.map.options.data.model.DeviceData

/**
 * What the last location request answered: the positions, the end of loading, or the error message.
 */
class DeviceLocationMapDialogViewModel : ViewModel() {
    /**
     * Created with the view model, so one HttpClient serves all of its requests.
     */
    val repository = DeviceLocationRepository()
    val devicesLiveData = MutableLiveData<List<DeviceData>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
}
