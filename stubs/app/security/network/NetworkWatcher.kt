// Stand-in for the vendor SDK's network watcher: keeps the listener, watches nothing.
package app.security.network

import android.content.Context

interface NetworkListener

class NetworkWatcher {
    var listener: NetworkListener? = null
        private set

    fun register(context: Context, listener: NetworkListener) {
        this.listener = listener
    }
}
