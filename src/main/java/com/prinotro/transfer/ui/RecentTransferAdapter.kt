/*
 * Shows recent transfer contacts below one header row. Position 0 is always the header, and every
 * later position maps to the contact one index lower. Tapping a contact row hands its data to the
 * click callback.
 */
package com.prinotro.transfer.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.base.model.UserSimpleData
import com.prinotro.transfer.R

internal class RecentTransferAdapter(
    private val onItemClick: (UserSimpleData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recentTransfers: List<UserSimpleData> = listOf()

    var TYPE_HEADER = 0
        private set

    val TYPE_ITEM = 1

    fun loadRecentTransfers(recent: List<UserSimpleData>) {
        this.recentTransfers = recent
        // Replaces the whole list and rebinds every row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = parent.inflate(
            if (viewType == TYPE_HEADER) R.layout.item_row_header_recent
            else R.layout.item_row_recent_transfer,
            false
        )

        // Both layouts share this holder type; header holders are never bound, so they only
        // display their layout.
        return RecentTransferVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Position 0 is the header row, so items are shifted by one
        if (getItemViewType(position) == TYPE_ITEM) {
            (holder as RecentTransferVH).bindRecentFriend(recentTransfers[position -1], onItemClick)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The header is chosen by position alone, so it shows even when the list is empty.
        return if(position == 0) TYPE_HEADER else TYPE_ITEM
    }

    /**
     * One extra row for the header: 3 contacts give 4 rows, an empty list gives 1.
     */
    override fun getItemCount(): Int = recentTransfers.size + 1
}
