package com.prinotro.events.location.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinotro.events.location.helper.getLocationList
import com.prinotro.events.location.model.Location

/**
 * Holds the states the location picker lists, read from the states asset.
 */
class LocationVM(app: Application) : AndroidViewModel(app) {

    val locationList: LiveData<List<Location>> = MutableLiveData(getLocationList(app))
}
