package config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * Stand-in for Firebase Remote Config's real-time connection handler: keeps the retry state; the
 * stream reads nothing, as no backend is reached.
 */
public class ConfigFetcher {
    public final ConfigStorage storage;
    /** Source of the current time (the system clock). */
    public final Object clock = new Object();
    public boolean connecting;
    public int retriesRemaining = 8;
    public Date lastFailure;

    public ConfigFetcher(ConfigStorage storage) {
        this.storage = storage;
    }

    public static void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Statuses worth retrying: timeouts, throttling and server errors. */
    public static boolean isRetryableStatus(Integer status) {
        int code = status;
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    /** The error body's text, or a generic message when it cannot be read. */
    public static String readErrorMessage(InputStream stream) {
        if (stream == null) {
            return "Unable to connect to the server, access is forbidden.";
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                text.append(line);
            }
        } catch (IOException e) {
            return "Unable to connect to the server, access is forbidden.";
        }
        return text.toString();
    }

    public synchronized void onRetryableFailure(Date time) {
        lastFailure = time;
        if (retriesRemaining > 0) {
            retriesRemaining--;
        }
    }

    public synchronized void onConnectionFailed() {
        retriesRemaining = 0;
    }

    /** No reconnect is made: there is no backend to reach. */
    public synchronized void scheduleReconnect() {
    }

    public Stream openStream(HttpURLConnection connection) {
        return new Stream(connection);
    }

    /** The open update stream. */
    public static final class Stream {
        private final HttpURLConnection connection;

        Stream(HttpURLConnection connection) {
            this.connection = connection;
        }

        /** Reads the stream to its end; updates are not applied. */
        public void listen() throws IOException {
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                while (in.read(buffer) != -1) {
                    // Discarded.
                }
            }
        }
    }
}
