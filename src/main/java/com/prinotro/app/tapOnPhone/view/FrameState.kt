/*
 * Models each screen of a status flow as one sealed frame that bundles a header drawable id, title
 * and body string ids, and three composable slots for top, middle and bottom content. Processing
 * and Success are singletons, while NFCDisabled and Failed are data classes whose slot lambdas
 * call the callbacks they were built with. Unless a frame overrides them, the middle slot shows
 * ProgressView and the bottom slot shows PrinotroHeaderView.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.runtime.Composable
import com.prinotro.ticketbooth.R

/**
 * The three Int parameters hold R.drawable and R.string resource ids, not literal values.
 */
sealed class FrameState(val headerImage: Int,
                        val title: Int,
                        val text: Int,
                        val topView: @Composable () -> Unit,
                        val middleView: @Composable () -> Unit = { ProgressView() },
                        val bottomView: @Composable () -> Unit = { PrinotroHeaderView() }) {

    // Processing passes the same middle and bottom views as the defaults, so it renders exactly as
    // if it omitted them.
    object Processing : FrameState(
        headerImage = R.drawable.ic_loading,
        title = R.string.loading_title,
        text = R.string.loading_text,
        topView = { ProcessingTapTipsView() },
        middleView = { ProgressView() },
        bottomView = { PrinotroHeaderView() })

    // Success overrides only the middle slot, so its bottom slot still falls back to the default
    // PrinotroHeaderView.
    object Success : FrameState(
        headerImage = R.drawable.ic_success,
        title = R.string.success_title,
        text = R.string.success_text,
        topView = { SuccessView() },
        middleView = { PrinotroHeaderView() })


    // Equality for this data class compares the two lambdas by reference, so two instances built
    // with freshly created callbacks are not equal.
    data class NFCDisabled(val activateAction: () -> Unit,
                           val returnAction: () -> Unit) : FrameState(
        headerImage = R.drawable.ic_rfid,
        title = R.string.rfid_disabled_title,
        text = R.string.rfid_disabled_text,
        topView = { NfcDisableView() },
        middleView = { ActivateRFIDView(activateAction) },
        bottomView = { ReturnToCheckoutView(returnAction) }
    )

    // A custom message resource replaces the default failure text
    data class Failed(val message: Int? = null, val supportAction: () -> Unit) : FrameState(
        headerImage = R.drawable.ic_error,
        title = R.string.failure_title,
        text = message ?: R.string.failure_text,
        topView = { FailureView() },
        middleView = { SupportHelpView(supportAction) }
    )
}
