/*
 * Answers a broad set of callback and encoder interfaces, most of them with fixed results such as
 * no-ops, false, SOURCE or zero values, and is used through the shared instances in its companion.
 * Its real work is writing a GIF resource's raw bytes to a file, unwrapping a Bundle from a
 * finished request, and registering three protobuf encoders. The companion removes an item from a
 * doubly linked ordered set kept in shared state, rebuilding the set and retrying in a loop, and
 * builds a locale list from the system default.
 */
package com.google.common.reflect

import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import androidx.compose.runtime.q1_2
import callbacks.Callback
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.c0_2
import config.EncoderConfig
import encoding.EncodeOptions
import encoding.ResourceFileEncoder
import factory.ModeFactory
import gif.GifAnimation
import gifdecoder.BufferedGifDecoder
import hashed.HashTrieMap
import immutable.ImmutableSet
import locale.AppLocale
import locale.AppLocaleList
import markers.Sentinels
import app.task.MenuBuilder
import menu.MenuCallback
import okhttp3.i0_2
import ordered.Links
import ordered.OrderedSet
import protobuf.encoding.ProtobufEncoderRegistry
import tasks.RequestContext
import tasks.TaskContinuation
import tracking.TrackedItem
import units.PackedVelocity
import util.BufferUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList

open class s_2() :
    MenuCallback,
    androidx.compose.ui.input.nestedscroll.a,
    kotlin.coroutines.h_2,
    Callback,
    TaskContinuation,
    ResourceFileEncoder,
    io.grpc.h_2,
    retrofit2.l_2 {

    /**
     * The argument is ignored; this builds the same object as the no-argument constructor.
     */
    constructor(value: Any?) : this()

    /**
     * Returns a fresh value built from PackedVelocity.zero whatever the inputs are; c below does
     * the same.
     */
    override suspend fun a(consumed: Long, available: Long): Any {
        val zero = PackedVelocity.zero
        return PackedVelocity(zero)
    }

    override fun onDrawChanged(menu: MenuBuilder, value: Boolean) {
    }

    override suspend fun c(available: Long): Any {
        val zero = PackedVelocity.zero
        return PackedVelocity(zero)
    }

    override fun encodeResource(resource: Any, file: File, options: EncodeOptions): Boolean {
        // Throws ClassCastException unless the resource wraps a GifAnimation whose decoder is a
        // BufferedGifDecoder.
        val drawable = (resource as c0_2<*>).get() as GifAnimation
        val result: Boolean
        try {
            // asReadOnlyBuffer shares the bytes but has its own position, so writing the file does
            // not move the decoder's buffer.
            BufferUtils.toFile(
                (drawable.state.loader.decoder as BufferedGifDecoder).rawData.asReadOnlyBuffer(),
                file
            )
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            result = false
        }

        return result
    }

    @Throws(IOException::class)
    override fun getBundleResult(request: RequestContext): Any? {
        if (request.isSuccessful()) {
            // A successful result may be null, and any non-Bundle result throws
            // ClassCastException.
            return request.getResult() as Bundle?
        }

        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: " + request.getException().toString())
        }

        // Every failed request ends here, with the request's exception attached as the cause.
        throw IOException("SERVICE_NOT_AVAILABLE", request.getException())
    }

    override fun g(value: Any?): Any? {
        // Null passes through, and any other type throws ClassCastException.
        return value as i0_2?
    }

    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    fun i(config: EncoderConfig) {
        val encoder = com.google.firebase.messaging.c_2.a_2
        // The config must be a ProtobufEncoderRegistry or the cast throws; the three encoders are
        // registered under their message classes.
        val registry = config as ProtobufEncoderRegistry

        registry.registerEncoder(
            com.google.firebase.messaging.q_2::class.java,
            encoder
        )
        registry.registerEncoder(
            messages.MessageEvent::class.java,
            com.google.firebase.messaging.b_2.a
        )
        registry.registerEncoder(
            messages.MessageEventWrapper::class.java,
            com.google.firebase.messaging.a.a
        )
    }

    override fun shouldIgnore(menu: MenuBuilder): Boolean {
        return false
    }

    fun l(enabled: Boolean) {
    }

    fun m(visible: Boolean) {
    }

    companion object {
        /**
         * Each field holds its own instance; s_2 has no fields of its own, so they differ only in
         * identity.
         */
        @JvmField
        val a_2: s_2 = s_2()

        @JvmField
        val c: s_2 = s_2()

        @JvmField
        val d: s_2 = s_2()

        @JvmField
        val e: s_2 = s_2()

        @JvmField
        val f: s_2 = s_2()

        @JvmField
        val g: ModeFactory = ModeFactory(2)

        @JvmField
        val p: s_2 = s_2()

        @JvmField
        val u: s_2 = s_2()

        // Unlinks the item from the ordered set held in the state flow, retrying until the swap succeeds.
        @JvmStatic
        fun d(item: TrackedItem?) {
            val stateFlow = q1_2.v
            var current: ImmutableSet
            var updated: OrderedSet
            // Each pass reads the current set afresh. The loop stops when nothing changed (item
            // absent, so updated is still current) or when flow.h(current, updated) returns true.
            do {
                val flow = q1_2.v
                current = flow.value as ImmutableSet
                updated = current as OrderedSet
                var map = updated.map
                val links = map.get(item) as Links?
                if (links != null) {
                    // A null item hashes to 0, matching the lookup above.
                    val hash = item?.hashCode() ?: 0
                    val root = map.root
                    val newRoot = root.remove(hash, 0, item)
                    // The same root back means the trie had nothing to remove, so the map is kept.
                    // Otherwise its size drops by one, and an empty result becomes
                    // HashTrieMap.EMPTY.
                    if (root !== newRoot) {
                        map = if (newRoot == null) {
                            HashTrieMap.EMPTY
                        } else {
                            HashTrieMap(newRoot, map.size - 1)
                        }
                    }
                    // This sentinel marks both ends of the chain, so a neighbour equal to it does
                    // not exist.
                    val end = Sentinels.endOfChain
                    var previous = links.previous
                    val hasPrevious = previous !== end
                    val next = links.next
                    // Splices the item out. Example: removing B from A, B, C sets A's next to C
                    // and C's previous to A.
                    if (hasPrevious) {
                        val previousLinks = map.get(previous)!! as Links
                        map = map.put(previous, Links(previousLinks.previous, next))
                    }
                    if (next !== end) {
                        val nextLinks = map.get(next)!! as Links
                        map = map.put(next, Links(previous, nextLinks.next))
                    }
                    // The first element only changes when the removed item was first, in which
                    // case its successor takes over.
                    val first = if (!hasPrevious) next else updated.first
                    // If the item had a successor the last element stays; otherwise the item was
                    // last, so its predecessor becomes last. Example: removing C from A, B, C
                    // makes B last.
                    if (next !== end) {
                        previous = updated.last
                    }
                    updated = OrderedSet(first, previous, map)
                }
            } while (current !== updated && !flow.h(current, updated))
        }

        @JvmStatic
        fun j(): AppLocaleList {
            val localeList = LocaleList.getDefault()
            val locales = ArrayList<AppLocale>()
            // Converts every locale in the system default list in order.
            val size = localeList.size()
            for (i in 0 until size) {
                val locale = localeList[i]
                locales.add(AppLocale(locale))
            }
            // Only the first converted locale is passed on, and an empty default list makes this
            // index throw.
            val first = locales[0]
            return AppLocaleList(first)
        }
    }
}
