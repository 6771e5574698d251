/*
 * Presents bytes spread over several arrays as one byte string, each array used only from a start
 * index, without copying them into one array. For each segment s, directory holds the logical end
 * offset at s and the start index inside segments[s] at segments.size + s. Every accessor turns a
 * logical position into a segment and an array index using these two halves. Operations with no
 * segmented form copy into a flat ByteString first.
 */
package app.io

import androidx.fragment.app.k0_2
import com.google.gson.internal.c_2
import java.security.MessageDigest
import kotlin.math.min

/**
 * Example: segments A and B with directory [3, 7, 2, 0] mean A[2..5) followed by B[0..4), so size
 * is 7. The superclass gets EMPTY's data, so the overrides here read segments and directory
 * instead.
 */
internal class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient internal val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    override fun utf8(): String = toByteString().utf8()

    /**
     * Feeds each segment's used range into the digest in order, so the result equals hashing the
     * bytes as one contiguous array.
     */
    override fun digest(algorithm: String): ByteString = ByteString(
        MessageDigest.getInstance(algorithm).run {
            var pos = 0
            for (s in 0 until segments.size) {
                val segmentPos = directory[segments.size + s]
                val nextSegmentOffset = directory[s]
                // The length is this segment's logical end minus the previous end, e.g. 7 - 3 = 4
                // for B in the example.
                update(segments[s], segmentPos, nextSegmentOffset - pos)
                pos = nextSegmentOffset
            }
            digest()
        }
    )

    override val size: Int
        get() = directory[segments.size - 1]

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other is ByteString && other.size == size && rangeEquals(0, other, 0, size) -> true
        else -> false
    }

    /**
     * The result is cached in hash, and 0 means not yet computed, so a string whose hash really is
     * 0 is recomputed on every call. Each signed byte is folded as h * 31 + b, starting from 1.
     */
    override fun hashCode(): Int {
        var h = hash
        if (h != 0) return h
        h = 1
        var pos = 0
        for (s in 0 until segments.size) {
            var segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            var i = segmentPos
            val limit = nextSegmentOffset - pos + segmentPos
            while (i < limit) {
                h = h * 31 + segment[i]
                i++
            }
            pos = nextSegmentOffset
        }
        hash = h
        return h
    }

    override fun base64(): String = toByteString().base64()

    override fun toByteArrayCopy(): ByteArray = toByteArray()

    override fun internalGet(pos: Int): Byte {
        k0_2.l(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val s = c_2.H(this, pos)
        // Maps the logical position into segment s. With the example directory, pos 5 in segment 1
        // gives offset 3 and start 0, so the byte read is B[2].
        val segmentOffset = if (s == 0)0 else directory[s - 1]
        val segmentPos = directory[segments.size + s]
        return segments[s][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteString,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // otherOffset is not checked here; other's rangeEquals handles its own bounds. A byteCount
        // of 0 with offset in range returns true.
        if (offset < 0 || offset > size - byteCount) return false

        var s = c_2.H(this, offset)
        var pos = offset
        var otherPos = otherOffset
        while (pos < offset + byteCount) {
            val segmentOffset = if (s == 0)0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]

            // Each step stops at the end of the request or at the end of segment s. With the
            // example directory, offset 2 and count 4: the first step compares 1 byte from A[4],
            // the second 3 bytes from B[0].
            val stepSize = min(offset + byteCount, segmentOffset + segmentSize) - pos
            if (!other.rangeEquals(
                    otherPos,
                    segments[s],
                    pos - segmentOffset + segmentPos,
                    stepSize
                )
            ) {
                return false
            }
            otherPos += stepSize
            pos += stepSize
            s++
        }
        return true
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) return false

        var s = c_2.H(this, offset)
        var pos = offset
        var otherPos = otherOffset
        while (pos < offset + byteCount) {
            val segmentOffset = if (s == 0)0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]

            val stepSize = min(offset + byteCount, segmentOffset + segmentSize) - pos
            // A false result from k0_2.g for any chunk ends the comparison with false.
            if (!k0_2.g(
                    segments[s],
                    pos - segmentOffset + segmentPos,
                    other,
                    otherPos,
                    stepSize
                )
            ) {
                return false
            }
            otherPos += stepSize
            pos += stepSize
            s++
        }
        return true
    }

    override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        var s = c_2.H(this, offset)
        var pos = offset
        while (pos < offset + byteCount) {
            val segmentOffset = if (s == 0)0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]

            val stepSize = min(offset + byteCount, segmentOffset + segmentSize) - pos
            // Each new Segment gets the array itself plus start and end indexes, so the buffer
            // reads these bytes without a copy.
            val seg = Segment(
                segments[s], segmentPos + pos - segmentOffset, segmentPos + pos - segmentOffset
                    + stepSize, true, false
            )
            // An empty buffer gets seg as a one-element circular list. Otherwise seg is pushed
            // onto head.prev, which in that circular list is the last segment.
            if (buffer.head == null) {
                seg.prev = seg
                seg.next = seg
                buffer.head = seg
            } else {
                buffer.head!!.prev!!.push(seg)
            }

            pos += stepSize
            s++
        }
        // The buffer size is adjusted once for the whole range, after all segments are linked.
        buffer.size += byteCount
    }

    override fun toString(): String = toByteString().toString()

    fun toByteArray(): ByteArray {
        val result = ByteArray(size)
        var resultPos = 0
        var prevEnd = 0
        for (s in 0 until segments.size) {
            // segmentSize here is the start index within segments[s], read from the second half of
            // directory; length is that segment's logical size.
            val segmentSize = directory[segments.size + s]
            val segmentEnd = directory[s]
            val segment = segments[s]
            val length = segmentEnd - prevEnd
            segment.copyInto(
                destination = result,
                destinationOffset = resultPos,
                startIndex = segmentSize,
                endIndex = segmentSize + length
            )
            resultPos += length
            prevEnd = segmentEnd
        }
        return result
    }

    /** Returns a copy as a non-segmented byte string. */
    fun toByteString() = ByteString(toByteArray())

    // Serialized as a plain, non-segmented byte string.
    private fun writeReplace(): Any = toByteString()
}
