/*
 * A link button that hands DSLinkButton the small link text style instead of its default.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import com.prinotro.design.R

class DSSmallLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DSLinkButton(context, attrs, R.style.DSTextStyle_Link_Small)
