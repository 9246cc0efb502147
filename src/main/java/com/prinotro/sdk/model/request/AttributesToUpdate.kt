/*
 * Request payload wrapping AttributeBody entries; the list defaults to empty.
 */
package com.prinotro.sdk.model.request

data class AttributesToUpdate(
	var attributes: List<AttributeBody> = listOf()
)
