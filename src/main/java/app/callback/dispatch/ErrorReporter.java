package app.callback.dispatch;

import java.io.PrintWriter;

/** Reports errors: to the standard error stream, to a writer, or by attaching an inner error. */
public abstract class ErrorReporter {

  public abstract void report(Throwable error);

  public abstract void report(Throwable error, PrintWriter writer);

  public abstract void report(Throwable originalError, Throwable inner);
}
