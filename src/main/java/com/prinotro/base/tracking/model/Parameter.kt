/*
 * Pairs one Param key with its string value for tracking.
 */
package com.prinotro.base.tracking.model

data class Parameter(val key: Param, val value: String)
