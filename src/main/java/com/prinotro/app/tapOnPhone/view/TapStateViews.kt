/*
 * Captions for the tap-on-phone states, each read from a string resource and drawn as centred 14sp
 * grey text with 8dp of padding above it.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinotro.ticketbooth.R

@Composable
fun ProcessingTapTipsView() = TopCaption(R.string.processing_tap_tips)

@Composable
fun SuccessView() = TopCaption(R.string.success_top)

@Composable
fun NfcDisableView() = TopCaption(R.string.rfid_disabled_top)

@Composable
fun FailureView() = TopCaption(R.string.failure_top)

@Composable
private fun TopCaption(text: Int) {
    Text(
        text = stringResource(id = text),
        modifier = Modifier.padding(top = 8.dp),
        color = Color(0xFF637381),
        style = TextStyle(fontSize = 14.sp, textAlign = TextAlign.Center)
    )
}
