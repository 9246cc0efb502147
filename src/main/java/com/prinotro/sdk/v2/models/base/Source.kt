/*
 * Unwraps a search hit, whose item arrives under the "_source" key.
 */
package com.prinotro.sdk.v2.models.base

import com.google.gson.annotations.SerializedName

class Source<T>(@SerializedName("_source") val source: T)
