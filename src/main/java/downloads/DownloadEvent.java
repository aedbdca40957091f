/*
 * Both fields are final and are set only in the constructor, so an event never changes after it is
 * posted.
 */
package downloads;

/**
 * Posted on the event bus by the download service: type is the download state (10 to 13) and
 * trackId the download id of the item.
 */
public final class DownloadEvent {
    public final int type;
    public final String trackId;

    public DownloadEvent(int type, String trackId) {
        this.type = type;
        this.trackId = trackId;
    }
}
