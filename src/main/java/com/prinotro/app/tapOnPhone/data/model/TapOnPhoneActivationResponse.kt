/*
 * Activation result: success, or failure carrying a short error code.
 */
package com.prinotro.app.tapOnPhone.data.model

sealed class TapOnPhoneActivationResponse {
    object Successful : TapOnPhoneActivationResponse()
    data class Failed(val code: Short) : TapOnPhoneActivationResponse()
}
