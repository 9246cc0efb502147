/*
 * Declares a shared constant limit of five for last viewed events.
 */
@file:JvmName("DefaultsKt")

package com.prinotro.base.helpers.preferences.helpers

const val MAX_EVENTS_LAST_VIEWED = 5
