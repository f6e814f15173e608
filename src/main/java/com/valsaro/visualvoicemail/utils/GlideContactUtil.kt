/*
 * Builds avatar bitmaps without Glide, either by rasterising a drawable resource at its intrinsic
 * size or by drawing uppercase text on a padded canvas, and takes initials from a name. The
 * methods are independent and keep no state.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import java.util.Locale

object GlideContactUtil {

    /**
     * Skips digits and symbols, so "(555)" gives an empty string.
     */
    private fun getFirstLetterIfAny(contactName: String) : String {
        for (ch in contactName) {
            if (ch.isLetter()) {
                return ch.toString()
            }
        }
        return ""
    }

    fun buildBitmap(context: Context,placeHolder:Int): Bitmap {
        // The drawable must exist and have a positive intrinsic size; a missing resource throws
        // RuntimeException.
        ContextCompat.getDrawable(context,placeHolder)?.run {
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)

            val canvas = Canvas().apply {
                setBitmap(bitmap) // Bitmap is passed as parameter on a canvas object.
            }
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            draw(canvas) // draw the drawable on canvas.
            return bitmap // done with canvas and return the bitmap.
        } ?: throw RuntimeException("Invalid placeholder supplied.")
    }

    fun getInitials(contactName: String): String? {
        // Splits on single spaces and uses the first and last pieces: "Mary Ann Lee" gives "ML", "
        // Bob" gives "B", and a name with no letters gives null.
        val nameArr = contactName.split(" ")
        var initials = String()

        initials += getFirstLetterIfAny(nameArr[0])
        if (nameArr.count() > 1) {
            initials += getFirstLetterIfAny(nameArr[nameArr.count() - 1])
        }

        return if(initials.isNotEmpty()) {
            initials
        } else {
            null
        }
    }

    fun getTextBitmap(text: String, size: Int, color: Int): Bitmap {
        val initialText = text.uppercase(Locale.ROOT)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = size.toFloat()
            setColor(color);
            textAlign = Paint.Align.CENTER
        }
        val baseline = -textPaint.ascent()

        // A fixed 94.5 is added to the text width and height, and toInt truncates the result.
        val w = (textPaint.measureText(initialText) + 94.5f).toInt()
        val h = (textPaint.descent() + baseline + 94.5f).toInt()

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // h / 2 is integer division before scaling, so h = 201 puts the baseline at 100 * 1.4 =
        // 140.
        canvas.drawText((initialText), w / 2f, h / 2 * 1.4f, textPaint)

        return bitmap
    }

}
