/*
 * Draws a single clickable row: a 24 dp icon and a semibold 16 sp label from the
 * rfid_disabled_activate string, both tinted the same colour. The caller passes onClickAction,
 * which runs when the row is tapped. ActivateRFIDViewPreview renders the row with a no-op action
 * for the IDE preview.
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
fun ActivateRFIDView(
        onClickAction: () -> Unit
) {
    // Padding comes before clickable in the chain, so the 8 dp side margins sit outside the touch
    // area. Swapping the two would make the margins clickable too.
    val modifier = Modifier
            .wrapContentHeight()
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .clickable(onClick = onClickAction)

    // Items are 6 dp apart and centred vertically, so the icon lines up with the middle of the
    // text.
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
                painter = painterResource(id = R.drawable.ic_config),
                contentDescription = stringResource(id = R.string.prinotro_description),
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Color(0xFF454F5B))
        )

        // The row wraps its content, so its height comes from the tallest child. The 8 dp top and
        // bottom padding on the label makes the label taller than the 24 dp icon.
        Text(
                text = stringResource(id = R.string.rfid_disabled_activate),
                modifier = Modifier
                        .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                color = Color(0xFF454F5B),
                style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                )
        )
    }
}

@Preview
@Composable
fun ActivateRFIDViewPreview() {
    ActivateRFIDView(onClickAction = {})
}
