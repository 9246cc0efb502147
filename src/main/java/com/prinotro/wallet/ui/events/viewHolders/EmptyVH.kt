/*
 * Holds the empty-list row; tapping its search button runs the callback passed to the last bind.
 */
package com.prinotro.wallet.ui.events.viewHolders

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.wallet.R

class EmptyVH(val view: View) : RecyclerView.ViewHolder(view) {

  fun bindEmptyItem(
    onSearchEventSelected: () -> Unit
  ) {

    // Each bind replaces the earlier listener on a reused holder.
    view.findViewById<Button>(R.id.btn_search_events).setOnClickListener {
      onSearchEventSelected.invoke()
    }
  }
}
