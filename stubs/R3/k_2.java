// Stands in for Firebase's minified event subscriber (Firebase is not served); no events are ever
// published, so subscribing only records nothing.
package R3;

public final class k_2 {
    public Object c;

    public void a(Object executor, Object handler) {
    }
}
