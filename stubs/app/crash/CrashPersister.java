// Stand-in for a minified library internal: the provider that holds the seven dependencies of
// the component that TaskDispatcher.create() builds.
package app.crash;

public class CrashPersister {
    public Object primaryLoader;
    public Object bundle;
    public Object fallbackBundle;
    public Object thumbLoader;
    public Object fullLoader;
    public Object previewLoader;
    public Object sessionProvider;
}
