/*
 * Emits a pair whenever either source changes, taking the other source's current value or null.
 */
package com.prinotro.base.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class DoubleTrigger<A, B>(a: LiveData<A>, b: LiveData<B>) : MediatorLiveData<Pair<A?, B?>>() {

    init {
        addSource(a) { value = it to b.value }
        addSource(b) { value = a.value to it }
    }
}
