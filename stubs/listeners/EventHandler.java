// Stand-in for a minified Play services task failure listener under the name the code uses.
package listeners;

public interface EventHandler {
    void onFailure(Exception e);
}
