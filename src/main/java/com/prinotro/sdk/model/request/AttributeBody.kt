/*
 * Request payload pairing an attribute name with a boolean value.
 */
package com.prinotro.sdk.model.request

data class AttributeBody(
	var name: String,
	var value: Boolean
)
