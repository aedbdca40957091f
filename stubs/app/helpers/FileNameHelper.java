// Stand-in for a Firebase measurement SDK internal check (library internal, minified helper): the
// component must have been created.
package app.helpers;

public final class FileNameHelper {
    private FileNameHelper() {
    }

    public static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
