package com.prinotro.sdk.base

/**
 * A search hit; the event itself is under "_source".
 */
class Source<T>(val _source: T? = null)
