// Stands in for a minified datatransport function (Firebase is not served): apply maps a value.
package e2;

public interface e_2 {
    Object apply(Object value);
}
