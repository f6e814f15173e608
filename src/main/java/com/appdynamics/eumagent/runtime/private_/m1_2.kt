/*
 * Holds shared static helpers: two binary searches over the sorted prefix of an int or long array,
 * and a drawable loader that tries a compat path first and then falls back to loading through the
 * target context's resources. The loader's compat path is guarded by the volatile flag a, which is
 * switched off for good once that path throws NoClassDefFoundError. Subclasses supply five
 * abstract operations on h_2 and g_2 objects, three of which take an expected and an update value
 * and report a Boolean.
 */
package com.appdynamics.eumagent.runtime.private_

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.work.impl.utils.futures.c_2
import androidx.work.impl.utils.futures.g_2
import androidx.work.impl.utils.futures.h_2
import compat.CompatState
import content.DrawableLoader
import kotlin.jvm.internal.n_2
import resources.DrawableResources
import resources.ResourceLocals
import sync.SyncState
import themes.ThemedContext

abstract class m1_2(size: Int) : SyncState {

    companion object {

        /**
         * Starts true and is only ever cleared, by g, so once the compat path fails with
         * NoClassDefFoundError every later call skips it; volatile so that other threads see the
         * change.
         */
        @JvmField
        @Volatile
        var a = true

        /**
         * Shared zero-length arrays.
         */
        @JvmField
        val c = IntArray(0)

        @JvmField
        val d = arrayOfNulls<Any>(0)

        // Binary search over the first size entries; returns the bitwise complement of the insertion point when absent.
        @JvmStatic
        fun b(array: IntArray, size: Int, value: Int): Int {
            // Only indices below size are searched, and they must be sorted ascending. Example:
            // [2, 5, 9], size 3, value 6 gives low 2, high 1, so the result is inv(2) = -3. Any
            // negative result can be turned back into the insertion point with inv().
            var high = size - 1
            var low = 0
            while (low <= high) {
                // Unsigned shift keeps mid non-negative even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                // Neither less nor greater means equal, so this returns the first matching index
                // the search reaches, which with duplicates need not be the lowest one.
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        /**
         * Same search and return rule as b, but over a LongArray.
         */
        @JvmStatic
        fun c(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        // Loads a drawable, falling back to plain resource loading when the compat path is unavailable.
        @JvmStatic
        fun g(context: Context, targetContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            try {
                // The compat path is only tried while the flag a is still set.
                if (a) {
                    return n_2.n(if (theme != null) ThemedContext(targetContext, theme) else targetContext, resId)
                }
            } catch (e: NoClassDefFoundError) {
                // Disables the compat path for all later calls, then falls through to plain
                // resource loading below.
                a = false
            } catch (e: IllegalStateException) {
                // The failure is rethrown when both contexts belong to the same package; otherwise
                // the drawable is loaded from the target context by DrawableLoader instead.
                if (context.packageName == targetContext.packageName) {
                    throw e
                }
                CompatState.instance
                return DrawableLoader.getDrawable(targetContext, resId)
            } catch (e: Resources.NotFoundException) {
            }
            // A null theme falls back to the target context's own theme; a missing resource from
            // the compat path also ends up here.
            val currentTheme = theme ?: targetContext.theme
            val resources = targetContext.resources
            ResourceLocals.threadLocal
            return DrawableResources.getDrawable(resources, resId, currentTheme)
        }
    }

    abstract fun d(future: h_2, expect: c_2, update: c_2): Boolean

    abstract fun e(future: h_2, expect: Any?, update: Any?): Boolean

    abstract fun f(future: h_2, expect: g_2, update: g_2): Boolean

    abstract fun h(waiter: g_2, next: g_2?)

    abstract fun i(waiter: g_2, thread: Thread)
}
