// Stand-in for the measurement SDK's startup options (library internal, not served); only passed along.
package app.config;

public final class StartupConfig {
}
