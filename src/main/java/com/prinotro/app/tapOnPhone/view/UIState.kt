/*
 * Closed set of screen states; only Failed carries data, an optional integer code and message.
 */
package com.prinotro.app.tapOnPhone.view

sealed class UIState {

    object Processing : UIState()

    object Success : UIState()

    data class Failed(
        val code: Int? = null,
        val message: Int? = null,
    ) : UIState()

    object Finish : UIState()

    object NFCDisabled : UIState()
}
