/*
 * Abstract view holder for tree list rows, exposing bound tree data and a binding method.
 */
package com.prinotro.design.ui.treeList

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class TreeVH(
    view: View
) : RecyclerView.ViewHolder(view) {
    abstract val data: TreeData?
    abstract fun loadItem(data: TreeData)
}
