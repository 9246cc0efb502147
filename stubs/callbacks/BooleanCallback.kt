// Stand-in for the vendor SDK's result callback.
package callbacks

fun interface BooleanCallback {
    fun onToggle(success: Boolean)
}
