// Stand-in for the app's own server (not available here): starts the ServerDispatcher on
// okhttp's MockWebServer in this JVM and points the app's server-address setting at it.
package com.prinotro.server

import com.prinotro.sdk.builders.URLBuilder
import okhttp3.mockwebserver.MockWebServer
import java.io.File

object PrinotroServer {

    private var server: MockWebServer? = null

    /** The store the running server answers from (tests read and change it). */
    lateinit var store: ServerStore
        private set

    /** The data file beside this one. */
    val dataFile = File("stubs/com/prinotro/server/server-data.json")

    /**
     * Starts the server on a fresh copy of the data file and sets the app's base-URL setting to
     * it; returns that address. The app's client must be (re)built after this.
     */
    fun start(data: File = dataFile): String {
        stop()
        store = ServerStore.load(data)
        val started = MockWebServer().apply { dispatcher = ServerDispatcher(store); start() }
        server = started
        val url = started.url("/").toString()
        System.setProperty(URLBuilder.BASE_URL_PROPERTY, url)
        return url
    }

    /** The oldest request not yet taken (waits up to 5 s for one). */
    fun takeRequest() = server!!.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!

    fun stop() {
        server?.shutdown()
        server = null
        System.clearProperty(URLBuilder.BASE_URL_PROPERTY)
    }
}
