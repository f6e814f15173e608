/*
 * Copies plain text to the system clipboard under a label read from a string resource, and the new
 * clip replaces the current primary clip.
 */
package com.valsaro.visualvoicemail.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.StringRes

class ClipboardUtil {
    companion object {
        fun copy(context: Context, @StringRes id: Int, text: String) {
            val label: String = context.getString(id)
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData = ClipData.newPlainText(label, text)
            clipboardManager.setPrimaryClip(clipData)
        }
    }
}
