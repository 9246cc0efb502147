/*
 * Item animator holder info that carries an open flag and a count.
 */
package com.prinotro.design.ui.treeList

import androidx.recyclerview.widget.RecyclerView

data class VHInfo(
    val open: Boolean,
    val count: Int
) : RecyclerView.ItemAnimator.ItemHolderInfo()
