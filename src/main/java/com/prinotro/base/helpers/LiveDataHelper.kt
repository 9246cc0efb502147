package com.prinotro.base.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

/**
 * Emits only when the new value differs from the previous one, by equals.
 */
fun <T : Any> LiveData<T>.getDistinct(): LiveData<T> = distinctUntilChanged()

/**
 * Observes a [LiveData] until the `onChanged()` callback is called.
 * After `onChanged` was called the [Observer] will be removed.
 *
 * @param lifecycleOwner The [LifecycleOwner] for the subscription.
 * @param observer A [Observer] that will be called when `onChanged()` is called for the first time.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Removed after delegating, so the wrapped observer gets exactly one value. This can
            // be a value already held when observing starts.
            removeObserver(this)
        }
    })
}
