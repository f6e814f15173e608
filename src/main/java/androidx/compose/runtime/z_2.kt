/*
 * Static helpers cast a j_2 to p_2 and drive it. a merges provided values with the parent's locals
 * and runs content under them. b, c and d store a new i0_2 or t0_2 only when a key changed, while
 * e, g and h queue operations. In a through e, every V, W or T call is matched by an o(false)
 * before return. f, i and j take no composer.
 */
package androidx.compose.runtime

import android.util.SparseArray
import functions.ApiRequest
import functions.ComposableContent
import functions.DataOffHost

object z_2 {

	@JvmField
	val a = k0_2()

	@JvmStatic
	fun a(values: Array<m1_2>, content: ComposableContent, composer: j_2, i: Int) {
		val impl = composer as p_2
		impl.W(-1390796515)
		val keys = q_2.a_2
		val parentLocals = impl.k()
		impl.T(201, q_2.g)
		impl.T(203, q_2.i)
		val currentProviders: ComposableContent = `ComposerImpl$startProviders$currentProviders$1`(values, parentLocals)
		val providedLocals = currentProviders.invoke(impl, 1) as PersistentCompositionLocalMap
		impl.o(false)
		val locals: PersistentCompositionLocalMap
		val changed: Boolean
		// When M is set, the merge is built fresh and changed stays false. Otherwise the slots at
		// offsets 0 and 1 hold the previous merged and provided maps.
		if (impl.M) {
			locals = impl.g0(parentLocals, providedLocals)
			impl.H = true
			changed = false
		} else {
			val slots = impl.E
			val slot = slots.g(slots.g, 0)
			val oldLocals = slot as PersistentCompositionLocalMap
			val slots1 = impl.E
			val slot1 = slots1.g(slots1.g, 1)
			val oldProvided = slot1 as PersistentCompositionLocalMap
			// The merge is redone when v is false or the provided map differs, and changed reports
			// whether the result differs. Otherwise the old map is reused and l advances by E.o().
			if (!impl.v() || oldProvided != providedLocals) {
				locals = impl.g0(parentLocals, providedLocals)
				changed = locals != oldLocals
			} else {
				val count = impl.l
				impl.l = impl.E.o() + count
				changed = false
				locals = oldLocals
			}
		}
		// Changed locals are also put into u's SparseArray, keyed by the current group E.g.
		if (changed && !impl.M) {
			val changes = impl.u
			val group = impl.E.g
			(changes.values as SparseArray<Any>).put(group, locals)
		}
		// The previous v is pushed onto w as 1 or 0 and restored after content runs, so the
		// changed flag set here lasts only for content.
		val previous = if (impl.v) 1 else 0
		val stack = impl.w
		stack.c(previous)
		impl.v = changed
		impl.I = locals
		impl.S(q_2.h, 202, locals, 0)
		// Passes (i shr 3) and 14, so i = 80 becomes 10.
		content.invoke(impl, i shr 3 and 0xe)
		impl.o(false)
		impl.o(false)
		impl.v = stack.b() != 0
		impl.I = null
		val scope = impl.q()
		// When q returns a value, it gets a lambda that repeats this call with the same values,
		// content and i.
		if (scope != null) {
			scope.b(`CompositionLocalKt$CompositionLocalProvider$1`(values, content, i))
		}
	}

	@JvmStatic
	fun b(saveable: androidx.compose.runtime.saveable.g_2?, key: String?, effect: ApiRequest, composer: j_2) {
		val impl = composer as p_2
		impl.V(1429097729)
		val keys = q_2.a_2
		impl.V(511388516)
		// or does not short-circuit, so c runs on both arguments every time.
		val changed = impl.c(saveable) or impl.c(key)
		val remembered = impl.A()
		// A new i0_2 is stored only when a key changed or A returned i_2.a; otherwise the
		// remembered one stays.
		if (changed || remembered === i_2.a) {
			impl.h0(i0_2(effect))
		}
		impl.o(false)
		impl.o(false)
	}

	@JvmStatic
	fun c(key: Any?, effect: ApiRequest, composer: j_2) {
		val impl = composer as p_2
		impl.V(-1371986847)
		val keys = q_2.a_2
		impl.V(1157296644)
		val changed = impl.c(key)
		val remembered = impl.A()
		if (changed || remembered === i_2.a) {
			impl.h0(i0_2(effect))
		}
		impl.o(false)
		impl.o(false)
	}

	@JvmStatic
	fun d(key: Any?, block: ComposableContent, composer: j_2) {
		val impl = composer as p_2
		impl.V(1179185413)
		val keys = q_2.a_2
		val context = impl.b.f()
		impl.V(1157296644)
		val changed = impl.c(key)
		val remembered = impl.A()
		if (changed || remembered === i_2.a) {
			impl.h0(t0_2(context, block))
		}
		impl.o(false)
		impl.o(false)
	}

	@JvmStatic
	fun e(effect: DataOffHost, composer: j_2) {
		val impl = composer as p_2
		impl.V(-1288466761)
		val keys = q_2.a_2
		impl.I(`ComposerImpl$recordSideEffect$1`(effect))
		impl.o(false)
	}

	/** Returns true when the two sets share at least one element. */
	@JvmStatic
	fun f(set: Set<Any>, set2: Set<Any>): Boolean {
		val iterator: Iterator<Any>
		// Iterates the smaller set and probes the larger one, so sizes 2 and 1000 cost two
		// lookups. An empty smaller set returns false, and equal sizes iterate set2.
		if (set.size < set2.size) {
			if (set is Collection && set.isEmpty()) return false
			iterator = set.iterator()
			while (iterator.hasNext()) {
				if (set2.contains(iterator.next())) return true
			}
		} else {
			if (set2 is Collection && set2.isEmpty()) return false
			iterator = set2.iterator()
			while (iterator.hasNext()) {
				if (set.contains(iterator.next())) return true
			}
		}
		return false
	}

	@JvmStatic
	fun g(composer: j_2, block: ApiRequest) {
		val impl = composer as p_2
		// Nothing happens unless M is set. The update wrapping block then goes to L with
		// kotlin.u_2.a as its value.
		if (impl.M) {
			val value = kotlin.u_2.a
			val update = `Updater$init$1`(block)
			val operation = `ComposerImpl$apply$operation$1`(update, value)
			if (impl.M) {
				impl.L.add(operation)
				return
			}
			impl.J(operation)
		}
	}

	@JvmStatic
	fun h(composer: j_2, value: Any?, block: ComposableContent) {
		val impl = composer as p_2
		// When M is false and A already equals value, nothing is stored. Otherwise value is
		// stored, and the operation goes to L while M is set, or to J when it is not.
		if (!impl.M && impl.A() == value) {
			return
		}
		impl.h0(value)
		val operation = `ComposerImpl$apply$operation$1`(block, value)
		if (impl.M) {
			impl.L.add(operation)
		} else {
			impl.J(operation)
		}
	}

	@JvmStatic
	fun i(block: DataOffHost): kotlinx.coroutines.flow.f2_2 {
		val flowBlock = `SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1`(block, null)
		return kotlinx.coroutines.flow.f2_2(flowBlock)
	}

	@JvmStatic
	fun j(defaultFactory: DataOffHost): r2 {
		return r2(defaultFactory)
	}
}
