/*
 * Adapts how views and text are presented to screen readers and to the system font scale. The
 * duration helpers show the compact text from MessageUtils and attach a spoken phrase built from
 * plural resources as the accessibility description. The delegate-based helpers replace any
 * delegate the view already has, so setContentDescription and setActionClickDescription on the
 * same view override each other, and the later call wins. The focus helpers act only when the
 * accessibility manager reports enabled, and they use post so their work runs after pending
 * layout.
 */
package com.valsaro.visualvoicemail.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AccessibilityUtil {
    companion object {
        /**
         * Sets the same size of 16 in dp and then in sp on a throwaway TextView, and divides the
         * sp pixel size by the dp pixel size so that density cancels out. For example, a 1.3 font
         * scale at density 2 gives 42 over 32, which is 1.3125 and rounds to 1.31. The result is a
         * ratio, and the int rounding of the sp size can shift it slightly.
         */
        fun getFontSizePercent(context: Context): Float {
            val dpText = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f) // Set text size in DP
            }

            val pixelSize = dpText.textSize
            dpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f) // Set text size in SP
            val spPixelSize = dpText.textSize.roundToInt()

            val rawFontScale = spPixelSize / pixelSize
            // Going through the string form makes the BigDecimal start from the float's printed
            // value, and HALF_EVEN then rounds that value to two decimals.
            return BigDecimal(rawFontScale.toString()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
        }

        fun getReadableDuration(context: Context, duration: Int?): String {
            return getReadableDuration(context, duration?.toDuration(DurationUnit.SECONDS))
        }

        fun getReadableDuration(context: Context, duration: Duration?): String {
            // A null duration is treated as zero, so both the minute and second phrases are built
            // with a count of 0.
            val durationValue = duration ?: Duration.ZERO

            val resources = context.resources
            // toComponents folds hours into minutes and drops nanoseconds, so 3725 seconds becomes
            // 62 minutes and 5 seconds. The two phrases are appended with no separator added here.
            return durationValue.toComponents { minutes, seconds, _ ->
                StringBuilder().apply {
                    append(resources.getQuantityString(R.plurals.messageDurationMinutes, minutes.toInt(), minutes))
                    append(resources.getQuantityString(R.plurals.messageDurationSeconds, seconds, seconds))
                }.toString()
            }
        }

        /**
         * Returns true only when an enabled spoken-feedback service has an id containing
         * TalkBackService. A missing manager or list gives false, and other spoken-feedback
         * services are not counted.
         */
        fun isScreenReaderActive(context: Context): Boolean {
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            val serviceList =
                accessibilityManager?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            return serviceList?.any { it.id.contains("TalkBackService") } == true
        }

        /**
         * The description is set only on the node info each time it is built, so the view's own
         * contentDescription property is left unchanged.
         */
        fun setContentDescription(view: View, text: String) {
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    info.contentDescription = text
                }
            })
        }

        /**
         * A null duration goes to MessageUtils as is, and the spoken description treats it as
         * zero.
         */
        fun TextView.setDurationTextAndDescription(duration: Int?) {
            text = MessageUtils.convertDurationInSecondsToString(duration)

            setContentDescription(
                this,
                getReadableDuration(context, duration?.toDuration(DurationUnit.SECONDS)),
            )
        }

        /**
         * The description is derived by parsing the same resource string that is displayed.
         */
        fun TextView.setDurationTextAndDescriptionFromStrings(@StringRes stringId: Int) {
            val durationString = context.getString(stringId)
            text = durationString
            setContentDescription(
                this,
                getReadableDuration(
                    context,
                    MessageUtils.convertTimeInStringToDuration(durationString),
                ),
            )
        }

        /**
         * The shown label and the spoken description are independent, and the description speaks
         * only the duration.
         */
        fun TextView.setDurationText(labelText: String, duration: Int?) {
            text = labelText

            setContentDescription(
                this,
                getReadableDuration(context, duration?.toDuration(DurationUnit.SECONDS)),
            )
        }

        fun setAccessibilityFocus(view: View) {
            val accessibilityManager =
                ContextCompat.getSystemService(view.context, AccessibilityManager::class.java)

            // Nothing happens when the manager is missing or accessibility is disabled.
            if (accessibilityManager?.isEnabled != true) {
                return
            }

            // Focus is requested before the hover-enter and accessibility-focused events are sent,
            // so the events describe a view that already holds focus.
            view.post {
                view.requestFocus()
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        }

        /**
         * Differs from setAccessibilityFocus only in sending TYPE_VIEW_FOCUSED instead of the
         * hover and accessibility-focus events.
         */
        fun setButtonAccessibilityFocus(view: View) {
            val accessibilityManager =
                ContextCompat.getSystemService(view.context, AccessibilityManager::class.java)
            if (accessibilityManager?.isEnabled != true) {
                return
            }

            view.post {
                view.requestFocus()
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }

        /**
         * A null clickDesc removes the click action and marks the node as not clickable. The
         * long-click action is added only when a description is given.
         */
        fun setActionClickDescription(
            view: View,
            clickDesc: String?,
            longClickDesc: String? = null,
        ) {
            ViewCompat.setAccessibilityDelegate(
                view,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        v: View,
                        info: AccessibilityNodeInfoCompat,
                    ) {
                        super.onInitializeAccessibilityNodeInfo(v, info)
                        // The empty role description is written into the extras of the unwrapped
                        // framework node.
                        val node = info.unwrap()
                        // An empty role description keeps the screen reader from announcing the view type.
                        node.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", "")
                        if (clickDesc != null) {
                            // Reusing the standard click id with a label changes how the action is
                            // announced, not what it does.
                            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, clickDesc))
                        } else {
                            info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
                            node.isClickable = false
                        }
                        if (longClickDesc != null) {
                            info.addAction(
                                AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, longClickDesc),
                            )
                        }
                    }
                },
            )
        }

        fun setTextWithLargeFontSupport(
            context: Context,
            textView: TextView,
            content: String,
            @DimenRes textSizeResId: Int,
            maxLines: Int = 1,
        ) {
            val res = context.resources
            // If the dimen is declared in sp, getDimension already includes the font scale, and
            // that scale carries into the dp size set below.
            val textSizePx = res.getDimension(textSizeResId)

            val metrics = res.displayMetrics
            // Text size the view had before the fixed size is applied.
            val systemTextSizePx = textView.textSize
            val density = metrics.density

            // Lay out first with the requested size in dp, so it ignores the system font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizePx / density)
            textView.maxLines = maxLines
            textView.text = content

            // Stored in dp so that setting it later in dp restores the earlier pixel size. For
            // example, 48 px at density 3 becomes 16 dp, which is 48 px again.
            val systemTextSizeAdjusted = systemTextSizePx / density

            textView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Remove this listener so it doesn't get called again.
                        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // Return if the layout is not initialized yet, to avoid an NPE
                        if (textView.layout == null) {
                            // The listener has already been removed, so the fixed dp size and the
                            // line limit stay in place.
                            return
                        }

                        // Read the text back from the newly laid-out TextView.
                        val adjustedText = textView.layout.text

                        // The line limit is lifted so the text can wrap fully at the restored,
                        // larger size.
                        textView.maxLines = Int.MAX_VALUE
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, systemTextSizeAdjusted)
                        textView.text = adjustedText
                    }
                },
            )
        }
    }
}
