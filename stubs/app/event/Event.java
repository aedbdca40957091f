// Stands in for the outside library's event type handed to Listenable.attachListener
// (minified as E0.b_2 in D0.Listenable); its only implementer ignores it, so it has no members.
package app.event;

public interface Event {
}
