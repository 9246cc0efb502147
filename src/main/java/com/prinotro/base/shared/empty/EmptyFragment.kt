/*
 * Fragment base that only shows the progress dialog layout.
 */
package com.prinotro.base.shared.empty

import androidx.annotation.LayoutRes
import com.prinotro.base.R

abstract class EmptyFragment : SimpleFragment() {

    @LayoutRes override val layout = R.layout.custom_progress_dialog
}
