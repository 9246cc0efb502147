/*
 * Factory extensions that pair a key and default with a typed delegate, so a PreferencesHelper
 * property can be declared with Kotlin's by syntax and read or write the file directly.
 */
@file:JvmName("PreferencesDelegateKt")

package com.prinotro.base.helpers.preferences.helpers

import com.prinotro.base.helpers.preferences.PreferencesHelper

internal fun PreferencesHelper.stringDelegatePrefs(key: String, default: String) =
    StringPrefDelegate(this, key, default)

internal fun PreferencesHelper.intDelegatePrefs(key: String, default: Int) =
    IntPrefDelegate(this, key, default)

internal fun PreferencesHelper.booleanDelegatePrefs(key: String, default: Boolean) =
    BooleanPrefDelegate(this, key, default)
