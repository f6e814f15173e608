package com.appdynamics.eumagent.runtime.private_

import android.content.Context
import android.util.AttributeSet
import com.valsaro.pr.analyticssdk.R
import curves.ConstantCurve
import curves.LinearCurve
import curves.SplineCurve
import decoding.StructureDecoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.b_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.h1_2
import themes.ThemedContext

abstract class t1_2 : Decoder, StructureDecoder {

    companion object {

        /**
         * Platform theme attribute first, then the app's; R reads them at indices 0 and 1 in this
         * order.
         */
        @JvmField
        val a = intArrayOf(android.R.attr.theme, R.attr.theme)

        /**
         * Single overlay attribute, read at index 0 by R.
         */
        @JvmField
        val b = intArrayOf(com.valsaro.visualvoicemail.R.attr.materialThemeOverlay)

        /**
         * Type 0 builds a spline, type 2 a constant curve from the first point, and any other type
         * a linear curve. A single time point forces type 2, so type 0 with time of size 1 yields
         * ConstantCurve(time[0], values[0]).
         */
        @JvmStatic
        fun I(type: Int, time: DoubleArray, values: Array<DoubleArray>): t1_2 {
            var curveType = type
            if (time.size == 1) {
                curveType = 2
            }
            if (curveType != 0) {
                if (curveType != 2) {
                    return LinearCurve(time, values)
                }
                return ConstantCurve(time[0], values[0])
            }
            return SplineCurve(time, values)
        }

        /**
         * Exact, case-sensitive comparison: "GET" and "HEAD" give false, while "get" or "POST"
         * give true.
         */
        @JvmStatic
        fun P(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun Q() {
            throw UnsupportedOperationException()
        }

        // Applies the theme overlay from the attributes, unless the context already carries it.
        @JvmStatic
        fun R(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
            val array = context.obtainStyledAttributes(set, b, defStyleAttr, defStyleRes)
            val overlayId = array.getResourceId(0, 0)
            array.recycle()
            // Comparing themeResource stops the same overlay from being wrapped a second time
            // around an already themed context.
            val alreadyApplied = context is ThemedContext && context.themeResource == overlayId
            if (overlayId != 0 && !alreadyApplied) {
                val themed = ThemedContext(context, overlayId)
                // The theme attributes are read from the original context, not from the overlay
                // wrapper.
                val themeArray = context.obtainStyledAttributes(set, a)
                var themeId = themeArray.getResourceId(0, 0)
                val appThemeId = themeArray.getResourceId(1, 0)
                themeArray.recycle()
                // The platform theme attribute wins, and the app's attribute is used only when the
                // platform one is unset (0).
                if (themeId == 0) {
                    themeId = appThemeId
                }
                if (themeId != 0) {
                    // Forcing the style lets an explicitly set theme override values that the
                    // overlay already put in the theme.
                    themed.theme.applyStyle(themeId, true)
                }
                return themed
            }
            // Reached when no overlay is set (0) or when the same overlay is already applied.
            return context
        }
    }

    abstract override fun A(): Byte

    /**
     * No-op hook, called by decodeNullableSerializableElement before it returns null.
     */
    override fun B() {
    }

    abstract override fun C(): Short

    override fun decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: b_2<*>,
        previousValue: Any?
    ): Any? {
        // Descriptor, index and previousValue are ignored, and the value is read from this same
        // decoder.
        return x(deserializer)
    }

    override fun E(): String {
        H()
        // Only reached if a subclass overrides H so that it returns instead of throwing.
        throw NullPointerException()
    }

    override fun F(): Float {
        H()
        throw NullPointerException()
    }

    override fun G(): Double {
        H()
        throw NullPointerException()
    }

    /**
     * Open so that subclasses can replace the default failure; the message names the runtime
     * class.
     */
    open fun H() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    abstract fun J(time: Double): Double

    abstract fun K(time: Double, values: DoubleArray)

    abstract fun L(time: Double, values: FloatArray)

    abstract fun M(time: Double): Double

    abstract fun N(time: Double, values: DoubleArray)

    abstract fun O(): DoubleArray

    override fun a(descriptor: SerialDescriptor): StructureDecoder {
        // Structures are decoded from this same object, and endStructure below does nothing, so
        // nesting keeps no extra state.
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    abstract override fun c(): Long

    override fun decodeShortElement(descriptor: h1_2, index: Int): Short {
        return C()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return h()
    }

    override fun decodeFloatElement(descriptor: h1_2, index: Int): Float {
        return F()
    }

    override fun h(): Boolean {
        H()
        throw NullPointerException()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return E()
    }

    override fun j(): Boolean {
        return true
    }

    override fun decodeCharElement(descriptor: h1_2, index: Int): Char {
        return l()
    }

    override fun l(): Char {
        H()
        throw NullPointerException()
    }

    override fun m(enumDescriptor: SerialDescriptor): Int {
        H()
        throw NullPointerException()
    }

    override fun o() {
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return c()
    }

    override fun decodeByteElement(descriptor: h1_2, index: Int): Byte {
        return A()
    }

    override fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<*>,
        previousValue: Any?
    ): Any? {
        val result: Any?
        if (!serializer.descriptor.g() && !j()) {
            B()
            result = null
        } else {
            result = x(serializer)
        }
        return result
    }

    override fun t(descriptor: SerialDescriptor): Decoder {
        return this
    }

    override fun decodeInlineElement(descriptor: h1_2, index: Int): Decoder {
        // The only element method that uses its descriptor: it looks up the element at index and
        // passes it to t, which by default returns this decoder.
        return t(descriptor.i(index))
    }

    abstract override fun w(): Int

    override fun x(deserializer: b_2<*>): Any? {
        // The deserializer pulls its values back through this decoder's single-value methods.
        return deserializer.deserialize(this)
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return w()
    }

    override fun decodeDoubleElement(descriptor: h1_2, index: Int): Double {
        return G()
    }
}
