// Stand-in for i.f_2, the obfuscated name of the immutable byte string that i.q extends; no
// registry serves it under this name. Members i.q uses only. The meaning of the obfuscated
// no-argument members is this stand-in's: a() base64, j() hex, p() UTF-8 text; k() MD5, l() SHA-1,
// n() SHA-256 digests.
package i;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

public class f_2 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The bytes; null in subclasses that keep their own. */
    public final byte[] a;
    /** The cached hash code, 0 until computed. */
    public transient int c;

    public f_2(byte[] data) {
        this.a = data;
    }

    /** Returns the byte at index. */
    public byte a(int index) {
        return a[index];
    }

    /** Returns the bytes from beginIndex to endIndex (exclusive). */
    public f_2 a(int beginIndex, int endIndex) {
        if (beginIndex < 0) {
            throw new IllegalArgumentException("beginIndex < 0");
        }
        if (endIndex > a.length) {
            throw new IllegalArgumentException("endIndex > length(" + a.length + ")");
        }
        if (endIndex < beginIndex) {
            throw new IllegalArgumentException("endIndex < beginIndex");
        }
        if (beginIndex == 0 && endIndex == a.length) {
            return this;
        }
        return new f_2(Arrays.copyOfRange(a, beginIndex, endIndex));
    }

    public String a() {
        return Base64.getEncoder().encodeToString(a);
    }

    /** Appends the bytes to the buffer as a new segment. */
    public void a(c_2 buffer) {
        o segment = new o(a.clone(), 0, a.length, false, true);
        if (buffer.b == null) {
            buffer.b = segment.g = segment.f = segment;
        } else {
            buffer.b.g.a(segment);
        }
        buffer.c += a.length;
    }

    /** Whether byteCount bytes from offset equal those of other from otherOffset. */
    public boolean a(int offset, f_2 other, int otherOffset, int byteCount) {
        return other.a(otherOffset, a, offset, byteCount);
    }

    /** Whether byteCount bytes from offset equal those of other from otherOffset. */
    public boolean a(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= a.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && u.a(a, offset, other, otherOffset, byteCount);
    }

    public String j() {
        char[] result = new char[a.length * 2];
        for (int i = 0; i < a.length; i++) {
            result[2 * i] = HEX[(a[i] >> 4) & 0xf];
            result[2 * i + 1] = HEX[a[i] & 0xf];
        }
        return new String(result);
    }

    public f_2 k() {
        return digest("MD5");
    }

    public f_2 l() {
        return digest("SHA-1");
    }

    /** Returns the count of bytes. */
    public int m() {
        return a.length;
    }

    public f_2 n() {
        return digest("SHA-256");
    }

    /** Returns a copy of the bytes. */
    public byte[] o() {
        return a.clone();
    }

    public String p() {
        return new String(a, StandardCharsets.UTF_8);
    }

    private f_2 digest(String algorithm) {
        try {
            return new f_2(MessageDigest.getInstance(algorithm).digest(o()));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof f_2
                && ((f_2) other).m() == m()
                && ((f_2) other).a(0, a, 0, m());
    }

    @Override
    public int hashCode() {
        int result = c;
        return result != 0 ? result : (c = Arrays.hashCode(a));
    }

    @Override
    public String toString() {
        return "[hex=" + j() + "]";
    }
}
