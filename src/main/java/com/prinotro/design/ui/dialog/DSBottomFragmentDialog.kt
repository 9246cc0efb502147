/*
 * Base for bottom-sheet dialogs: each subclass passes a layout resource and gets it inflated as
 * the sheet's content, not attached to the container, as onCreateView requires.
 */
package com.prinotro.design.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet showing the given layout.
 */
abstract class DSBottomFragmentDialog(
    @LayoutRes private val layout: Int
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout, container, false)
}
