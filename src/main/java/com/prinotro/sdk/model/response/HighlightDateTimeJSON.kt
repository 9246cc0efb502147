/*
 * Date and time of a highlight, kept as separate strings.
 */
package com.prinotro.sdk.model.response

data class HighlightDateTimeJSON(val date: String? = null, val time: String? = null)
