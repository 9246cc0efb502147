/*
 * Merges three LiveData into one Triple, emitted when any source changes, with the other slots
 * taken from their current values, possibly null.
 */
package com.prinotro.base.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class TripleTrigger<A, B, C> : MediatorLiveData<Triple<A?, B?, C?>> {
    constructor(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>) {
        addSource(a) { value = Triple(it, b.value, c.value) }
        addSource(b) { value = Triple(a.value, it, c.value) }
        addSource(c) { value = Triple(a.value, b.value, it) }
    }
}
