package com.prinotro.design.helper

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.prinotro.design.R
import com.prinotro.design.ui.editText.TextFormatType

/**
 * Puts a field's text in a format's mask while the user types: '#' takes the next digit, every
 * other pattern character is written as is.
 */
class FormatText(context: Context) {

    /**
     * Replaces the mask set before on the same field, so a reused row never holds two.
     */
    fun EditText.mask(format: TextFormatType) {
        (getTag(R.id.ds_mask_watcher) as? TextWatcher)?.let { removeTextChangedListener(it) }
        val pattern = format.pattern ?: return setTag(R.id.ds_mask_watcher, null)
        val watcher = object : TextWatcher {
            private var editing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (editing || s == null) return
                editing = true
                format(s, pattern)
                editing = false
            }
        }
        setTag(R.id.ds_mask_watcher, watcher)
        addTextChangedListener(watcher)
        text?.let { watcher.afterTextChanged(it) }
    }

    companion object {
        /**
         * Writes the masked text in place. The field's filters are set aside meanwhile: a number
         * keyboard's filter would drop the mask's literals.
         */
        internal fun format(text: Editable, pattern: String) {
            val masked = applyMask(text.toString(), pattern)
            if (masked == text.toString()) return
            val filters = text.filters
            text.filters = arrayOf()
            text.replace(0, text.length, masked)
            text.filters = filters
        }

        /**
         * applyMask("52998224725", "###.###.###-##") gives "529.982.247-25"; the literals after the
         * last digit typed are left out, and digits beyond the pattern are dropped.
         */
        fun applyMask(text: String, pattern: String): String {
            val digits = text.filter { it.isDigit() }
            val result = StringBuilder()
            var index = 0
            for (char in pattern) {
                if (index >= digits.length) break
                if (char == '#') result.append(digits[index++]) else result.append(char)
            }
            return result.toString()
        }
    }
}
