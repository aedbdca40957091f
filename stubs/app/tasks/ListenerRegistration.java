// Stand-in for a Play services Tasks listener holder (library internal): the listener is read under lock.
package app.tasks;

public final class ListenerRegistration {
    public final Object lock = new Object();
    public Object listener;

    public ListenerRegistration(Object listener) {
        this.listener = listener;
    }
}
