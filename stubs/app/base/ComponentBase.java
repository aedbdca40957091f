// Stand-in for the Firebase measurement SDK component base (internal, not served): holds its app context.
package app.base;

public abstract class ComponentBase {
    public final Object app;

    public ComponentBase(Object app) {
        this.app = app;
    }
}
