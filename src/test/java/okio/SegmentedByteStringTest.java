/*
 * Tests a byte string built from the first bytes of a Buffer whose data lies in three segments.
 * Each segment is a slice that starts past index 0 of its own array, so every read has to map
 * positions across both segment boundaries and array offsets. The helper links the segment ring by
 * hand. The tests read single bytes, copy the data, take substrings, compare against a flat
 * ByteString from both sides, check bounds, compare ranges and write the bytes into another
 * buffer.
 */
package okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStringTest {

    private static final byte[] TEXT = "Hello, World!".getBytes(StandardCharsets.US_ASCII);

    /** A buffer of three segments, each a slice of its array that does not start at 0. */
    private static Buffer buffer() {
        // Each slice runs from pos to limit. Together the three slices hold "Hello" (2..7), ", "
        // (1..3) and "World!" (2..8), which is 5 + 2 + 6 = 13 bytes.
        Segment first = new Segment("xxHello".getBytes(StandardCharsets.US_ASCII), 2, 7, false, true);
        Segment second = new Segment("-, ".getBytes(StandardCharsets.US_ASCII), 1, 3, false, true);
        Segment third = new Segment("__World!__".getBytes(StandardCharsets.US_ASCII), 2, 8, false, true);
        Buffer buffer = new Buffer();
        // A lone segment must point to itself in both directions before push() can link others
        // after it. push returns the segment it pushed, so the chain appends second and then
        // third.
        buffer.head = first.next = first.prev = first;
        first.push(second).push(third);
        // The size field is not derived from the segments, and the hand-built ring leaves it at 0,
        // so it is set to the 13 bytes they hold.
        buffer.size = 13;
        return buffer;
    }

    @Test
    public void readsTheSegmentsAsOneByteString() {
        SegmentedByteString bytes = new SegmentedByteString(buffer(), 13);

        assertEquals(13, bytes.size());
        for (int i = 0; i < TEXT.length; i++) {
            assertEquals(TEXT[i], bytes.getByte(i));
        }
        assertArrayEquals(TEXT, bytes.toByteArray());
        // Indices 3 to 9 span all three segments: "lo" comes from the first, ", " from the second
        // and "Wo" from the third.
        assertEquals(new ByteString("lo, Wo".getBytes(StandardCharsets.US_ASCII)), bytes.substring(3, 9));

        ByteString same = new ByteString(TEXT.clone());
        // Equality must hold from both sides and must match the hash code, even though only one
        // side is segmented.
        assertTrue(bytes.equals(same));
        assertTrue(same.equals(bytes));
        assertEquals(same.hashCode(), bytes.hashCode());
        assertNotEquals(bytes, new ByteString("Hello, world!".getBytes(StandardCharsets.US_ASCII)));

        // A shorter count ends inside the last segment.
        assertArrayEquals("Hello, Wo".getBytes(StandardCharsets.US_ASCII), new SegmentedByteString(buffer(), 9).toByteArray());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsAnIndexPastTheEnd() {
        // Index 13 is one past the last of the 13 bytes.
        new SegmentedByteString(buffer(), 13).getByte(13);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsACountBeyondTheBuffer() {
        new SegmentedByteString(buffer(), 14);
    }

    @Test
    public void comparesRangesAcrossSegments() {
        SegmentedByteString bytes = new SegmentedByteString(buffer(), 13);
        byte[] other = "say lo, World".getBytes(StandardCharsets.US_ASCII);

        // Offset 3 of the string against offset 4 of other compares "lo, World" across all three
        // segments. Shifting other's offset to 3 misaligns the bytes. Offset 10 plus 9 bytes
        // passes the end at 13, and a negative offset is rejected.
        assertTrue(bytes.rangeEquals(3, other, 4, 9));
        assertFalse(bytes.rangeEquals(3, other, 3, 9));
        assertFalse(bytes.rangeEquals(10, other, 4, 9));
        assertFalse(bytes.rangeEquals(-1, other, 0, 1));
        assertTrue(bytes.rangeEquals(3, new ByteString(other), 4, 9));
        assertFalse(bytes.rangeEquals(2, new ByteString(other), 4, 9));
    }

    @Test
    public void writesItselfBackIntoABuffer() {
        SegmentedByteString bytes = new SegmentedByteString(buffer(), 13);
        Buffer out = new Buffer();
        new ByteString(">".getBytes(StandardCharsets.US_ASCII)).write(out);

        bytes.write(out);

        // 14 bytes: the one byte written first plus the 13 appended after it.
        assertEquals(14, out.size);
        assertArrayEquals(">Hello, World!".getBytes(StandardCharsets.US_ASCII), new SegmentedByteString(out, 14).toByteArray());
    }
}
