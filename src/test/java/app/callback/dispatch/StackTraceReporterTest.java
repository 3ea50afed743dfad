/*
 * Checks that StackTraceReporter prints a throwable's trace in the usual printStackTrace form,
 * either to a given PrintWriter or, with no target, to System.err. It also checks that reporting
 * two errors adds the second to the first as suppressed.
 */
package app.callback.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class StackTraceReporterTest {

    private final ErrorReporter reporter = new StackTraceReporter();

    @Test
    public void printsTheTraceToTheStandardStreamOrAWriter() {
        IllegalStateException error = new IllegalStateException("sync failed");

        StringWriter written = new StringWriter();
        reporter.report(error, new PrintWriter(written, true));
        assertTrue(written.toString().startsWith("java.lang.IllegalStateException: sync failed"));
        // The trace lines name this test class, because the exception was created here.
        assertTrue(written.toString().contains("\tat " + getClass().getName()));

        PrintStream standard = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and restored in finally, so later code prints to the
        // real stream even if the report throws.
        System.setErr(new PrintStream(printed, true));
        try {
            reporter.report(error);
        } finally {
            System.setErr(standard);
        }
        assertTrue(printed.toString().startsWith("java.lang.IllegalStateException: sync failed"));
    }

    @Test
    public void attachesTheInnerErrorAsSuppressed() {
        RuntimeException original = new RuntimeException("upload");
        RuntimeException inner = new RuntimeException("close");

        reporter.report(original, inner);

        // report(original, inner) changes original itself: inner becomes its only suppressed
        // exception, and a later printout lists it under Suppressed.
        assertArrayEquals(new Throwable[] {inner}, original.getSuppressed());
        StringWriter written = new StringWriter();
        reporter.report(original, new PrintWriter(written, true));
        assertTrue(written.toString().contains("Suppressed: java.lang.RuntimeException: close"));
    }
}
