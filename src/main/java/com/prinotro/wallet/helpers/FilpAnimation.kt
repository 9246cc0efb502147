/*
 * Holds one constant, CAMERA_DISTANCE, set to 20000.
 */
package com.prinotro.wallet.helpers

const val CAMERA_DISTANCE = 20000
