/*
 * Declares two per-module version queries: a local version, and a selected version that also takes
 * a crash-loop flag.
 */
package app.support;

import android.content.Context;

public interface VersionPolicy {
  int getLocalVersion(Context context, String moduleName);

  int selectVersion(Context context, String moduleName, boolean isCrashLoop);
}
