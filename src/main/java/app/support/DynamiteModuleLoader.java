package app.support;

import android.content.Context;

import app.module.ModuleHandle;

/**
 * Loads a named module under the version rules of the given policy.
 */
public interface DynamiteModuleLoader {
  ModuleHandle load(Context context, String moduleName, VersionPolicy versionPolicy);
}
