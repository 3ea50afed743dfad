package i;

import java.util.Arrays;

/**
 * A byte string backed by multiple byte arrays, each a sub-range of a buffer segment's data. The
 * arrays are shared with the buffer's segments instead of being copied.
 *
 * <p>Indexed access is a binary search over the directory {@link #h}.
 */
public final class q extends f_2 {

    /**
     * Byte arrays of the segments, in order.
     */
    public final transient byte[][] g;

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
     * h = [5, 7, 10, 0, 0, 1]
     *
     * }</pre>
     *
     * <p>The logical byte {@code idx} is in segment {@code i} when the following condition holds:
     *
     * <pre>{@code
     *
     * (i == 0 ? 0 : h[i - 1]) <= idx && idx < h[i]
     *
     * }</pre>
     *
     * so a binary search locates the segment for any given index. Using the example above, the
     * byte at index 5 is:
     *
     * <pre>{@code
     *
     * g[1][5 - h[0] + h[3 + 1]]
     *
     * }</pre>
     */
    public final transient int[] h;

    public q(c_2 buffer, int byteCount) {
        super(null);
        u.a(buffer.c, 0, byteCount);

        // Find the count of segments needed.
        o s = buffer.b;
        int offset = 0;
        int segments = 0;
        for (int count = 0; count < byteCount; segments++) {
            if (s.c == s.b) {
                throw new AssertionError("s.limit == s.pos"); // Empty segments are not expected
            }
            count += s.c - s.b;
            s = s.f;
        }

        // Allocate required array and directory
        this.g = new byte[segments][];
        this.h = new int[segments * 2];

        // Populate arrays and directory
        s = buffer.b;
        for (int i = 0; offset < byteCount; i++) {
            // Assign current byte array
            this.g[i] = s.a;
            offset += s.c - s.b;
            if (offset > byteCount) offset = byteCount;
            // Assign current directory
            this.h[i] = offset;
            this.h[this.g.length + i] = s.b;
            s.d = true;
            // Next segment
            s = s.f;
        }
    }

    private Object writeReplace() {
        return q();
    }

    @Override
    public byte a(int index) {
        u.a(h[g.length - 1], index, 1);
        int s = b(index);
        int indexInSegment = s == 0 ? 0 : h[s - 1];
        return g[s][index - indexInSegment + h[g.length + s]];
    }

    @Override
    public f_2 a(int beginIndex, int endIndex) {
        return q().a(beginIndex, endIndex);
    }

    @Override
    public String a() {
        return q().a();
    }

    @Override
    public void a(c_2 buffer) {
        int endOffset = 0;
        for (int i = 0; i < g.length; i++) {
            int startOffset = h[g.length + i];
            int segmentOffset = h[i];
            int segmentLength = segmentOffset - endOffset;
            endOffset = segmentOffset;

            o newSegment = new o(
                    g[i], startOffset, startOffset + segmentLength,
                    true, false);
            if (buffer.b == null) {
                buffer.b = newSegment.g = newSegment.f = newSegment;
            } else {
                buffer.b.g.a(newSegment);
            }
        }
        buffer.c += endOffset;
    }

    @Override
    public boolean a(int offset, f_2 other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > m() - byteCount) {
            return false;
        }
        int index = b(offset);
        for (int size = byteCount; size > 0; ) {
            int startOffset = index == 0 ? 0 : h[index - 1];
            int endOffset = h[index];
            int segmentLength = endOffset - offset;
            segmentLength = Math.min(size, segmentLength);
            if (!other.a(
                    otherOffset, g[index], h[g.length + index] +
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
    public boolean a(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > m() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int index = b(offset);
        for (int size = byteCount; size > 0; ) {

            int startOffset = index == 0 ? 0 : h[index - 1];
            int endOffset = h[index];
            int segmentLength = endOffset - offset;
            segmentLength = Math.min(size, segmentLength);
            if (!u
                    .a(g[index], h[g.length + index] +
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

    public final int b(int index) {
        int i = Arrays.binarySearch(h, 0, g.length, index + 1);
        return i < 0 ? ~i : i;
    }

    @Override
    public boolean equals(Object o) {
        // Sameness check: reference.
        if (o == this) {
            return true;
        }

        // Check: is byte string?
        if (!(o instanceof f_2
                && ((f_2) o).m() == m()
                && a(0, (f_2) o, 0, m()))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.c;
        if (result != 0) return result;
        result = 1;

        int b;
        int alimit;
        int prevEnd = 0;
        for (int s = 0, sstart = 0, send; s < g.length; s++) {

            byte[] segment = g[s];
            sstart = h[g.length + s];
            send = h[s];

            // Now, let's iterate through part of segment...
            alimit = sstart + send - prevEnd;
            for (; sstart < alimit; ++sstart) {
                b = (int) segment[sstart];
                result = (31 * result) + b;
            }
            prevEnd = send;

        }

        this.c = result;
        return result;
    }

    @Override
    public String j() {
        return q().j();
    }

    @Override
    public f_2 k() {
        return q().k();
    }

    @Override
    public f_2 l() {
        return q().l();
    }

    /**
     * Returns the number of bytes in this byte string.
     */
    @Override
    public int m() {
        // It gives us the accumulated count of all segments
        return h[g.length - 1];
    }

    @Override
    public f_2 n() {
        return q().n();
    }


    @Override
    public byte[] o() {
        byte[] result = new byte[h[g.length - 1]];

        int endOffset = 0;
        for (int i = 0; i < g.length; i++) {
            int startOffset = h[g.length + i];
            int segmentOffset = h[i];
            int segmentLength = segmentOffset - endOffset;

            System.arraycopy(g[i], startOffset, result, endOffset, segmentLength);
            endOffset = segmentOffset;
        }

        return result;
    }

    @Override
    public String p() {
        return q().p();
    }

    public final f_2 q() {
        return new f_2(o());
    }

    @Override
    public String toString() {
        return q().toString();
    }

}
