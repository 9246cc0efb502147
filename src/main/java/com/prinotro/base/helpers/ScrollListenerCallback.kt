package com.prinotro.base.helpers

/**
 * Both methods have empty defaults, so implementers override only the event they need.
 */
interface ScrollListenerCallback {
    fun wasScrolled() { }
    fun wasDragged() { }
}
