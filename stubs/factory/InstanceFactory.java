// Stand-in for a dagger-style factory (library internal inlined in the app).
package factory;

public interface InstanceFactory {
    Object get();
}
