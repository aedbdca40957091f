package experiment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the builder of Firebase Remote Config's config container.
 */
public class ExperimentConfigBuilder {
    public JSONObject defaults = new JSONObject();

    public ExperimentConfig build() throws JSONException {
        // Copies the values so later changes to the builder's object do not reach the config.
        return new ExperimentConfig(new JSONObject(defaults.toString()));
    }
}
