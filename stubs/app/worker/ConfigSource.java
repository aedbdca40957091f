// Stand-in for a Firebase measurement SDK internal (not served): where the upload config comes from.
package app.worker;

public final class ConfigSource {
}
