// Stands in for a minified Firebase failure listener (Firebase is not served): d is told the
// failure.
package o4;

public interface a_2 {
    void d(Exception exception);
}
