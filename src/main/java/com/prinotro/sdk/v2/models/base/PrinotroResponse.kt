/*
 * Envelope whose responseData holds one parsed answer, or null when absent.
 */
package com.prinotro.sdk.v2.models.base

class PrinotroResponse<T>(val responseData: T? = null)
