/*
 * A vertical header with a title, a tappable place line and a hidden close button. The XML title
 * is applied at construction, and setHeader later replaces the title, the place text and the click
 * action together. updatePlace changes only the text and keeps the listener. The title view hides
 * whenever its text is null or empty, and the close button appears once setCloseAction gives it an
 * action.
 */
package com.prinotro.design.ui.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible

/**
 * A title over the place the user looks in, which opens the place choice when tapped.
 */
class DSLocaleHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title: TextView
    private val place: TextView
    private val close: TextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.ds_locale_header, this)
        title = findViewById(R.id.ds_header_title)
        place = findViewById(R.id.ds_header_place)
        close = findViewById(R.id.ds_header_close)
        val values = context.obtainStyledAttributes(attrs, R.styleable.DSHeader)
        setTitle(values.getString(R.styleable.DSHeader_android_text))
        values.recycle()
        close.setVisible(false)
    }

    /**
     * title defaults to null, which hides the title view instead of keeping the XML title.
     */
    fun setHeader(title: String? = null, city: String?, onEditLocationClick: () -> Unit) {
        setTitle(title)
        updatePlace(city)
        place.setOnClickListener { onEditLocationClick() }
    }

    fun updatePlace(place: String?) {
        this.place.text = place
    }

    fun setCloseAction(action: () -> Unit) {
        close.setVisible(true)
        close.setOnClickListener { action() }
    }

    private fun setTitle(title: String?) {
        this.title.text = title
        this.title.setVisible(!title.isNullOrEmpty())
    }
}
