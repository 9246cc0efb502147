/*
 * Shows a list of users in a RecyclerView: loadSearchList swaps in a new list, and each row is
 * inflated and handed to TransferVH with the shared click callback.
 */
package com.prinotro.transfer.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.base.model.UserSimpleData
import com.prinotro.transfer.R

class TransferAdapter(
    private val onItemClick: (UserSimpleData) -> Unit
) : RecyclerView.Adapter<TransferVH>() {

    private var searchResults: List<UserSimpleData> = emptyList()

    fun loadSearchList(results: List<UserSimpleData>) {
        this.searchResults = results
        // Replaces the whole list and redraws every row, because no per-item differences are
        // computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferVH {
        val view = parent.inflate(R.layout.item_row_transfer, false)
        return TransferVH(view)
    }

    override fun onBindViewHolder(holder: TransferVH, position: Int) {
        holder.bindFriend(searchResults[position], onItemClick)
    }

    override fun getItemCount() = searchResults.size
}
