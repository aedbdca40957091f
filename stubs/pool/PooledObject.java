package pool;

// Stand-in for a pooled library object with data and listener slots.
public class PooledObject {
    public Object data;
    public Object listener;
}
