/*
 * Search keyword and user token, both required non-null strings.
 */
package com.prinotro.sdk.model.request

data class FriendsFromSearch(val keyword: String, val token: String)
