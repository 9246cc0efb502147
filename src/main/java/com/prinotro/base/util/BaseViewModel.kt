/*
 * Gives subclasses a coroutine scope that runs on the main dispatcher and is tied to one parent
 * Job. onCleared cancels that Job, so work launched in scope stops with the view model.
 */
package com.prinotro.base.util

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseViewModel (app: Application): AndroidViewModel(app) {

    private var parentJob = Job()
    private val coroutineContext: CoroutineContext = parentJob + Dispatchers.Main
    protected val scope = CoroutineScope(coroutineContext)

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

}
