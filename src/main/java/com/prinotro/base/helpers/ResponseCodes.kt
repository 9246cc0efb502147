/*
 * Integer codes for three transfer outcomes; each value is distinct.
 */
package com.prinotro.base.helpers

const val TRANSFER_CANCELLED = 10
const val TRANSFER_EMAIL = 11
const val TRANSFER_USER = 12
