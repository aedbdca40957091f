// Stand-in for a minified library lifecycle callback whose only member the code implements is
// onStart().
package app.common;

public interface CompletionListener {
    void onStart();
}
