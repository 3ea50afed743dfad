package okio;

import java.util.Arrays;

/**
 * A byte string backed by multiple byte arrays, each a sub-range of a buffer segment's data. The
 * arrays are shared with the buffer's segments instead of being copied.
 *
 * <p>Indexed access is a binary search over the directory {@link #directory}.
 */
public final class SegmentedByteString extends ByteString {

    /**
     * Byte arrays of the segments, in order.
     */
    public final transient byte[][] segments;

    /**
     * Directory of the segments. The first half holds the cumulative end offset of each segment,
     * the second half holds each segment's start position in its byte array. For example, the
     * following segments
     *
     * <pre>{@code
     *
     * C1 = 5 bytes starting at position 0
     * C2 = 2 bytes starting at position 0
     * C3 = 3 bytes starting at position 1
     *
     * }</pre>
     *
     * are represented by:
     *
     * <pre>{@code
     *
     * directory = [5, 7, 10, 0, 0, 1]
     *
     * }</pre>
     *
     * <p>The logical byte {@code idx} is in segment {@code i} when the following condition holds:
     *
     * <pre>{@code
     *
     * (i == 0 ? 0 : directory[i - 1]) <= idx && idx < directory[i]
     *
     * }</pre>
     *
     * so a binary search locates the segment for any given index. Using the example above, the
     * byte at index 5 is:
     *
     * <pre>{@code
     *
     * segments[1][5 - directory[0] + directory[3 + 1]]
     *
     * }</pre>
     */
    public final transient int[] directory;

    public SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Find the count of segments needed.
        Segment s = buffer.head;
        int offset = 0;
        int segmentCount = 0;
        for (int count = 0; count < byteCount; segmentCount++) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segments are not expected
            }
            count += s.limit - s.pos;
            s = s.next;
        }

        // Allocate required array and directory
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];

        // Populate arrays and directory
        s = buffer.head;
        for (int i = 0; offset < byteCount; i++) {
            // Assign current byte array
            this.segments[i] = s.data;
            offset += s.limit - s.pos;
            if (offset > byteCount) offset = byteCount;
            // Assign current directory
            this.directory[i] = offset;
            this.directory[this.segments.length + i] = s.pos;
            s.shared = true;
            // Next segment
            s = s.next;
        }
    }

    private Object writeReplace() {
        return toByteString();
    }

    @Override
    public byte getByte(int index) {
        Util.checkOffsetAndCount(directory[segments.length - 1], index, 1);
        int s = segment(index);
        int indexInSegment = s == 0 ? 0 : directory[s - 1];
        return segments[s][index - indexInSegment + directory[segments.length + s]];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public void write(Buffer buffer) {
        int endOffset = 0;
        for (int i = 0; i < segments.length; i++) {
            int startOffset = directory[segments.length + i];
            int segmentOffset = directory[i];
            int segmentLength = segmentOffset - endOffset;
            endOffset = segmentOffset;

            Segment newSegment = new Segment(
                    segments[i], startOffset, startOffset + segmentLength,
                    true, false);
            if (buffer.head == null) {
                buffer.head = newSegment.prev = newSegment.next = newSegment;
            } else {
                buffer.head.prev.push(newSegment);
            }
        }
        buffer.size += endOffset;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        int index = segment(offset);
        for (int size = byteCount; size > 0; ) {
            int startOffset = index == 0 ? 0 : directory[index - 1];
            int endOffset = directory[index];
            int segmentLength = endOffset - offset;
            segmentLength = Math.min(size, segmentLength);
            if (!other.rangeEquals(
                    otherOffset, segments[index], directory[segments.length + index] +
                            (offset - startOffset), segmentLength)) {
                return false;
            }
            offset += segmentLength;
            otherOffset += segmentLength;
            size -= segmentLength;
            // Next segment
            ++index;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int index = segment(offset);
        for (int size = byteCount; size > 0; ) {

            int startOffset = index == 0 ? 0 : directory[index - 1];
            int endOffset = directory[index];
            int segmentLength = endOffset - offset;
            segmentLength = Math.min(size, segmentLength);
            if (!Util
                    .arrayRangeEquals(segments[index], directory[segments.length + index] +
                                    (offset - startOffset),
                            other, otherOffset, segmentLength)) {
                return false;
            }
            offset += segmentLength;
            otherOffset += segmentLength;
            size -= segmentLength;
            // Next segment
            ++index;
        }
        return true;
    }

    public final int segment(int index) {
        int i = Arrays.binarySearch(directory, 0, segments.length, index + 1);
        return i < 0 ? ~i : i;
    }

    @Override
    public boolean equals(Object o) {
        // Sameness check: reference.
        if (o == this) {
            return true;
        }

        // Check: is byte string?
        if (!(o instanceof ByteString
                && ((ByteString) o).size() == size()
                && rangeEquals(0, (ByteString) o, 0, size()))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) return result;
        result = 1;

        int b;
        int alimit;
        int prevEnd = 0;
        for (int s = 0, sstart = 0, send; s < segments.length; s++) {

            byte[] segment = segments[s];
            sstart = directory[segments.length + s];
            send = directory[s];

            // Now, let's iterate through part of segment...
            alimit = sstart + send - prevEnd;
            for (; sstart < alimit; ++sstart) {
                b = (int) segment[sstart];
                result = (31 * result) + b;
            }
            prevEnd = send;

        }

        this.hashCode = result;
        return result;
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public ByteString md5() {
        return toByteString().md5();
    }

    @Override
    public ByteString sha1() {
        return toByteString().sha1();
    }

    /**
     * Returns the number of bytes in this byte string.
     */
    @Override
    public int size() {
        // It gives us the accumulated count of all segments
        return directory[segments.length - 1];
    }

    @Override
    public ByteString sha256() {
        return toByteString().sha256();
    }


    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];

        int endOffset = 0;
        for (int i = 0; i < segments.length; i++) {
            int startOffset = directory[segments.length + i];
            int segmentOffset = directory[i];
            int segmentLength = segmentOffset - endOffset;

            System.arraycopy(segments[i], startOffset, result, endOffset, segmentLength);
            endOffset = segmentOffset;
        }

        return result;
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

}
