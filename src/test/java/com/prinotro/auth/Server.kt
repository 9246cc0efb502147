package com.prinotro.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.prinotro.base.ServiceManager
import com.prinotro.server.PrinotroServer
import org.robolectric.Shadows.shadowOf

/**
 * Starts the server stand-in on its data and builds the app's client on it. Also drops the
 * Application that lifecycle keeps in a static view-model factory (each test has its own) and
 * the snackbar queue.
 */
fun startServer() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
    // and material's snackbar queue: a snackbar an earlier test showed never times out on the
    // paused test clock, and a new one would wait behind it
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
        .apply { isAccessible = true }.set(null, null)
    PrinotroServer.start()
    ServiceManager.buildService(ApplicationProvider.getApplicationContext())
}

/** Runs the main looper until the condition holds (server answers arrive on other threads). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Every text shown under this view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
