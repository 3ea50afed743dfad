package app.callback.dispatch;

import java.io.PrintWriter;

/** A simple error reporter that prints the entire stack trace. */
public final class StackTraceReporter extends ErrorReporter {

  @Override
  public void report(Throwable error) {
    error.printStackTrace();
  }

  @Override
  public void report(Throwable error, PrintWriter writer) {
    error.printStackTrace(writer);
  }

  @Override
  public void report(Throwable originalError, Throwable inner) {
    // The inner error is only attached to the original as suppressed and is not printed here. It
    // shows up when the original's stack trace is printed.
    originalError.addSuppressed(inner);
  }
}
