package util;

/**
 * Stand-in for a minified library helper holding its owner; no members are called.
 */
public class ActionHandler {
    public final Object owner;

    public ActionHandler(Object owner) {
        this.owner = owner;
    }
}
