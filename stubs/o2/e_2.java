// Stands in for datatransport's minified event-store function (Firebase is not served): apply runs
// on the store's database.
package o2;

public interface e_2 {
    Object apply(Object database);
}
