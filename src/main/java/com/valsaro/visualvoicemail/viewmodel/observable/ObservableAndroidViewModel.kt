/*
 * Gives an AndroidViewModel the data-binding Observable contract by handing callback registration
 * and change notification to one PropertyChangeRegistry, created lazily on first use, so
 * subclasses call notifyChange after updating state and bound views refresh.
 */
package com.valsaro.visualvoicemail.viewmodel.observable

import android.app.Application

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel

open class ObservableAndroidViewModel(application: Application) : AndroidViewModel(application), Observable {
    @delegate:Transient
    private val mCallBacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    fun notifyChange() {
        // Property id 0 tells data binding that every property changed.
        mCallBacks.notifyCallbacks(this, 0, null)
    }

    fun notifyChange(propertyId: Int) {
        mCallBacks.notifyCallbacks(this, propertyId, null)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        mCallBacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        mCallBacks.remove(callback)
    }
}
