package com.prinotro.design.ui.adapters

import android.view.View
import android.view.ViewGroup
import com.prinotro.design.helper.inflate
import androidx.recyclerview.widget.RecyclerView

/**
 * Each row's view type is its layout id, so getViewHolder gets a view inflated from the layout
 * getLayoutId chose.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseVH<T>>() {

    var items: List<T> = listOf()
        private set

    abstract fun getLayoutId(position: Int, obj: T): Int

    abstract fun getViewHolder(view: View, viewType: Int): BaseVH<T>

    fun loadItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = getLayoutId(position, items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<T> =
        getViewHolder(parent.inflate(viewType), viewType)

    override fun getItemCount(): Int = items.size
}
