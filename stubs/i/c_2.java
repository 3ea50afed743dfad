// Stand-in for i.c_2, the obfuscated name of a byte buffer held as a circular list of segments
// (i.o) that i.q builds on; no registry serves it under this name. Members i.q uses only.
package i;

public final class c_2 {

    /** The first segment, or null when the buffer has none. */
    public o b;
    /** The count of bytes in the buffer. */
    public long c;
}
