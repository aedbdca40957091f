package app.activity;

import java.util.HashSet;

/** Keeps track of which keys are registered */
public final class UniqueKeyRegistry {

  /**
   * Volatile so the double-checked creation in DispatchingCallback publishes a fully built
   * instance with keys set.
   */
  public static volatile UniqueKeyRegistry INSTANCE;

  public HashSet keys;

  /** Returns true if the key is not registered */
  public boolean isNotRegistered(String key) {
    // Throws if keys was never assigned; the lazy creator sets it before publishing.
    return !keys.contains(key);
  }
}
