// Stands in for the Crashlytics empty native session file provider, answered while no native
// component is available (app.crashlytics.DeferredNativeBridge.noOp): every file is null.
package app.crashlytics;

import app.compat.SessionStore;

import java.io.File;

public final class EmptySessionFileProvider implements SessionFileProvider {
    @Override
    public File getFilesDir() {
        return null;
    }

    @Override
    public File getNativeDir() {
        return null;
    }

    @Override
    public SessionStore getSessionStore() {
        return null;
    }

    @Override
    public File getCacheDir() {
        return null;
    }

    @Override
    public File getReportsDir() {
        return null;
    }

    @Override
    public File getCrashDir() {
        return null;
    }

    @Override
    public File getSessionDir() {
        return null;
    }
}
