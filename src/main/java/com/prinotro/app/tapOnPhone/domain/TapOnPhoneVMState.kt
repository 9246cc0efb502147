/*
 * Defines the closed set of states for a tap-on-phone flow, grouped by stage: NFC availability,
 * parsing of shop parameters from a URI, SDK setup, payment and association. Because every group
 * is sealed, a `when` over these states can be exhaustive, and a consumer can match a whole nested
 * group, such as `TapSDKState`, in one branch.
 */
package com.prinotro.app.tapOnPhone.domain

import com.prinotro.app.tapOnPhone.data.model.AssociationBodyRequest
import com.prinotro.app.tapOnPhone.data.model.AssociationRequest
import com.prinotro.app.tapOnPhone.data.model.ShopParams
import com.prinotro.app.tapOnPhone.data.model.TapOnPhoneRequest

sealed class TapOnPhoneVMState {

    object Started : TapOnPhoneVMState()

    object Finished : TapOnPhoneVMState()

    sealed class NFCState : TapOnPhoneVMState() {

        object CheckingNFCStatus : NFCState()

        object NFCIsDisabled : NFCState()

        object NFCIsEnabled : NFCState()
    }

    sealed class UriParametersState : TapOnPhoneVMState() {

        object Parsing : UriParametersState()

        /**
         * Carries the parsed shop parameters inside the state.
         */
        data class Parsed(val params: ShopParams) : UriParametersState()

        object ParseFailed : UriParametersState()
    }

    sealed class TapSDKState : TapOnPhoneVMState() {

        sealed class SetupState : TapSDKState() {

            object Started : SetupState()

            data class Completed(val request: TapOnPhoneRequest) : SetupState()

            /**
             * Both fields default to null, so a failure may carry a numeric code, an exception,
             * both or neither.
             */
            data class Failed(val code: Short? = null, val exception: Exception? = null) : SetupState()
        }

        sealed class PaymentState : TapSDKState() {

            object Started : PaymentState()

            data class Successful(val request: AssociationRequest) : PaymentState()

            data class Failed(val code: Short? = null, val exception: Exception? = null) : PaymentState()
        }
    }

    sealed class AssociationState : TapOnPhoneVMState() {

        object Preparing : AssociationState()

        /**
         * Groups the key, both tokens and the request body in one value.
         */
        data class Ready(
            val apiKey: String,
            val userToken: String,
            val userJwt: String,
            val request: AssociationBodyRequest,
        ) : AssociationState()

        object Started : AssociationState()

        object Successful : AssociationState()

        /**
         * Unlike the SDK failures, the code here is a String and a message may be added; all three
         * default to null.
         */
        data class Failed(
            val code: String? = null,
            val message: String? = null,
            val exception: Exception? = null
        ) : AssociationState()
    }
}
