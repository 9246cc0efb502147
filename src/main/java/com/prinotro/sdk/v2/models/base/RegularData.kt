/*
 * Holds a non-paged answer under its single data field.
 */
package com.prinotro.sdk.v2.models.base

class RegularData<T>(val data: T)
