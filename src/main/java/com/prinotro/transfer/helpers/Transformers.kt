/*
 * Converts transfer API responses into UserSimpleData field by field, with list forms that map
 * each element in order.
 */
package com.prinotro.transfer.helpers

import com.prinotro.base.model.UserSimpleData
import com.prinotro.sdk.model.response.FriendsFromSearchJSON
import com.prinotro.sdk.model.response.RecentTransfersJSON

fun List<RecentTransfersJSON>.toModel(): List<UserSimpleData> {
    return map { it.toModel() }
}

/**
 * A second List.toModel would clash with the one above after type erasure, hence the different
 * name.
 */
fun List<FriendsFromSearchJSON>.toListModel(): List<UserSimpleData> {
    return map {
        it.toModel()
    }
}

fun RecentTransfersJSON.toModel(): UserSimpleData {
    return UserSimpleData(
        id = userId,
        name = name,
        email = email,
        picture = picture
    )
}

fun FriendsFromSearchJSON.toModel(): UserSimpleData {
    // Unlike recent transfers, this id is converted, and a null id stays null.
    return UserSimpleData(
        id = id?.toInt(),
        name = name,
        email = email,
        picture = picture
    )
}
