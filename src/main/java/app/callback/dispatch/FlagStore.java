package app.callback.dispatch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The current value of each feature flag in the process: the one set, else its default. */
public final class FlagStore {

  private static final FlagStore INSTANCE = new FlagStore();

  private final Map<Flag<?>, Object> values = new ConcurrentHashMap<>();

  public static FlagStore getInstance() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Flag<T> flag) {
    Object value = values.get(flag);
    return value != null ? (T) value : flag.defaultValue;
  }

  public <T> void set(Flag<T> flag, T value) {
    values.put(flag, value);
  }
}
