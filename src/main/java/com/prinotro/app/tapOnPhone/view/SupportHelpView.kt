/*
 * Draws a tappable row that pairs a gray headphone icon with a semibold label, and hands each tap
 * to the callback the caller supplies. The view holds no state of its own, so the caller decides
 * what a tap does.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
fun SupportHelpView(
    onClickAction: () -> Unit,
) {
    // Because clickable comes after padding in the chain, the 8 dp side margins lie outside the
    // tap target.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(
                start = 8.dp,
                end = 8.dp,
            )
            .clickable { onClickAction() },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint recolours the drawable to the same opaque gray as the label, so both read as
        // one control.
        Image(
            painter = painterResource(id = R.drawable.ic_headphone),
            contentDescription = stringResource(id = R.string.prinotro_description),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color = Color(0xFF454F5B)),
        )
        // The vertical padding sits on the text rather than the row, so the row's height is the
        // larger of the 24 dp icon and the text height plus 16 dp.
        Text(
            text = stringResource(id = R.string.failure_sac),
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    bottom = 8.dp,
                ),
            color = Color(0xFF454F5B),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
    }
}

@Composable
@Preview(showBackground = true)
fun SupportHelpViewPreview() {
    // The empty lambda means taps do nothing in the preview.
    SupportHelpView {
        // Nothing
    }
}
