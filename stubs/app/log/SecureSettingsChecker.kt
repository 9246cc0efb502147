// Stand-in for the vendor SDK's device-settings check: developer options or USB debugging on
// count as insecure settings.
package app.log

import android.content.Context
import android.provider.Settings
import android.util.Log

object SecureSettingsChecker {
    @JvmStatic
    fun checkAndReport(context: Context, report: Boolean): Boolean {
        val resolver = context.contentResolver
        val insecure = Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0 ||
            Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) != 0
        if (insecure && report) Log.w("SecureSettingsChecker", "Insecure settings: developer options or USB debugging on")
        return insecure
    }
}
