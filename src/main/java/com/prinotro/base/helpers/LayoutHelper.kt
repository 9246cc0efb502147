/*
 * Inflates the user-transfer alert layout without a parent, fills in the name and email text,
 * loads the photo from the picture and user id, and returns the root view.
 */
package com.prinotro.base.helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.prinotro.base.databinding.AlertViewUserTransferWithPhotoBinding
import com.prinotro.base.helpers.image.loadUserImage

fun createUserTransferView(context: Context, userId: String, userName: String,
                           userEmail: String, userPicture: String): View =

    AlertViewUserTransferWithPhotoBinding.inflate(LayoutInflater.from(context)).apply {
        textUserName.text = userName
        textUserEmail.text = userEmail
        imgUserPhoto.loadUserImage(context, userPicture, userId)
    }.root
