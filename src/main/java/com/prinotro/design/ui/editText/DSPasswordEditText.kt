/*
 * A DSEditText whose default type is password, with a strength bar and label inflated below the
 * field. The caller computes the strength and passes it to setPasswordStrength, which clamps it
 * and colours the bar from STRENGTH_COLORS. The label comes from the ds_password_strength string
 * array at the same index.
 */
package com.prinotro.design.ui.editText

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible

/**
 * A password field with a strength meter under it: 0 empty, 1 weak, 2 medium, 3 strong.
 */
class DSPasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DSEditText(context, attrs) {

    private val strengthBar: ProgressBar
    private val strengthLabel: TextView

    init {
        inflate(context, R.layout.ds_password_strength, this)
        strengthBar = findViewById(R.id.ds_password_strength_bar)
        strengthLabel = findViewById(R.id.ds_password_strength_label)
        setPasswordStrength(0)
    }

    override fun defaultType() = TYPE_PASSWORD

    fun getTextCount(): Int = textDS.length

    fun setPasswordStrength(progress: Int) {
        // Out-of-range values are clamped, e.g. 7 becomes 3 and -1 becomes 0, so both lookups stay
        // inside STRENGTH_COLORS' size.
        val level = progress.coerceIn(0, STRENGTH_COLORS.size - 1)
        strengthBar.progress = level
        strengthBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, STRENGTH_COLORS[level]))
        strengthLabel.text = resources.getStringArray(R.array.ds_password_strength)[level]
        strengthLabel.setVisible(level > 0)
    }

    private companion object {
        val STRENGTH_COLORS = intArrayOf(R.color.gray, R.color.prinotro_red, R.color.prinotro_orange, R.color.prinotro_green)
    }
}
