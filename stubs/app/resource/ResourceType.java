// Stand-in for a minified Glide internal: which kind of Android resource a loader reads.
package app.resource;

public enum ResourceType {
    RAW
}
