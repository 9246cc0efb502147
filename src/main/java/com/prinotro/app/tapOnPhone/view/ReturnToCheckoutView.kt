/*
 * Draws a tappable row that pairs a tinted return icon with a label and passes taps to the
 * caller's callback, with a preview that renders it without any action.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinotro.ticketbooth.R

@Composable
fun ReturnToCheckoutView(onClickAction: () -> Unit) {
    // The modifier applies clickable after padding, so the 8dp side padding lies outside the touch
    // area, while the icon, the 6dp gap and the text all respond to taps.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(
                start = 8.dp,
                end = 8.dp
            ).clickable(onClick = onClickAction),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's tint uses the same colour as the label so the two match; the tint replaces
        // the drawable's own colours.
        Image(
            painter = painterResource(R.drawable.ic_return),
            contentDescription = stringResource(R.string.prinotro_description),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Color(0xFF454F5B))
        )
        // Since the row wraps its height, this 8dp vertical padding around the 16sp text sets the
        // row's height, rather than the 24dp icon.
        Text(
            text = stringResource(R.string.rfid_disabled_return),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = Color(0xFF454F5B),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ReturnToCheckoutViewPreview() {
    // An empty lambda lets the preview render without a real click handler.
    ReturnToCheckoutView(onClickAction = {})
}
