// Stand-in for a Google datatransport internal (not served): one metadata name and value stored
// for an event.
package persistence;

public final class EventAttribute {
    public final String name;
    public final String value;

    public EventAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
