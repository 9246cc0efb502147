/*
 * Feeds the highlight carousel. setItems stores the list, padded with copies of its end items when
 * it has more than one, and HighlightVH binds each row with the shared click action, which
 * receives the banner's link.
 */
package com.prinotro.events.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.databinding.ListItemHighlightBinding
import com.prinotro.events.home.model.Highlight

class HighlightsAdapter : RecyclerView.Adapter<HighlightVH>() {

    private var highlightList: List<Highlight> = emptyList()

    /**
     * Receives the link of the tapped banner; does nothing until set.
     */
    private var highlightClickAction: (String) -> Unit = {}

    fun setItems(highlightList: List<Highlight>) {
        // An empty list is ignored: the old items stay and nothing is redrawn.
        if (highlightList.isEmpty()) return

        // For example [A, B, C] becomes [C, A, B, C, A], five rows; a single item is kept alone
        // with no copies.
        this.highlightList = if (highlightList.size > 1) {
            duplicateFirstAndLastItems(highlightList)
        } else {
            highlightList
        }

        notifyDataSetChanged()
    }

    fun setHighlightClickListener(action: (String) -> Unit) {
        this.highlightClickAction = action
    }

    // Surrounds the list with a copy of its last item at the start and of its first item at the end.
    private fun duplicateFirstAndLastItems(inputList: List<Highlight>): List<Highlight> {

        val firstItem               =   inputList.first()

        val lastItem                =   inputList.last()

        val returningList           =   mutableListOf<Highlight>()

        returningList.add(lastItem)

        returningList.addAll(inputList)

        returningList.add(firstItem)

        return returningList

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightVH {
        return HighlightVH(
            ListItemHighlightBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: HighlightVH, position: Int) {
        holder.bindItem(highlightList[position % highlightList.size], highlightClickAction)
    }

    override fun getItemCount(): Int = highlightList.size

}
