package holders;

// Stand-in for an SDK internal holding an application context.
public class ContextHolder {
    public Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
