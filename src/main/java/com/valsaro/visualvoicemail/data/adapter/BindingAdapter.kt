package com.valsaro.visualvoicemail.data.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The bold part is optional and always comes before the normal part. stringArgs is a single Int
 * format argument for normalText.
 */
fun setBoldAndNormalText(view: TextView, @StringRes boldText: Int?, @StringRes normalText: Int, stringArgs: Int?) {
    val context = view.context
    val spannableStringBuilder = SpannableStringBuilder()
    boldText?.let {
        // Create a span to apply the bold style
        val boldSpan = StyleSpan(Typeface.BOLD)

        // Take the start before appending so the span covers only the bold text.
        val start = spannableStringBuilder.length
        // Append bold text using context.getString
        spannableStringBuilder.append(context.getString(boldText))
        // INCLUSIVE_EXCLUSIVE means text appended at the end does not take the style, so the
        // normal text added later stays plain.
        spannableStringBuilder.setSpan(boldSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    // Append normal text using context.getString, with optional arguments
    val normalTextString = if (stringArgs != null) {
        context.getString(normalText, stringArgs)
    } else {
        context.getString(normalText)
    }
    spannableStringBuilder.append(normalTextString)

    // Set the SpannableStringBuilder to the TextView
    view.text = spannableStringBuilder
    // The content description gets the same combined text, so accessibility services read both
    // parts.
    view.contentDescription = spannableStringBuilder
}
