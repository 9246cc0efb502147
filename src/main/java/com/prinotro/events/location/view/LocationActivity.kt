/*
 * Shows a list of locations from LocationVM and returns the tapped one to the caller through
 * LocationRouter, while the header's close action cancels instead. setupObserver stores each
 * emitted list and builds a new adapter from it, so a click position indexes the same list the
 * adapter shows. Both paths finish the activity, and the overridden finish then plays the exit
 * modal animation.
 */
package com.prinotro.events.location.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.prinotro.base.helpers.activityAnimation.setEnterModalAnimation
import com.prinotro.base.helpers.activityAnimation.setExitModalAnimation
import com.prinotro.base.helpers.activityTheme.setLightNavigationBar
import com.prinotro.events.databinding.ActivityLocationBinding
import com.prinotro.events.location.model.Location
import com.prinotro.events.location.router.LocationRouter
import com.prinotro.events.location.viewModel.LocationVM

class LocationActivity : AppCompatActivity() {

    private val binding: ActivityLocationBinding by lazy {
        ActivityLocationBinding.inflate(layoutInflater)
    }

    private val viewModel: LocationVM by lazy {
        ViewModelProvider.AndroidViewModelFactory(application).create(LocationVM::class.java)
    }

    private val router: LocationRouter by lazy {
        LocationRouter(this)
    }

    /**
     * Starts empty; until the first emission the list view has no adapter, so there are no rows to
     * tap.
     */
    private var locationList: List<Location> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setEnterModalAnimation()
        setLightNavigationBar(this)
        setupClickListener()
        setupObserver()
    }

    override fun finish() {
        // Both the selection and the cancel path reach this override, so each exit gets the exit
        // modal animation after super.finish.
        super.finish()
        setExitModalAnimation()
    }

    private fun setupClickListener() {
        binding.listViewLocation.setOnItemClickListener { _, _, position, _ ->
            router?.returnLocation(locationList[position])
        }
        binding.headerLocation.setCloseAction {
            router?.cancel()
        }
    }

    private fun setupObserver() {
        // Each update replaces locationList and the adapter together; keeping them in step is what
        // makes the click listener's position lookup correct.
        viewModel?.locationList?.observe(this, Observer {
            locationList = it
            val adapter = LocationListAdapter(this, it)
            binding.listViewLocation.adapter = adapter
        })
    }
}
