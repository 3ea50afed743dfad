package app.callback.dispatch;

import java.util.concurrent.Executor;

/** A listener with the executor its events are to be delivered on. */
public final class ExecutorListener<T> {

  public final T listener;
  public final Executor executor;

  public ExecutorListener(T listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }
}
