/*
 * Generic row holder base that BaseAdapter creates for items of type T.
 */
package com.prinotro.design.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVH<T>(view: View) : RecyclerView.ViewHolder(view)
