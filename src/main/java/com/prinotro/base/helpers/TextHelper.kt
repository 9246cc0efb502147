/*
 * TextView helpers: one renders HTML and can linkify it, the other shows text or hides the view.
 */
package com.prinotro.base.helpers

import android.os.Build
import android.text.Html
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

fun TextView.setTextAsHtml(
        text: String?,
        enableLinks: Boolean = true,
        linkifyMethod: Int = Linkify.ALL
) {
    // Null or empty input returns early and keeps the previous text.
    if (text.isNullOrEmpty()) return

    val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else Html.fromHtml(text)

    this.text = result

    if (!enableLinks) return

    Linkify.addLinks(this, linkifyMethod)
}

fun TextView.setTextOrHide(text: String?) {
    // Blank text hides the view but keeps old text; non-blank text never restores visibility.
    if (text.isNullOrBlank()) visibility = View.GONE else this.text = text
}
