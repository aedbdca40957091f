// Stands in for a minified datatransport transformer (Firebase is not served): apply turns an event
// into its payload.
package e2;

public interface g_2 {
    Object apply(Object value);
}
