/*
 * Shows the tap-on-phone screen by mapping each UIState that the view model emits to a
 * MainFrameView frame, and closes itself when the state becomes Finish. The view model is built
 * from the launching intent's data. onResume calls tryRestartAfterNFCConfig, so returning from the
 * NFC settings that the NFCDisabled frame opens reaches the view model.
 */
package com.prinotro.app.tapOnPhone.view

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.prinotro.app.tapOnPhone.domain.TapOnPhoneViewModel
import com.prinotro.base.help.FreshchatHelper

/**
 * Opened by the prinotro://taponphone deep link of a checkout; shows the tap-on-phone flow and
 * closes when it ends.
 */
class TapOnPhoneActivity : ComponentActivity() {

    private val viewModel: TapOnPhoneViewModel by viewModels {
        // The factory only runs when the view model is first created, so intent.data is read once;
        // a recreated activity reuses the kept view model.
        TapOnPhoneViewModel.initialize(application, intent.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.uiState.collectAsState()
            when (val uiState = state) {
                UIState.Processing -> MainFrameView(FrameState.Processing)
                UIState.Success -> MainFrameView(FrameState.Success)
                UIState.NFCDisabled -> MainFrameView(
                    FrameState.NFCDisabled(
                        activateAction = { startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) },
                        returnAction = { finish() }
                    )
                )
                is UIState.Failed -> MainFrameView(FrameState.Failed(uiState.message) { FreshchatHelper(this).showConversation() })
                // finish runs as an effect rather than during composition, and
                // LaunchedEffect(Unit) runs it once while Finish stays the state.
                UIState.Finish -> LaunchedEffect(Unit) { finish() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.tryRestartAfterNFCConfig()
    }
}
