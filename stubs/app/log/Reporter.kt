// Stand-in for the vendor SDK's event reporter: writes to logcat, sends nothing.
package app.log

import android.content.Context
import android.util.Log

class Reporter(private val context: Context?) {
    fun report(source: Class<*>, message: String) {
        Log.i(source.simpleName, message)
    }

    fun reportClassEventWithDelay(source: Class<*>, message: String) = report(source, message)
}
