// Stand-in for a minified library loader that is handed a result code on its own thread; it
// keeps the last code it was given.
package app.loader;

public class SimpleCursorLoader {
    public int result;

    public void notifyResult(int result) {
        this.result = result;
    }
}
