package app.callback.dispatch;

/** The feature flags of the dispatch package. */
public final class FeatureFlags {

  /** Whether ListenerSets hands out listener sets (on) or empty sets (off). */
  public static final Flag<Boolean> LISTENER_SETS_ENABLED =
      new Flag<>("listener_sets_enabled", Boolean.TRUE);

  private FeatureFlags() {}
}
