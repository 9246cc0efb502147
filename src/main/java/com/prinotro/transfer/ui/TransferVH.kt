/*
 * Fills one row with a user's picture, name and email and makes the whole row report that user
 * when tapped.
 */
package com.prinotro.transfer.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.model.UserSimpleData
import com.prinotro.design.ui.image.DSProfileImage
import com.prinotro.transfer.R

class TransferVH(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    fun bindFriend(
        data: UserSimpleData,
        onItemClick: (UserSimpleData) -> Unit
    ) {
        view.findViewById<DSProfileImage>(R.id.img_friend_picture)
            .setImage(
                data.picture.orEmpty(),
                "user-${data.id}"
            )

        view.findViewById<TextView>(R.id.txt_friend_name).text = data.name
        view.findViewById<TextView>(R.id.txt_friend_email).text = data.email

        // Setting the listener on each bind means a recycled row replaces the previous user's
        // listener.
        view.setOnClickListener {
            onItemClick.invoke(data)
        }
    }
}
