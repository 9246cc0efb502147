package com.prinotro.sdk.helper

/**
 * Utils method to check array of nullables
 */
fun guard(vararg args: Any?): Boolean {
    // Stops at the first null; with no arguments it returns true.
    for (i in args.indices) {
        if (args[i] == null) {
            return false
        }
    }

    return true
}
