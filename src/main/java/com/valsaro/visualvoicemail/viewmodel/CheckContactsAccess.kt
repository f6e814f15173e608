/*
 * Asks a ContactsManager built from prefs whether contacts are accessible and emits its answer to
 * _checkContactAccess.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.ContactsManager

internal suspend fun InboxViewModel.checkContactsAccess() {
    Timber.d("checkContactsAccess")
    _checkContactAccess.emit(
        ContactsManager(prefs).checkContactsAccess(application.applicationContext)
    )
}
