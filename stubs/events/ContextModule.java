// Stand-in for a minified dependency module that holds the application context.
package events;

public class ContextModule extends holders.ContextHolder {
    public ContextModule(Object context) {
        super(context);
    }
}
