/*
 * String keys for link arguments and one numeric code constant.
 */
package com.prinotro.auth.resetPassword.helpers

const val HASH_LINK_ARG = "hash"
const val EMAIL_LINK_ARG = "email"

const val INVALID_HASH_CODE = 2036
