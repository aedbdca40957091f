// Stand-in for a minified dependency provider under the name the code uses: get() gives the value.
package menu;

public interface ViewCallback {
    Object get();
}
