/*
 * A LiveData that delivers each set value once. setValue raises a pending flag, and every wrapped
 * observer clears it atomically before forwarding, so only the first observer to see a value
 * receives it. An observer registered later does not receive a value that was already consumed.
 */
package com.valsaro.visualvoicemail.utils

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a change only once per value set
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set first so that the wrapper already sees it when super dispatches
        // synchronously to observers.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sets a null value, notifying the observer.
     */
    @MainThread fun call() {
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
