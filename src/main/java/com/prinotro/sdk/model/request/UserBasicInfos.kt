/*
 * Profile body; name must be passed, ddi, phone and cpf default null.
 */
package com.prinotro.sdk.model.request

data class UserBasicInfos(
    val userId: String,
    val token: String,
    val name: String?,
    val ddi: String? = null,
    val phone: String? = null,
    val cpf: String? = null
)
