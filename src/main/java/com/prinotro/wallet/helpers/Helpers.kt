/*
 * Extensions that fill a MessageFormat string resource with a number and set window brightness to
 * full.
 */
package com.prinotro.wallet.helpers

import android.app.Activity
import android.content.Context
import java.text.MessageFormat

fun Context.formatPlural(format: Int, argument: Int?): String {
    return MessageFormat.format(getString(format), argument) ?: EMPTY_STRING
}

fun Activity.setBrightnessToMax() {
    val attributes = window.attributes
    attributes.screenBrightness = 1f
    // The attributes are assigned back so the window applies the change.
    window.attributes = attributes
}
