/*
 * Wraps a Spinner whose adapter shows full items in the drop-down and, optionally, shorter ones in
 * the closed field. Callers fill it with setItems, choose with setSelectedItem and receive
 * positions through setListeners. The isWrong flag changes only the background, applied by
 * validateEmptyEditTextError, which runs at init and after each setSelectedItem.
 */
package com.prinotro.design.ui.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.prinotro.design.R

/**
 * A list to pick from; the closed field may show a short form of each item (e.g. "+55" for
 * "Brasil +55").
 */
class DSSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val spinner: Spinner
    /**
     * Assigning isWrong directly doesn't redraw; call validateEmptyEditTextError afterwards.
     */
    var isWrong = false

    init {
        orientation = VERTICAL
        inflate(context, R.layout.ds_spinner, this)
        spinner = findViewById(R.id.ds_spinner)
        validateEmptyEditTextError()
    }

    /**
     * The same list serves both roles, so the closed field shows the full item.
     */
    fun setItems(items: List<String>) = setItems(items, items)

    fun setItems(items: List<String>, shortItems: List<String>) {
        spinner.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
            init {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    // Positions past the end of shortItems fall back to the full item, e.g. with 2
                    // short items, position 3 shows items[3].
                    text = shortItems.getOrNull(position) ?: items[position]
                }
        }
    }

    /**
     * A negative index leaves the selection as it is; wrong marks the choice as one to correct.
     */
    fun setSelectedItem(index: Int, wrong: Boolean = false) {
        // wrong defaults to false, so a call without it clears an earlier error look.
        if (index >= 0) spinner.setSelection(index)
        isWrong = wrong
        validateEmptyEditTextError()
    }

    fun setListeners(onItemSelected: (Int) -> Unit) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Only the position reaches the caller, who maps it back to its own list.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                onItemSelected(position)

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun setTouchListener(listener: (View, MotionEvent) -> Boolean) =
        spinner.setOnTouchListener { view, event -> listener(view, event) }

    /**
     * Shows the error look while the choice is wrong.
     */
    fun validateEmptyEditTextError() {
        spinner.setBackgroundResource(if (isWrong) R.drawable.ds_field_error else R.drawable.ds_field_default)
    }
}
