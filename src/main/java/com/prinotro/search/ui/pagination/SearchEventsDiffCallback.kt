/*
 * Tells the list that two rows with the same id are the same event. It treats the content as
 * changed whenever equals finds the rows different.
 */
package com.prinotro.search.ui.pagination

import androidx.recyclerview.widget.DiffUtil
import com.prinotro.search.model.SearchEvent

object SearchEventsDiffCallback : DiffUtil.ItemCallback<SearchEvent>() {
    override fun areItemsTheSame(oldItem: SearchEvent, newItem: SearchEvent): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SearchEvent, newItem: SearchEvent): Boolean = oldItem == newItem
}
