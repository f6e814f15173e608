/*
 * Produces Spanned text for inbox rows, with the first match of a search keyword coloured in the
 * primary colour. highlightGeneralInfo treats the keyword as a case-insensitive regex over any
 * text. highlightSenderInfo formats the sender's number and matches the keyword digit by digit
 * across phone punctuation. It then chooses between the number and the contact name, handing the
 * name to highlightGeneralInfo when the name still needs highlighting.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

object HighlightInboxUtils {


    fun highlightGeneralInfo(
        context: Context,
        originalString: String?,
        keyWord: String?
    ): Spanned {
        val spannableOriginal = SpannableString(originalString)
        if (!originalString.isNullOrBlank() && !keyWord.isNullOrBlank()) {
            val foregroundColorSpan = ForegroundColorSpan(context.getColor(R.color.colorPrimary))
            try {
                // The keyword is used as a raw regex, so an invalid pattern throws and is
                // swallowed below, leaving the text plain; only the first match is coloured, and
                // range.last + 1 makes the end exclusive.
                Regex(keyWord, RegexOption.IGNORE_CASE).find(originalString)?.run {
                    spannableOriginal.setSpan(
                        CharacterStyle.wrap(foregroundColorSpan),
                        this.range.first,
                        this.range.last + 1, 0
                    )
                }

            } catch (e: Exception) {
                // Do nothing
            }
        }
        return spannableOriginal

    }

    fun highlightSenderInfo(
        context: Context,
        from: String,
        contactName: String?,
        keyWord: String?
    ): Spanned {
        // Keeps digits only, so "+1 (555) 123-4567" becomes "15551234567"; a sender with no digits
        // shows as unknown.
        val phoneNumber = from.replace("[^0-9]".toRegex(), "")

        if (phoneNumber.isEmpty() || !TextUtils.isDigitsOnly(phoneNumber)) {
            return SpannableString(context.getString(R.string.unknown_number))
        }

        Timber.tag("HighlightInboxUtil")
            .d(
                "params",
                Jargs.string("keyWord", keyWord),
                Jargs.string("phoneNumber", phoneNumber),
                Jargs.string("contactName", contactName)
            )

        // Format phone number to (xxx) xxx-xxxx format
        val num = if(phoneNumber.startsWith("1")) phoneNumber.substring(1) else "tel:+$phoneNumber"
        // A leading 1 is dropped before formatting and other numbers get a "tel:+" prefix; a null
        // or empty result falls back to the bare digits.
        val formatNum = PhoneNumberUtils.formatNumber(num, "US")
        if (formatNum.isNullOrEmpty()) {
            return SpannableString(phoneNumber)
        }
        // check if contact name equal formatNum
        var contactNameIsFormattedPhoneNum = false
        if (contactName != null) {
            // remove the +1 at the begining of contact name phone number if exist
            var contactNameWithoutPlusOne = contactName.replace("[^0-9]".toRegex(), "")
            if(contactNameWithoutPlusOne.startsWith("1")) contactNameWithoutPlusOne = contactNameWithoutPlusOne.substring(1)
            val formatContactName = PhoneNumberUtils.formatNumber(contactNameWithoutPlusOne, "US")
            // True when the contact name is just this same number, after the same digit stripping
            // and formatting.
            contactNameIsFormattedPhoneNum = formatContactName == formatNum
        }

        val spannableOriginal = SpannableString(formatNum)
        Timber.tag("HighlightInboxUtil").d("senderInfo", Jargs.type("numSpan", spannableOriginal))
        if (keyWord.isNullOrBlank()) {
            // If there is no keyword to highlight, we want to show the contact name if existing
            if (!contactName.isNullOrBlank()) {
                return SpannableString(contactName)
            } else {
                return spannableOriginal
            }
        }
        val foregroundColorSpan = ForegroundColorSpan(context.getColor(R.color.colorPrimary))
        // Lets up to two of ( ) - + or space sit around each keyword character, escaping
        // non-alphanumerics; keyword "5551" thus matches "(555) 1" in "(555) 123-4567", spanning 0
        // to 7.
        val allowedChars = keyWord.fold(
            initial = "[()\\-+ ]{0,2}"
        ) { pattern, next ->
            pattern + "${if (next.isLetterOrDigit()) "" else "\\"}$next[()\\-+ ]{0,2}"
        }
        Regex(allowedChars).find(formatNum)?.let {
            spannableOriginal.setSpan(
                CharacterStyle.wrap(
                    foregroundColorSpan
                ),
                it.range.first,
                it.range.last + 1, 0
            )
            // A real contact name wins over the highlighted number and is returned plain; a name
            // that only repeats the number falls through.
            if (!contactName.isNullOrBlank() && !contactNameIsFormattedPhoneNum) {
                return SpannableString(contactName)
            }
        }

        Timber.tag("HighlightInboxUtil").d("senderInfo", Jargs.type("numSpanAfterReg", spannableOriginal))
        // Reached when the number did not match or the name repeats it, so the name is searched
        // for the keyword instead.
        if (!contactName.isNullOrBlank()) {
            return highlightGeneralInfo(context, contactName, keyWord)
        }
        return spannableOriginal
    }
}
