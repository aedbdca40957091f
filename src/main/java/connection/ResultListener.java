package connection;

import common.ConnectionResult;

/**
 * Receives a single connection result.
 */
public interface ResultListener {
	void onResult(ConnectionResult result);
}
