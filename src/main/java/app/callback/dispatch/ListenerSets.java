package app.callback.dispatch;

import app.callback.events.AppEvent;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Helper functions that wrap a {@link UiEvents} instance in an {@link ExecutorListener} set for
 * each event type.
 *
 * <p>Each event type gets its own method within this class. The returned set holds a single
 * listener when the feature flag is on and is empty otherwise.
 */
public final class ListenerSets {

  /**
   * The same events instance serves every event type. Only the declared element type differs
   * between these methods.
   */
  public static Set<ExecutorListener<BaseEvent>> listenersFor(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  /**
   * The flag is read on every call rather than cached, so each returned set reflects the flag
   * value at the moment of the call. Sets built earlier keep their size after the flag changes.
   */
  public static <T> Set<ExecutorListener<T>> singletonIfEnabled(
      T listener,
      Executor executor) {
    Flag<Boolean> flag = FeatureFlags.LISTENER_SETS_ENABLED;
    // Both branches return immutable sets, so callers cannot add or remove listeners. An off flag
    // yields an empty set, which means no dispatch rather than an error.
    return FlagStore.getInstance().get(flag).booleanValue()
          ? Collections.singleton(new ExecutorListener<>(listener, executor))
          : Collections.emptySet();
  }

  public static Set<ExecutorListener<AppEvent>> forAppEventListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  public static Set<ExecutorListener<ShowEvent>> forShowListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  public static Set<ExecutorListener<CloseEvent>> forCloseListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  public static Set<ExecutorListener<OpenEvent>> forOpenListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  public static Set<ExecutorListener<LeaveEvent>> forLeaveListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  public static Set<ExecutorListener<ClickEvent>> forClickListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  public static Set<ExecutorListener<ResumeEvent>> forResumeListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled(events, executor);
  }

  public static Set<ExecutorListener<FailEvent>>forFailListeners(
      UiEvents events, Executor executor) {
    return singletonIfEnabled( events, executor);
  }
}
