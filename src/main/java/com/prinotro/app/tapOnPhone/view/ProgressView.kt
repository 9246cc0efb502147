/*
 * Shows an indeterminate circular spinner in a fixed color, used as FrameState's default middle
 * slot.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ProgressView() {
    CircularProgressIndicator(color = Color(0xFF009CD6))
}
