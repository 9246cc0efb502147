/*
 * Fills one recent-contact row with a user's picture and name, and makes the whole row clickable.
 */
package com.prinotro.transfer.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.model.UserSimpleData
import com.prinotro.design.ui.image.DSImage
import com.prinotro.transfer.R

internal class RecentTransferVH(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bindRecentFriend(data: UserSimpleData, onItemClick: (UserSimpleData) -> Unit) {

        with(view.findViewById<DSImage>(R.id.img_friend_picture)) {
            // A null picture is passed as an empty string; the second argument is built from the
            // user id.
            this.setImage(data.picture ?: "", "user-${data.id}")
        }

        with(view.findViewById<TextView>(R.id.txt_friend_name)) {
            this.text = data.name
        }

        // The listener is replaced on each bind, so a recycled row reports its current user.
        view.setOnClickListener { onItemClick(data) }
    }
}
