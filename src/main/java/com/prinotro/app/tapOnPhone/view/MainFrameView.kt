/*
 * Builds one screen layout from a FrameState: a centered top slot, a middle column with the
 * state's header image, title and body text plus a middle slot, and a bottom slot. The state
 * supplies both resource ids and composable slots, so every FrameState variant shares this layout.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MainFrameView (
    state: FrameState
)
{
    Column (modifier = Modifier.padding(20.dp)) {
        Box (modifier = Modifier
            .align(Alignment.CenterHorizontally)) {
            state.topView()
        }

        // weight(1f) gives this column all height left over by the top and bottom boxes, and
        // spacedBy with CenterVertically keeps its children 30dp apart and centered in that space.
        Column (
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterVertically)) {
            // A null contentDescription makes accessibility services skip the image.
            Image(
                painter = painterResource(id = state.headerImage),
                contentDescription = null)

            Text(text = stringResource(id = state.title),
                color = Color(0xFF212B36),
                style = TextStyle(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )

            Text(text = stringResource(id = state.text),
                color = Color(0xFF3E3E3E),
                style = TextStyle(
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                ))

            Box (modifier = Modifier) {
                state.middleView()
            }
        }

        // heightIn reserves at least 100dp for the bottom slot even when bottomView draws less,
        // and wrapContentHeight(Bottom) pins shorter content to the bottom of that area.
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .heightIn(min = 100.dp)
                .wrapContentHeight(align = Alignment.Bottom, unbounded = false)
                .align(Alignment.CenterHorizontally)
        ) {
            state.bottomView()
        }
    }
}

@Preview
@Composable
fun MainFrameViewPreview () {
    // Previews the Failed variant with a no-op supportAction.
    MainFrameView(FrameState.Failed(supportAction = {}))
}
