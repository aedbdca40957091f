// Stands in for Firebase datatransport's reasons for dropping an event (Firebase is not served).
package metrics;

/**
 * Holds two reasons; datatransport's enum also has others, such as CACHE_FULL.
 */
public enum DropReason {
    MESSAGE_TOO_OLD,
    INVALID_PAYLOD
}
