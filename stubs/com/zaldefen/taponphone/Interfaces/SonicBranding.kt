// Stand-in for the tap-on-phone vendor SDK's branding-finished callback.
package com.zaldefen.taponphone.Interfaces

fun interface SonicBranding {
    fun onTaskCompleted(completed: Boolean)
}
