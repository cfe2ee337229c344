/*
 * Collects stateless implementations of many library callbacks in one class, with byte-string
 * helpers in the companion. Instances hold no fields, so the named companion instances behave
 * alike: the bitmap pool never keeps bitmaps, the sample stream ends at once, and the extractor
 * output rejects calls. optionsOf sorts and prunes byte strings, then buildTrie recursively writes
 * a flat int trie into an okio Buffer that optionsOf copies into an IntArray. lookupPublicSuffix
 * binary-searches newline-separated entries, and takeSegment waits on ge.c_2's class monitor for
 * the first node of a shared list. Other methods size CardView padding, detect text direction,
 * request a location over a binder and build track selections.
 */
package app.net

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.location.Location
import android.os.Parcel
import androidx.cardview.widget.CardView
import com.google.android.exoplayer2.C
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.location.LastLocationRequest
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Collections
import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SampleStream
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.BaseTrackSelection
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.gms.internal.location.zzc
import com.google.common.collect.ImmutableList
import okio.Buffer

class DefaultHolder() : constants.ConstantTable, remote.RemoteCall, ViewModelProvider.Factory, Option.CacheKeyUpdater<Any>, f0.k_2, BitmapPool, SampleStream, ModelLoaderFactory<Any, Any>,
    (Any) -> Any, SupportSQLiteOpenHelper.Factory, ExtractorOutput, ResourceTranscoder<Any, Any>, TransitionFactory<Any>, ExoTrackSelection.Factory {

    constructor(value: Int) : this()

    constructor(values: IntArray, animator: ValueAnimator) : this()

    companion object {

        // Eleven separate DefaultHolder instances are exposed as static fields; because the class
        // keeps no state they behave the same, and @JvmField lets Java callers read them directly
        // without a getter.
        @JvmField
        val INSTANCE_A = DefaultHolder()
        @JvmField
        val INSTANCE_B = DefaultHolder()
        @JvmField
        val INSTANCE_C = DefaultHolder()
        // Thirty-one single-character Chinese region abbreviations in a fixed order.
        @JvmField
        val regionNames = arrayOf("京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新")
        @JvmField
        val INSTANCE_E = DefaultHolder()
        @JvmField
        val INSTANCE_F = DefaultHolder()
        @JvmField
        val INSTANCE_G = DefaultHolder()
        @JvmField
        val INSTANCE_H = DefaultHolder()
        @JvmField
        val INSTANCE_I = DefaultHolder()
        @JvmField
        val INSTANCE_J = DefaultHolder()
        @JvmField
        val INSTANCE_K = DefaultHolder()
        @JvmField
        val INSTANCE_L = DefaultHolder()

        // Returns the entry of stringBytes equal to the labels of charBytes from index stringPos
        // onward, joined with '.', or null when none matches. stringBytes must hold entries in
        // ascending unsigned byte order, each ended by '\n', since the scan for an entry's end
        // reads forward until a newline. For labels co and uk, an entry co.uk matches after five
        // equal bytes; an entry co stops short with two label bytes left over, so the search moves
        // right.
        @JvmStatic
        fun lookupPublicSuffix(stringBytes: ByteArray, charBytes: Array<ByteArray>, stringPos: Int): String? {
            // Binary search over the '\n'-separated entries of stringBytes.
            var low = 0
            var high: Int = stringBytes.size
            while (low < high) {
                // Search for a '\n' that marks the start of a value. Don't go back past the start of
                // the array.
                var start = (low + high) / 2
                // Backing up from the midpoint to just after the previous newline finds the first
                // byte of the entry holding the midpoint; reaching -1 means the first entry, and
                // the increment below turns that into 0.
                while (start > -1 && stringBytes[start] != '\n'.code.toByte()) {
                    start--
                }
                start++

                // Search for the end of the value, returning its length.
                var end = start + 1
                while (stringBytes[end] != '\n'.code.toByte()) {
                    end++
                }
                val publicSuffixLength = end - start

                // Compare the labels, joined by '.', with the entry byte by byte.
                var labelLength = 0
                var labelStart = 0
                var currentStringPos = stringPos
                var compareResult: Int
                var isSuffix = false
                while (true) {
                    val currentLabelByte: Int
                    // isSuffix makes one pass compare a '.' separator between two labels instead
                    // of a label byte.
                    if (isSuffix) {
                        currentLabelByte = '.'.code
                        isSuffix = false
                    } else {
                        // Bytes are masked to 0..255 so the comparison orders by unsigned value,
                        // matching the order the entries must be sorted in.
                        currentLabelByte = charBytes[currentStringPos][labelLength].toInt() and 0xff
                    }
                    compareResult = currentLabelByte - (stringBytes[start + labelStart].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }

                    labelStart++
                    labelLength++
                    if (labelStart == publicSuffixLength) {
                        break
                    }

                    // We've reached the end of the label.
                    if (charBytes[currentStringPos].size == labelLength) {
                        if (currentStringPos == charBytes.size - 1) {
                            break
                        }
                        // labelLength is set to -1 because the '.' comparison on the next pass
                        // increments it to 0, the first byte of the next label.
                        currentStringPos++
                        labelLength = -1
                        isSuffix = true
                    }
                }
                // A negative result means the labels sort before this entry, so the search
                // continues to its left; a positive one continues after its newline.
                if (compareResult < 0) {
                    high = start - 1
                } else if (compareResult > 0) {
                    low = end + 1
                } else {
                    // Compare the bytes left in the labels with the bytes left in the entry.
                    val suffixLength = publicSuffixLength - labelStart
                    // Here one side is a prefix of the other, and the side with fewer bytes left
                    // sorts first. With labels co and uk against entry com, two bytes match, one
                    // entry byte remains and no label bytes do, so the labels sort first and the
                    // search goes left.
                    var labelMismatch = charBytes[currentStringPos].size - labelLength
                    for (i in currentStringPos + 1 until charBytes.size) {
                        labelMismatch += charBytes[i].size
                    }
                    if (labelMismatch < suffixLength) {
                        high = start - 1
                    } else if (labelMismatch > suffixLength) {
                        low = end + 1
                    } else {
                        // Found a match.
                        return String(stringBytes, start, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }

        // Must be called while holding the monitor of ge.c_2's class object, as Object.wait
        // requires; wait releases it while sleeping. Returns null whenever the caller should check
        // again, the head ge.c_2.j when the list stayed empty through a whole idle wait, or the
        // first node once its deadline has passed.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeSegment(): ge.c_2? {
            // The node after the head ge.c_2.j is taken as the first queued item; j itself is
            // returned only as the empty-list signal below.
            val remove = ge.c_2.j!!.f

            if (remove == null) {
                // Nothing queued: wait up to the idle timeout.
                val start = System.nanoTime()
                (ge.c_2::class.java as java.lang.Object).wait(ge.c_2.h)
                // A node appearing during the wait, or a wakeup earlier than ge.c_2.i nanoseconds,
                // both give null so the caller loops.
                return if (ge.c_2.j!!.f != null || System.nanoTime() - start < ge.c_2.i) {
                    null
                } else {
                    ge.c_2.j // Still empty after a full idle timeout.
                }
            }
            // remove.g is compared with System.nanoTime, so it acts as an absolute deadline in
            // nanoseconds, and the node is handed out only after it.
            val waitNanos = remove.g - System.nanoTime()
            if (waitNanos > 0) {
                // The wait is split into whole milliseconds and leftover nanoseconds for
                // wait(long, int); 2,500,000 ns becomes 2 ms plus 500,000 ns.
                val waitMillis = waitNanos / 1000000L
                (ge.c_2::class.java as java.lang.Object).wait(
                    waitMillis,
                    (waitNanos - waitMillis * 1000000L).toInt()
                )
                // Null comes back even after a full wait, since the list may have changed
                // meanwhile; the caller re-checks.
                return null
            }
            // Unlink the first node and return it.
            ge.c_2.j!!.f = remove.f
            // Clearing the next pointer detaches the taken node from the rest of the list.
            remove.f = null
            return remove
        }

        // Each pair of characters yields one byte: the value j7.a_2.d gives for the first
        // character, shifted four bits left, plus the value for the second, truncated to a byte.
        // Odd lengths throw IllegalArgumentException, and an empty string yields an empty ge.i_2.
        @JvmStatic
        fun decodeHex(hex: String): ge.i_2 {
            if (hex.length % 2 != 0) throw IllegalArgumentException("Unexpected hex string: $hex")
            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1: Int = j7.a_2.d(hex[i * 2]) shl 4
                val d2: Int = j7.a_2.d(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ge.i_2(result)
        }

        // Appends to node the ints encoding the sorted byteStrings from fromIndex up to toIndex,
        // starting at byte position byteStringOffset, with trieBytes giving each string's value.
        // rootOffset is the absolute int index where node's first int lands in the final trie, so
        // child offsets written here are absolute. Pointers are stored as negative ints and values
        // as non-negative ones, so the two differ by sign; a node whose first int is negative is a
        // scan node, otherwise a select node with that many choices.
        @JvmStatic
        fun buildTrie(
            rootOffset: Long,
            node: Buffer,
            byteStringOffset: Int,
            byteStrings: ArrayList<ge.i_2>,
            fromIndex: Int,
            toIndex: Int,
            trieBytes: ArrayList<Int>
        ) {
            // An empty range is rejected, and every string's c() must be at least
            // byteStringOffset.
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].c() >= byteStringOffset)
            }
            var from = fromIndex
            var firstByte: ge.i_2 = byteStrings[from]
            val rangeByte: ge.i_2 = byteStrings[toIndex - 1]
            val prefixIndex: Int
            // A byte string that ends here is the value of this node itself.
            if (byteStringOffset == firstByte.c()) {
                // That string's value becomes this node's prefix value and it leaves the range;
                // prefixIndex stays -1 when no string ends here.
                prefixIndex = trieBytes[from]
                from++
                firstByte = byteStrings[from]
            } else {
                prefixIndex = -1
            }

            if (firstByte.f(byteStringOffset) != rangeByte.f(byteStringOffset)) {
                // Several distinct next bytes: write a select node.
                var choiceCount = 1
                // Sorted order keeps equal bytes together, so counting changes between neighbours
                // gives the number of distinct next bytes; comparing only the first and last
                // strings above works for the same reason.
                for (i in from + 1 until toIndex) {
                    if (byteStrings[i - 1].f(byteStringOffset) != byteStrings[i].f(byteStringOffset)) {
                        choiceCount++
                    }
                }

                // This node starts at absolute index node.size/4 + rootOffset; after the count,
                // the prefix value, choiceCount bytes and choiceCount pointers, its children
                // begin. For a root with two choices and an empty node this is 2*2 + 0 + 0 + 2 =
                // 6.
                val trieStartOffset: Long = choiceCount * 2 + (node.size / 4 + rootOffset + 2)
                node.writeInt(choiceCount)
                node.writeInt(prefixIndex)
                for (i in from until toIndex) {
                    val since = byteStrings[i].f(byteStringOffset)
                    if (i == from || since != byteStrings[i - 1].f(byteStringOffset)) {
                        node.writeInt(since.toInt() and 0xff)
                    }
                }
                // Children go into a separate buffer so every pointer of this node comes before
                // any child, which is the layout trieStartOffset assumes.
                val childNodes = Buffer()
                var rangeStart = from
                while (rangeStart < toIndex) {
                    val commonPrefix = byteStrings[rangeStart].f(byteStringOffset)
                    // rangeEnd becomes the first index whose byte here differs, or toIndex, so
                    // each pass handles exactly one choice.
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (commonPrefix != byteStrings[i].f(byteStringOffset)) {
                            rangeEnd = i
                            break
                        }
                    }
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].c()) {
                        // The only byte string of this range ends here: write its value.
                        node.writeInt(trieBytes[rangeStart])
                    } else {
                        // Negative offset of the child node.
                        node.writeInt((childNodes.size / 4 + trieStartOffset).toInt() * -1)
                        // childNodes.size just before this call is where the child starts, and
                        // passing trieStartOffset as its root keeps its own pointers absolute.
                        buildTrie(
                            trieStartOffset,
                            childNodes,
                            byteStringOffset + 1,
                            byteStrings,
                            rangeStart,
                            rangeEnd,
                            trieBytes
                        )
                    }
                    rangeStart = rangeEnd
                }
                node.writeAll(childNodes)
            } else {
                // All byte strings share the next bytes: write a scan node.
                val scanByteCount = Math.min(firstByte.c(), rangeByte.c())
                var commonLength = 0
                for (i in byteStringOffset until scanByteCount) {
                    if (firstByte.f(i) != rangeByte.f(i)) break
                    commonLength++
                }
                // Index just past this scan node: its start, the length and prefix ints,
                // commonLength bytes and one pointer; with the child buffer still empty, that is
                // where the child begins.
                val nodeHeight: Long = node.size / 4 + rootOffset + 2 + commonLength + 1L
                node.writeInt(-commonLength)
                node.writeInt(prefixIndex)
                val end: Int = byteStringOffset + commonLength
                for (i in byteStringOffset until end) {
                    node.writeInt(firstByte.f(i).toInt() and 0xff)
                }
                // With one string left it must end exactly after the scanned bytes, so its value
                // fills the pointer slot instead of a child node.
                if (from + 1 == toIndex) {
                    check(end == byteStrings[from].c())
                    node.writeInt(trieBytes[from])
                } else {
                    val childNodes = Buffer()
                    node.writeInt((childNodes.size / 4 + nodeHeight).toInt() * -1)
                    buildTrie(
                        nodeHeight,
                        childNodes,
                        end,
                        byteStrings,
                        from,
                        toIndex,
                        trieBytes
                    )
                    node.writeAll(childNodes)
                }
            }
        }

        @JvmStatic
        fun encodeUtf8(s: String): ge.i_2 {
            // Besides the UTF-8 bytes, the source string is stored in the result's c field.
            val byteString = ge.i_2(s.toByteArray(StandardCharsets.UTF_8))
            byteString.c = s
            return byteString
        }

        // Builds the ge.o_2 for the given options: a clone of the caller's array plus the trie
        // from buildTrie, whose values are indices into that array. The empty-option and duplicate
        // checks below throw IllegalArgumentException.
        @JvmStatic
        fun optionsOf(vararg byteStrings: ge.i_2): ge.o_2 {
            // A trie of [0, -1] reads as a select node with zero choices and no prefix value, so
            // nothing can be selected.
            if (byteStrings.isEmpty()) {
                // No options: a select node without choices.
                return ge.o_2(
                    arrayOf(),
                    intArrayOf(0, -1)
                )
            }

            // Start with a list of byte strings ordered by ByteString.
            val list = ArrayList(byteStrings.asList())
            // binarySearch below and buildTrie's neighbour comparisons both depend on this
            // ascending order.
            Collections.sort(list)

            // For each sorted position, the index of that byte string in the caller's array.
            val trieBytes = ArrayList<Int>(byteStrings.size)
            for (b in byteStrings) {
                trieBytes.add(-1)
            }
            // The values start as -1 and are copied into a list that is edited in step with list
            // from here on.
            val updatedTrieBytes: ArrayList<Int> = arrayListOf(*trieBytes.toTypedArray())
            var nextTrieOffset = 0
            // Each caller index is stored at its string's sorted position, so updatedTrieBytes[k]
            // is the caller's index of list[k].
            for (byteString in byteStrings) {
                val valueIndex = nextTrieOffset++
                updatedTrieBytes[list.binarySearch(byteString)] = valueIndex
            }
            if (!(list[0].c() > 0)) {
                val message = "the empty byte string is not a supported option"
                throw IllegalArgumentException(message)
            }
            // Drop byte strings that can never be selected because a prefix of them was passed earlier.
            var j = 0
            while (j < list.size) {
                val byteString = list[j]
                var k = j + 1
                while (k < list.size) {
                    val byteString2 = list[k]
                    // Only entries right after j that pass h against it are examined; the scan
                    // stops at the first that does not. For options ab then abc the sorted indices
                    // are [0, 1], so abc is removed; passed as abc then ab they are [1, 0] and
                    // both stay.
                    if (!byteString2.h(byteString, byteString.c())) break
                    require(byteString2.c() != byteString.c()) { "duplicate option: $byteString2" }
                    // Only an entry with a later caller index than j's is removed; after removal k
                    // stays put because the next entry has shifted into position k.
                    if (updatedTrieBytes[k] > updatedTrieBytes[j]) {
                        list.removeAt(k)
                        updatedTrieBytes.removeAt(k)
                    } else {
                        k++
                    }
                }
                j++
            }
            // The trie is built from absolute offset 0 and byte 0 over the whole pruned list.
            val trieBytesOut = Buffer()
            buildTrie(
                0L,
                trieBytesOut,
                0,
                list,
                0,
                list.size,
                updatedTrieBytes
            )
            // Each int took four bytes in the buffer, so size/4 is the trie length and readInt
            // drains it in order.
            val trie = IntArray((trieBytesOut.size / 4).toInt())
            var index = 0
            while (!trieBytesOut.exhausted()) {
                trie[index++] = trieBytesOut.readInt()
            }
            // Cloning keeps later changes to the caller's array out of the result.
            return ge.o_2(byteStrings.clone(), trie)
        }

        @JvmStatic
        fun ofBytes(data: ByteArray): ge.i_2 {
            val byteCount = data.size
            com.bumptech.glide.e_2.j(data.size.toLong(), 0L, byteCount.toLong())
            // copyOfRange makes a fresh array, so later writes to data do not reach the returned
            // ge.i_2.
            return ge.i_2(data.copyOfRange(0, byteCount))
        }
    }

    /**
     * Stores maxElevation and the CardView's padding flags on the m0.a_2 background in
     * cardViewDelegate.b, then sets padding from the stored values. Padding is zero without compat
     * padding; otherwise horizontal padding is the elevation, plus (1 - m0.b_2.a) times the radius
     * when corner overlap is prevented, and vertical padding comes from m0.b_2.a. Both round up,
     * so an elevation of 3.2 without overlap prevention gives 4 on the left and right.
     */
    fun setMaxElevation(cardViewDelegate: g3.c_2, maxElevation: Float) {
        val background = cardViewDelegate.b as m0.a_2
        val useCompatPadding = (cardViewDelegate.c as CardView).useCompatPadding
        val preventCornerOverlap = (cardViewDelegate.c as CardView).preventCornerOverlap
        // Only a change in one of the three values triggers c(null) and invalidateSelf, so
        // repeating the same call does not redraw.
        if (maxElevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = maxElevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.c(null)
            background.invalidateSelf()
        }
        if (!(cardViewDelegate.c as CardView).useCompatPadding) {
            cardViewDelegate.y(0, 0, 0, 0)
        } else {
            // The padding reads the drawable fields just written, so it reflects the new
            // maxElevation.
            val drawable = cardViewDelegate.b as m0.a_2
            val elevation = drawable.e
            val radius = drawable.a
            val horizontalPadding: Float = if ((cardViewDelegate.c as CardView).preventCornerOverlap) {
                ((1.0 - m0.b_2.a) * radius + elevation).toFloat()
            } else {
                elevation
            }
            val hPadding = Math.ceil(horizontalPadding.toDouble()).toInt()
            val vPadding = Math.ceil(
                m0.b_2.a(elevation, radius, (cardViewDelegate.c as CardView).preventCornerOverlap).toDouble()
            ).toInt()
            cardViewDelegate.y(hPadding, vPadding, hPadding, vPadding)
        }
    }

    /**
     * Nothing is pooled: a bitmap passed in is recycled at once, so callers must not touch it
     * afterwards.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Every get and getDirty allocates a new bitmap, since put never keeps one to reuse.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Ignores modelClass and returns a new u0_2(true) cast to T on every call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = u0_2(true) as T

    override fun seekMap(seekMap: SeekMap) {
        // seekMap, track and endTracks all throw UnsupportedOperationException, so no extractor
        // output is accepted.
        throw UnsupportedOperationException()
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Returns 27. The 46 no-argument Int overrides in this class return fixed values with no two
     * alike: each of 0 through 43, plus 55 and 56.
     */
    override fun A(): Int {
        return 27
    }

    override fun B(): Int {
        return 21
    }

    override fun C(): Int {
        return 31
    }

    override fun invoke(value: Any): Any {
        // Maps any value to its toString result.
        return value.toString()
    }

    override fun D(): Int {
        return 56
    }

    /**
     * Never reports an error; with isReady returning true, the stream is always ready to read.
     */
    override fun maybeThrowError() {
    }

    override fun f(): Int {
        return 23
    }

    override fun j(): Int {
        return 28
    }

    override fun n(): Int {
        return 22
    }

    override fun q(): Int {
        return 33
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Classifies the first length characters of sequence by the first strongly directional one and
     * stops there. For "abc" it returns 1 at the first character; for "123" digits are not strong,
     * so all three are read and 2 comes back; length 0 also gives 2. length must not exceed
     * sequence.length.
     */
    override fun l(sequence: CharSequence, length: Int): Int {
        // 0: right-to-left, 1: left-to-right, 2: no strong character found yet.
        var directionality = 2
        var directionality2: Byte
        var i = 0
        while (i < length && directionality == 2) {
            directionality2 = Character.getDirectionality(sequence[i])

            directionality = when (directionality2) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            i++
        }
        return directionality
    }

    override fun T(): Int {
        return 10
    }

    override fun Z(): Int {
        return 39
    }

    override fun U(): Int {
        return 11
    }

    override fun a0(): Int {
        return 13
    }

    override fun n0(): Int {
        return 9
    }

    override fun H(): Int {
        return 14
    }

    override fun W(): Int {
        return 15
    }

    override fun c0(): Int {
        return 16
    }

    override fun w(): Int {
        return 17
    }

    override fun v(): Int {
        return 18
    }

    override fun d(): Int {
        return 38
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // A new FrameworkSQLiteOpenHelperFactory is made on each call and builds the helper.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    /**
     * Asks the service behind client for the last location with a default LastLocationRequest and
     * delivers it through tResultReceiver, cast to tasks.TaskSource. The a9.g_2.i check wins when
     * both features pass; those two paths send a callback binder made from tResult with the
     * request, so they do not set the result here. Without either feature, transaction 7 runs
     * synchronously and the Location read from its reply is set on the task before returning.
     */
    override fun requestLocationUpdates(client: Any, tResultReceiver: Any) {
        val tResult = tResultReceiver as tasks.TaskSource

        val configration = client as locations.LocationClient
        val locReq = LastLocationRequest.Builder().build()

        if (configration.supportsFeature(a9.g_2.i)) {
            val binderBase = configration.getService()
            val callbackBinder = o7.g_2(tResult)
            val request = zzee(4, null, callbackBinder, null, null)
            val ___data = binderBase.obtainParcel()
            zzc.zzd(___data, locReq)
            zzc.zzd(___data, request)
            binderBase.transact(___data, 90)
        } else if (configration.supportsFeature(a9.g_2.h)) {
            val binderBase = configration.getService()
            val callbackBinder = o7.g_2(tResult)
            val ___data = binderBase.obtainParcel()
            zzc.zzd(___data, locReq)
            // This path writes the callback binder straight into the parcel instead of wrapping it
            // in zzee.
            ___data.writeStrongBinder(callbackBinder)
            binderBase.transact(___data, 82)
        } else {
            val binderBase = configration.getService()
            val reply = Parcel.obtain()
            val data = binderBase.obtainParcel()

            try {
                val remote = binderBase.asBinder()
                remote.transact(7, data, reply, 0)
                // readException rethrows a remote failure as a RuntimeException, caught next so
                // the reply is recycled before rethrowing; data is recycled either way in finally.
                reply.readException()
            } catch (t: RuntimeException) {
                reply.recycle()
                throw t
            } finally {
                data.recycle()
            }

            val __result: Location = zzc.zza(
                reply,
                Location.CREATOR
            ) as Location

            // reply is recycled only after the Location has been read from it.
            reply.recycle()
            tResult.setResult(__result)
        }
    }

    override fun P(): Int {
        return 30
    }

    override fun b0(): Int {
        return 32
    }

    override fun N(): Int {
        return 40
    }

    override fun g(): Int {
        return 42
    }

    override fun c(): Int {
        return 41
    }

    override fun S(): Int {
        return 43
    }

    override fun h(): Int {
        return 35
    }

    override fun l0(): Int {
        return 36
    }

    override fun Y(): Int {
        return 3
    }

    override fun r(): Int {
        return 6
    }

    override fun h0(): Int {
        return 7
    }

    override fun g0(): Int {
        return 34
    }

    override fun X(): Int {
        return 4
    }

    override fun x(): Int {
        return 37
    }

    override fun y(): Int {
        return 55
    }

    override fun i0(): Int {
        return 5
    }

    override fun G(): Int {
        return 25
    }

    override fun k(): Int {
        return 26
    }

    override fun m0(): Int {
        return 12
    }

    override fun o(): Int {
        return 24
    }

    /**
     * Skips nothing and reports zero samples skipped.
     */
    override fun skipData(tsUs: Long): Int {
        return 0
    }

    /**
     * Returns the same resource, so transcoding changes nothing.
     */
    override fun transcode(resource: Resource<Any>, options: Options): Resource<Any> {
        return resource
    }

    override fun trimMemory(level: Int) {
    }

    override fun clearMemory() {
    }

    override fun teardown() {
    }

    /**
     * A pool of size zero; trimMemory, clearMemory and setSizeMultiplier have nothing to free or
     * resize.
     */
    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {
    }

    /**
     * Adds nothing to the digest, so this option never changes a cache key.
     */
    override fun update(o1: ByteArray, o: Any, o2: MessageDigest) {
    }

    override fun I(): Int {
        return 0
    }

    override fun J(): Int {
        return 1
    }

    override fun build(source: DataSource, isFirstResource: Boolean): Transition<Any> {
        // Always NoTransition, whatever the data source.
        return NoTransition.get()
    }

    override fun R(): Int {
        return 2
    }

    /**
     * UnitModelLoader hands the model itself back as its data.
     */
    override fun build(context: MultiModelLoaderFactory): ModelLoader<Any, Any> =
        UnitModelLoader.getInstance()

    override fun q0(): Int {
        return 29
    }

    override fun p0(): Int {
        return 8
    }

    override fun L(): Int {
        return 20
    }

    override fun e0(): Int {
        return 19
    }

    override fun readData(formatHolder: FormatHolder, decoderInputBuffer: DecoderInputBuffer, readFlags: Int): Int {
        // Every read marks the buffer end-of-stream and returns RESULT_BUFFER_READ regardless of
        // readFlags, so consumers see a stream that has already ended.
        decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    /**
     * Builds one selection per definition: FixedTrackSelection for a single track and s6.b_2 for
     * several, with the bandwidth meter, the ints 10000 and 25000, and that definition's entry
     * from s6.b_2.d. Null definitions and ones without tracks leave null slots, which stay in the
     * returned array despite the cast.
     */
    override fun createTrackSelections(
        trackSelectionDefinitions: Array<ExoTrackSelection.Definition>,
        d_: BandwidthMeter,
        mediaPeriodId: MediaSource.MediaPeriodId,
        timeline: Timeline
    ): Array<ExoTrackSelection> {
        val definitions = trackSelectionDefinitions!!
        // s6.b_2.d is called once on the whole array, and its result is indexed by definition
        // position in the loop.
        val select = s6.b_2.d(trackSelectionDefinitions)

        val exoTrackSelections =
            arrayOfNulls<ExoTrackSelection>(definitions.size)
        for (index in exoTrackSelections.indices) {
            val definition = definitions[index]
            if (null != definition && definition.tracks.isNotEmpty()) {
                var binom: BaseTrackSelection? = null

                if (definition.tracks.size == 1) {
                    binom = FixedTrackSelection(
                        definition.group,
                        definition.tracks[0],
                        definition.type
                    )
                } else {
                    binom = s6.b_2(
                        definition.group,
                        definition.tracks,
                        definition.type,
                        d_,
                        10000,
                        25 * 1000,
                        select[index] as ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>
                    )
                }
                exoTrackSelections[index] = binom
            }
        }
        @Suppress("UNCHECKED_CAST")
        return exoTrackSelections as Array<ExoTrackSelection>
    }
}
