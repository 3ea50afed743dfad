// Stand-in for i.o, the obfuscated name of a byte buffer segment (a slice of a byte array in a
// circular doubly linked list) that i.q builds on; no registry serves it under this name. Members
// i.q uses only.
package i;

public final class o {

    /** The bytes. */
    public final byte[] a;
    /** The next byte to read. */
    public int b;
    /** The first byte free for writing. */
    public int c;
    /** Whether other segments or byte strings use the same byte array. */
    public boolean d;
    /** Whether this segment owns the byte array and may write to it. */
    public boolean e;
    /** Next segment in the list. */
    public o f;
    /** Previous segment in the list. */
    public o g;

    public o(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.a = data;
        this.b = pos;
        this.c = limit;
        this.d = shared;
        this.e = owner;
    }

    /** Inserts the segment after this one in the list and returns it. */
    public o a(o segment) {
        segment.g = this;
        segment.f = f;
        f.g = segment;
        f = segment;
        return segment;
    }
}
