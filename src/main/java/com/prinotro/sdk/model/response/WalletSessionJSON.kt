package com.prinotro.sdk.model.response

data class WalletSessionJSON(val data: List<SessionDateJSON>? = null)

/**
 * datetime is a timestamp like "2026-12-20T21:00:00Z".
 */
data class SessionDateJSON(val id: Int? = null, val datetime: String? = null)
