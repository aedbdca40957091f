// Stand-in for Firebase components' provider as the personalization code names it (Firebase is
// not served).
package app.inject;

public interface ComponentProvider extends inject.LazyHolder {
}
