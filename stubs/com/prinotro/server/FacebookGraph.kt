// Stand-in for Facebook (a sign-in service, not rebuilt here): gives the answer Facebook's app returns
// to the SDK's login when an account listed in server-data.json signs in, and answers the Graph API's
// /me, on okhttp's MockWebServer in this JVM, with the fields asked for of the account its token names.
// start() points the SDK's requests to the graph host (and to no other) at it.
package com.prinotro.server

import android.os.Bundle
import com.android.okhttp.HttpHandler
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object FacebookGraph {

    /** The setting that points the graph host at the running stand-in. */
    const val URL_PROPERTY = "facebook.graph.url"

    private val gson = Gson()
    private var server: MockWebServer? = null
    private var accounts: List<Map<String, String>> = emptyList()
    /** The access tokens handed out, and the account each names. */
    private val tokens = ConcurrentHashMap<String, Map<String, String>>()

    /** Starts the stand-in on the Facebook accounts of the data file and points the graph host at it. */
    fun start(data: File = PrinotroServer.dataFile) {
        stop()
        accounts = ServerStore.load(data).facebookAccounts
        val started = MockWebServer().apply {
            dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = answer(request) }
            start()
        }
        server = started
        System.setProperty(URL_PROPERTY, started.url("/").toString())
        routeGraphHost()
    }

    fun stop() {
        server?.shutdown()
        server = null
        tokens.clear()
        System.clearProperty(URL_PROPERTY)
    }

    /**
     * What Facebook's app returns to the SDK's login (the result's extras) when account [id] signs in
     * and grants email and public_profile: a new access token, and the signed request naming the user.
     */
    fun signIn(id: String): Bundle {
        val account = accounts.firstOrNull { it["id"] == id } ?: error("Facebook has no account $id")
        val token = "EAA" + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account
        val payload = gson.toJson(mapOf("algorithm" to "HMAC-SHA256", "user_id" to id,
            "issued_at" to System.currentTimeMillis() / 1000))
        return Bundle().apply {
            putString("access_token", token)
            putString("expires_in", "5184000")
            putString("granted_scopes", "email,public_profile")
            putString("signed_request", "stand-in." + Base64.getEncoder().encodeToString(payload.toByteArray()))
        }
    }

    /** GET /vX/me: the fields asked for that the token's account has; anything else is an unknown path. */
    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        if (request.method != "GET" || url.pathSegments.lastOrNull() != "me")
            return error(404, "Unknown path components: ${url.encodedPath}", 2500)
        val account = tokens[url.queryParameter("access_token").orEmpty()]
            ?: return error(400, "Invalid OAuth access token.", 190)
        val fields = url.queryParameter("fields")?.split(",") ?: listOf("id", "name")
        return MockResponse().setBody(gson.toJson(account.filterKeys { it in fields }))
    }

    private fun error(status: Int, message: String, code: Int) = MockResponse().setResponseCode(status)
        .setBody(gson.toJson(mapOf("error" to mapOf("message" to message, "type" to "OAuthException", "code" to code))))

    /**
     * Sends https requests to the graph host to the stand-in while URL_PROPERTY is set, through the
     * phone's own HTTP stack (Android's, as the SDK expects), and every other one to the JVM's own
     * https handler. The handler factory can be set once in a JVM: a later start finds it set.
     */
    private fun routeGraphHost() {
        val https = URL("https://graph.facebook.com/") // holds the JVM's own https handler
        try {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        val graph = System.getProperty(URL_PROPERTY)
                        return if (graph == null || u.host != https.host) URL(https, u.toString()).openConnection()
                        else HttpHandler.createHttpOkUrlFactory(Proxy.NO_PROXY).open(URL(URL(graph), u.file))
                    }
                }
            }
        } catch (alreadySet: Error) {
        }
    }
}
