/*
 * Declares one string constant named as a user picture key prefix.
 */
package com.prinotro.transfer.helpers

const val USER_PICTURE_KEY = "user-"
