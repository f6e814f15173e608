/*
 * Holds UI state for importing messages from a folder the user picks and hands the import to a
 * background worker. The screen sets directory, progress, enable flag and folder text.
 * importMessages then reads directory and either enqueues ImportMessagesWorker or posts a count of
 * 0.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.data.ImportMessagesWorker
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImportViewModel : ViewModel() {
    private val _isImportInProgress = MutableLiveData(false)
    var directory: DocumentFile? = null
    val isImportInProgress: LiveData<Boolean>
        get() = _isImportInProgress

    val importMessageCount: LiveData<Int>
    private var _importMessageCount = MutableLiveData<Int>()
    val importEnabled: LiveData<Boolean>
    private var _importEnabled = MutableLiveData<Boolean>()

    val importFolderText: LiveData<String>
    private var _importFolderText = MutableLiveData<String>()

    /**
     * The public read-only LiveData point at the private mutable ones, so only this class's
     * setters change their values.
     */
    init {
        importMessageCount = _importMessageCount
        importEnabled = _importEnabled
        importFolderText = _importFolderText
    }

    /**
     * Falls back to false if the value is null, though the LiveData starts as false.
     */
    val isImporting: Boolean
        get() = _isImportInProgress.value ?: false

    fun importMessages(context: Context): Job {
        return viewModelScope.launch {
            // With no directory, nothing is
            // enqueued and the count is posted as 0.
            directory?.let {
                ImportMessagesWorker.enqueueImportMessagesWork(context, it.uri)
            } ?: _importMessageCount.postValue(0)
        }
    }

    fun setImportInProgress(progress: Boolean) {
        // Uses setValue, so these setters must be called on the main thread.
        _isImportInProgress.value = progress
    }

    fun setImportEnabled(importEnabled: Boolean) {
        _importEnabled.value = importEnabled
    }

    fun setImportFolderText(value: String) {
        _importFolderText.value = value
    }
}
