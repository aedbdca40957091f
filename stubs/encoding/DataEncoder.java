// Stands in for Firebase's JSON data encoder (Firebase encoders are not served).
package encoding;

import json.EncoderConfig;

public final class DataEncoder {
    public EncoderConfig config = new EncoderConfig();
}
