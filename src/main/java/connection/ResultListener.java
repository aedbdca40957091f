/*
 * Single-method callback that receives a connection result.
 */
package connection;

import com.google.android.gms.common.ConnectionResult;

public interface ResultListener {
	void onResult(ConnectionResult result);
}
