package com.prinotro.events

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.server.PrinotroServer
import okhttp3.HttpUrl
import okhttp3.mockwebserver.RecordedRequest
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Hosts the main navigation graph in a NavHostFragment, as HostActivity does. */
class GraphHost : AppCompatActivity() {
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment.create(R.xml.nav_main)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
    }
}

/** Play services' maps engine is absent here: camera updates get a plain stand-in. */
fun standInCameraUpdates() = CameraUpdateFactory.zza(Proxy.newProxyInstance(ScreenTest::class.java.classLoader,
    arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, _, _ -> ObjectWrapper.wrap(Any()) } as ICameraUpdateFactoryDelegate)

/**
 * The events and search screens in the main graph, against the stand-in server; the chosen
 * state is São Paulo unless a test changes it.
 */
abstract class ScreenTest {
    val app: Application = ApplicationProvider.getApplicationContext()
    val prefs = PreferencesHelper(app)
    lateinit var host: GraphHost

    /** The server's data, which a test may change before start(). */
    val data: JsonObject = Gson().fromJson(PrinotroServer.dataFile.readText(), JsonObject::class.java)

    @Before
    fun located() {
        standInCameraUpdates()
        prefs.userWasLocated = true
        prefs.locationAbbr = "SP"
        prefs.locationName = "São Paulo"
    }

    @After
    fun stopServer() = PrinotroServer.stop()

    fun startServer() {
        val file = File.createTempFile("server", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        PrinotroServer.start(file)
        ServiceManager.buildService(app)
    }

    /** Starts the graph (at the events tab), then follows [link] if given. */
    fun open(link: String? = null): GraphHost {
        host = Robolectric.buildActivity(GraphHost::class.java).setup().get()
        link?.let { host.navController.navigate(Uri.parse(it)) }
        idle()
        return host
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, timeoutMs: Long = 8000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; shown: ${texts()}" }
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    fun <T : View> view(id: Int): T = host.findViewById(id)

    fun texts(root: View = host.window.decorView): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun shown(text: String) = texts().any { it.contains(text) }

    /** The next request the server got to [path] that [where] accepts. */
    fun request(path: String, where: (HttpUrl) -> Boolean = { true }): RecordedRequest {
        while (true) {
            val r = PrinotroServer.takeRequest() ?: error("no request to $path")
            if (r.requestUrl!!.encodedPath.startsWith(path) && where(r.requestUrl!!)) return r
        }
    }
}
