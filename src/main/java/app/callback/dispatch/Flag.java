package app.callback.dispatch;

/** A named feature flag with the value it has until one is set in the FlagStore. */
public final class Flag<T> {

  public final String name;
  public final T defaultValue;

  public Flag(String name, T defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }
}
