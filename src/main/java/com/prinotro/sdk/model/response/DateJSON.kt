/*
 * A dated entry: nullable id and datetime text.
 */
package com.prinotro.sdk.model.response

data class DateJSON(val id: Int? = null, val datetime: String? = null)
