// Stand-in for RxJava's Disposable under the name the code uses: unsubscribe stops delivery.
package app.reactive;

public interface Subscription {
    void unsubscribe();
}
