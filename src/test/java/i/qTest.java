package i;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class qTest {

    private static final byte[] TEXT = "Hello, World!".getBytes(StandardCharsets.US_ASCII);

    /** A buffer of three segments, each a slice of its array that does not start at 0. */
    private static c_2 buffer() {
        o first = new o("xxHello".getBytes(StandardCharsets.US_ASCII), 2, 7, false, true);
        o second = new o("-, ".getBytes(StandardCharsets.US_ASCII), 1, 3, false, true);
        o third = new o("__World!__".getBytes(StandardCharsets.US_ASCII), 2, 8, false, true);
        c_2 buffer = new c_2();
        buffer.b = first.f = first.g = first;
        first.a(second).a(third);
        buffer.c = 13;
        return buffer;
    }

    @Test
    public void readsTheSegmentsAsOneByteString() {
        q bytes = new q(buffer(), 13);

        assertEquals(13, bytes.m());
        for (int i = 0; i < TEXT.length; i++) {
            assertEquals(TEXT[i], bytes.a(i));
        }
        assertArrayEquals(TEXT, bytes.o());
        assertEquals(new f_2("lo, Wo".getBytes(StandardCharsets.US_ASCII)), bytes.a(3, 9));

        f_2 same = new f_2(TEXT.clone());
        assertTrue(bytes.equals(same));
        assertTrue(same.equals(bytes));
        assertEquals(same.hashCode(), bytes.hashCode());
        assertNotEquals(bytes, new f_2("Hello, world!".getBytes(StandardCharsets.US_ASCII)));

        // A shorter count ends inside the last segment.
        assertArrayEquals("Hello, Wo".getBytes(StandardCharsets.US_ASCII), new q(buffer(), 9).o());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsAnIndexPastTheEnd() {
        new q(buffer(), 13).a(13);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsACountBeyondTheBuffer() {
        new q(buffer(), 14);
    }

    @Test
    public void comparesRangesAcrossSegments() {
        q bytes = new q(buffer(), 13);
        byte[] other = "say lo, World".getBytes(StandardCharsets.US_ASCII);

        assertTrue(bytes.a(3, other, 4, 9));
        assertFalse(bytes.a(3, other, 3, 9));
        assertFalse(bytes.a(10, other, 4, 9));
        assertFalse(bytes.a(-1, other, 0, 1));
        assertTrue(bytes.a(3, new f_2(other), 4, 9));
        assertFalse(bytes.a(2, new f_2(other), 4, 9));
    }

    @Test
    public void writesItselfBackIntoABuffer() {
        q bytes = new q(buffer(), 13);
        c_2 out = new c_2();
        new f_2(">".getBytes(StandardCharsets.US_ASCII)).a(out);

        bytes.a(out);

        assertEquals(14, out.c);
        assertArrayEquals(">Hello, World!".getBytes(StandardCharsets.US_ASCII), new q(out, 14).o());
    }
}
