// Stand-in for a dagger-style provider (library internal inlined in the app).
package provision;

public interface InstanceProvider {
    Object get();
}
