package downloads;

import java.net.Authenticator;

/**
 * Default authenticator installed for file downloads. No download host credentials are part of
 * this program, so it answers every challenge with none.
 */
public final class DownloadAuthenticator extends Authenticator {
}
