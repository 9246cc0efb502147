package com.prinotro.sdk.model.request

/**
 * action is "accept", "refuse" or "cancel".
 */
data class TransferActionParams(val action: String)
