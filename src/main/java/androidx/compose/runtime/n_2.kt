/*
 * One Comparator serves many element types: compare switches on a and casts both arguments to the
 * type that case expects, so any other type throws ClassCastException. Some cases finish inline,
 * while others go to a, b, c or d, which switch on a again to pick their variant. Orderings
 * include byte strings byte by byte then by size, files by modification time, date-time values by
 * an epoch count then a finer field, pairs by span, strings by length rules and map entries by key
 * length.
 */
package androidx.compose.runtime

import android.os.Message
import android.view.View
import androidx.datastore.preferences.protobuf.ByteString
import com.google.android.gms.common.api.Scope
import java.io.File
import java.util.Comparator
import org.threeten.bp.OffsetDateTime
import com.google.crypto.tink.shaded.protobuf.ByteString as TinkByteString
import com.google.protobuf.ByteString as GoogleByteString
import kotlin.Pair

/** Comparator whose ordering is selected by [a]. */
class n_2(@JvmField val a: Int) : Comparator<Any> {

	/**
	 * Shared instances: mode 2 orders nodes by X and falls back to Q, and mode 3 orders pairs by
	 * span.
	 */
	companion object {
		@JvmField
		val c = n_2(2)
		@JvmField
		val d = n_2(3)
	}

	/**
	 * Mode 4 puts the view with the larger q0_2.m value first. Every other mode, mode 11 included,
	 * orders by top, so tops 10 and 30 give -20.
	 */
	fun a(view: View, view2: View): Int {
		when (a) {
			4 -> {
				val cache = androidx.core.view.b1_2.a
				val value1 = androidx.core.view.q0_2.m(view)
				val value2 = androidx.core.view.q0_2.m(view2)
				return if (value1 > value2) -1 else if (value1 < value2) 1 else 0
			}
			else -> return view.top - view2.top
		}
	}

	/**
	 * Mode 1 orders by u and breaks ties with hashCode. Other modes order by X with Float.compare
	 * and use Q only when the X values are equal.
	 */
	fun b(node1: androidx.compose.ui.node.k_2, node2: androidx.compose.ui.node.k_2): Int {
		when (a) {
			1 -> {
				var result = node1.u.compareTo(node2.u)
				if (result == 0) {
					result = node1.hashCode().compareTo(node2.hashCode())
				}
				return result
			}
			else -> {
				val value1 = node1.X
				val value2 = node2.X
				return if (value1 == value2) node1.Q.compareTo(node2.Q) else java.lang.Float.compare(node1.X, value2)
			}
		}
	}

	/**
	 * Every branch uses natural ordering. Modes 8, 14 and 16 route here.
	 */
	fun c(comparable: Comparable<Any>, obj: Comparable<Any>): Int {
		when (a) {
			8 -> return comparable.compareTo(obj)
			14 -> return comparable.compareTo(obj)
			else -> return comparable.compareTo(obj)
		}
	}

	override fun compare(obj: Any, obj2: Any): Int {
		when (a) {
			0 -> return com.bumptech.glide.e_2.r((obj as p0_2).b, (obj2 as p0_2).b)
			1 -> return b(obj as androidx.compose.ui.node.k_2, obj2 as androidx.compose.ui.node.k_2)
			2 -> return b(obj as androidx.compose.ui.node.k_2, obj2 as androidx.compose.ui.node.k_2)
			// Orders pairs by second minus first, with the smallest span first: (2,5) against
			// (0,10) gives 3 - 10 = -7.
			3 -> return ((obj as Pair<*, *>).second as Number).toInt() - ((obj as Pair<*, *>).first as Number).toInt() - (((obj2 as Pair<*, *>).second as Number).toInt() - ((obj2 as Pair<*, *>).first as Number).toInt())
			4 -> return a(obj as View, obj2 as View)
			5 -> {
				// The first differing byte decides. If one string is a prefix of the other, the
				// size check puts the shorter first, so [1,2] sorts before [1,2,3]. Cases 12 and
				// 15 repeat this for the other ByteString types.
				val iterator = (obj as ByteString).iterator()
				val iterator2 = (obj2 as ByteString).iterator()
				while (iterator.hasNext() && iterator2.hasNext()) {
					val result = compareValues(Integer.valueOf(ByteString.toInt(iterator.a())), Integer.valueOf(ByteString.toInt(iterator2.a())))
					if (result != 0) {
						return result
					}
				}
				return compareValues(Integer.valueOf((obj as ByteString).size()), Integer.valueOf((obj2 as ByteString).size()))
			}
			// Cases 6 and 7 both sort files oldest first by lastModified.
			6 -> return if ((obj as File).lastModified() < (obj2 as File).lastModified()) -1 else if ((obj as File).lastModified() <= (obj2 as File).lastModified()) 0 else 1
			7 -> {
				val lastModified = (obj as File).lastModified()
				val lastModified2 = (obj2 as File).lastModified()
				return if (lastModified == lastModified2) 0 else if (lastModified > lastModified2) 1 else -1
			}
			8 -> return c(obj as Comparable<Any>, obj2 as Comparable<Any>)
			9 -> return (obj as Scope).c.compareTo((obj2 as Scope).c)
			10 -> return (obj as Long).compareTo((obj2 as Long))
			11 -> return a(obj as View, obj2 as View)
			12 -> {
				val iterator = (obj as TinkByteString).iterator()
				val iterator2 = (obj2 as TinkByteString).iterator()
				while (iterator.hasNext() && iterator2.hasNext()) {
					val result = compareValues(Integer.valueOf(TinkByteString.toInt(iterator.a())), Integer.valueOf(TinkByteString.toInt(iterator2.a())))
					if (result != 0) {
						return result
					}
				}
				return compareValues(Integer.valueOf((obj as TinkByteString).size()), Integer.valueOf((obj2 as TinkByteString).size()))
			}
			13 -> return com.bumptech.glide.e_2.r((obj as Message).getWhen(), (obj2 as Message).getWhen())
			14 -> return c(obj as Comparable<Any>, obj2 as Comparable<Any>)
			15 -> {
				val iterator = (obj as GoogleByteString).iterator()
				val iterator2 = (obj2 as GoogleByteString).iterator()
				while (iterator.hasNext() && iterator2.hasNext()) {
					val result = compareValues(Integer.valueOf(GoogleByteString.toInt(iterator.a())), Integer.valueOf(GoogleByteString.toInt(iterator2.a())))
					if (result != 0) {
						return result
					}
				}
				return compareValues(Integer.valueOf((obj as GoogleByteString).size()), Integer.valueOf((obj2 as GoogleByteString).size()))
			}
			16 -> return c(obj as Comparable<Any>, obj2 as Comparable<Any>)
			17 -> return (obj as Comparable<Any>).compareTo(obj2) as Int
			18 -> return d(obj as String, obj2 as String)
			19 -> return com.bumptech.glide.e_2.r((obj as okio.internal.f_2).a, (obj2 as okio.internal.f_2).a)
			20 -> {
				// Epoch seconds decide first, and nanos count only when that result is 0. Cases 22
				// and 23 follow the same two-step pattern.
				var result = kotlin.jvm.internal.n_2.f((obj as OffsetDateTime).toEpochSecond(), (obj2 as OffsetDateTime).toEpochSecond())
				result = if (result != 0) result else kotlin.jvm.internal.n_2.f(obj.nano, obj2.nano)
				return result
			}
			21 -> {
				return kotlin.jvm.internal.n_2.f((obj as org.threeten.bp.chrono.b_2).toEpochDay(), (obj2 as org.threeten.bp.chrono.b_2).toEpochDay())
			}
			22 -> {
				var result = kotlin.jvm.internal.n_2.f((obj as org.threeten.bp.chrono.c_2<*>).toLocalDate().toEpochDay(), (obj2 as org.threeten.bp.chrono.c_2<*>).toLocalDate().toEpochDay())
				result = if (result != 0) result else kotlin.jvm.internal.n_2.f(obj.toLocalTime().toNanoOfDay(), obj2.toLocalTime().toNanoOfDay())
				return result
			}
			23 -> {
				var result = kotlin.jvm.internal.n_2.f((obj as org.threeten.bp.chrono.g_2<*>).toEpochSecond(), (obj2 as org.threeten.bp.chrono.g_2<*>).toEpochSecond())
				result = if (result != 0) result else kotlin.jvm.internal.n_2.f(obj.toLocalTime().toNanoOfDay(), obj2.toLocalTime().toNanoOfDay())
				return result
			}
			24 -> return d(obj as String, obj2 as String)
			25 -> return d(obj as String, obj2 as String)
			else -> {
				// In the default case, entries with longer keys come first, so key "abc" against
				// "a" gives 3 - 1 = 2.
				return (obj2 as Map.Entry<String, *>).key.length - (obj as Map.Entry<String, *>).key.length
			}
		}
	}

	fun d(s1: String, s2: String): Int {
		when (a) {
			18 -> {
				// Mode 18 walks both strings up to the shorter length and then puts the shorter
				// string first; "abcdXa" against "wxyzXb" first differ at index 5, giving -1.
				val minLength = Math.min(s1.length, s2.length)
				// Characters before index 4 are skipped.
				var i = 4
				while (i < minLength) {
					val s1Char = s1[i]
					val s2Char = s2[i]
					when {
						s1Char == s2Char -> i++
						s1Char.compareTo(s2Char) < 0 -> return -1
						else -> return 1
					}
				}
				val s1Len = s1.length
				val s2Len = s2.length
				return if (s1Len == s2Len) {
					0
				} else if (s1Len < s2Len) {
					-1
				} else {
					1
				}
			}
			// Mode 24 puts shorter strings first and compares equal lengths lexicographically.
			24 -> return if (s2.length == s1.length) s1.compareTo(s2) else s1.length - s2.length
			else -> {
				// Mode 25 and the remaining modes put longer strings first, so "abc" precedes
				// "ab".
				val length = s2.length - s1.length
				return if (length != 0) length else s1.compareTo(s2)
			}
		}
	}
}
