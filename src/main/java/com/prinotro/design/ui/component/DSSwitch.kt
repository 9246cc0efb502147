/*
 * A Switch whose thumb and track are always replaced with the ds_switch_thumb and ds_switch_track
 * drawables, loaded through ResourcesHelper.
 */
package com.prinotro.design.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

import com.prinotro.design.R
import com.prinotro.design.helper.ResourcesHelper

class DSSwitch(
    context: Context,
    private val attributes: AttributeSet
) : Switch(context, attributes) {

    /**
     * This runs after the Switch constructor has read the attributes, so any thumb or track given
     * there is overwritten.
     */
    init {
        val resourcesHelper = ResourcesHelper(context)
        thumbDrawable = resourcesHelper.getDrawableHelper(R.drawable.ds_switch_thumb)
        trackDrawable = resourcesHelper.getDrawableHelper(R.drawable.ds_switch_track)
    }
}
