/*
 * Declares a single load call that takes a context, a module name and a VersionPolicy and returns
 * a SelectionResult.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;

public interface DynamiteModuleLoader {
  SelectionResult load(Context context, String moduleName, VersionPolicy versionPolicy);
}
