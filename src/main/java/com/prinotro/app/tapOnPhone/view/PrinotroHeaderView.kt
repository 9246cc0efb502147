/*
 * Renders a single horizontal row that pairs a "powered by" label with a branding image.
 * FrameState uses it as the default bottom slot and Success also places it in the middle slot. It
 * takes no parameters, so its text and image come entirely from resources. A preview entry point
 * renders it in the IDE.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinotro.ticketbooth.R

@Composable
fun PrinotroHeaderView() {
    // wrapContentHeight sizes the row to its tallest child. The row has 8dp padding on each side
    // and an 8dp gap between label and image. CenterVertically lines the text up with the middle
    // of the image.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp top and bottom padding makes the label at least 16dp taller than its text, which
        // can set the row height when the image is shorter.
        Text(
            text = stringResource(id = R.string.powered_by),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = Color(0xFF637381),
            style = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp
            )
        )
        // The content description comes from a string resource so accessibility services can
        // announce the image.
        Image(
            painter = painterResource(id = R.drawable.img),
            contentDescription = stringResource(id = R.string.prinotro_description)
        )
    }
}

/**
 * This preview exists only for IDE rendering and needs no arguments, because the view takes none.
 */
@Preview
@Composable
fun PrinotroHeaderViewPreview() {
    PrinotroHeaderView()
}
