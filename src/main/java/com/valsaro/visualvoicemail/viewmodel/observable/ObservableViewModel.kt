package com.valsaro.visualvoicemail.viewmodel.observable

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * ViewModel class, which can be used to
 * save data in memory through configuration changes and notify data change
 */
open class ObservableViewModel : ViewModel(), Observable {
    /**
     * Lazy, so no registry exists until a callback is added or a change is sent; the delegate
     * field is transient.
     */
    @delegate:Transient
    private val mCallBacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    /**
     * notify all registered property of data change
     */
    fun notifyChange() {
        // Id 0 is data binding's id for all properties, so observers refresh every bound value.
        mCallBacks.notifyCallbacks(this, 0, null)
    }

    /**
     * notify registered callbacks of a change to the given property
     */
    fun notifyChange(propertyId: Int) {
        mCallBacks.notifyCallbacks(this, propertyId, null)
    }

    override fun addOnPropertyChangedCallback(callback: androidx.databinding.Observable.OnPropertyChangedCallback) {
        mCallBacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: androidx.databinding.Observable.OnPropertyChangedCallback) {
        mCallBacks.remove(callback)
    }
}
