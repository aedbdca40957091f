// Stand-in for a minified library internal: a provider that creates its value.
package app.callback;

public interface Callback {
    Object create();
}
