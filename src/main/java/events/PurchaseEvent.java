package events;

/**
 * Posted on the event bus when a purchase went through, so open screens refresh their premium state.
 */
public final class PurchaseEvent {
}
