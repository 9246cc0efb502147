/*
 * An adapter whose item count is 1 while loading and 0 otherwise. setLoading flips the flag and
 * sends the matching insert or remove at position 0, and each bind starts the row's shimmer.
 */
package com.prinotro.events.shared.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.databinding.ListItemFooterLoadingBinding

/**
 * Shows one shimmering row under a list while its next page loads, and none otherwise.
 */
class FooterLoadingAdapter : RecyclerView.Adapter<FooterLoadingAdapter.FooterVH>() {

    private var isLoading = false

    fun setLoading(isLoading: Boolean) {
        // Repeated calls with the same value return early, so no insert or remove is sent without
        // a matching count change.
        if (this.isLoading == isLoading) return
        this.isLoading = isLoading
        if (isLoading) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (isLoading) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterVH =
        FooterVH(ListItemFooterLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FooterVH, position: Int) {
        holder.binding.footerShimmerPlaceholder.startShimmer()
    }

    class FooterVH(val binding: ListItemFooterLoadingBinding) : RecyclerView.ViewHolder(binding.root)
}
