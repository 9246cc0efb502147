/*
 * Both methods default to no-ops, so implementers override only what they need.
 */
package com.prinotro.base.helpers

interface WatcherCallback {

    fun onChange(string: String) {}

    fun after(string: String) {}

}
