package experiment;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Remote Config's config container: the key/value defaults as JSON, as the
 * defaults code names it.
 */
public class ExperimentConfig extends config.ExperimentConfig {

    ExperimentConfig(JSONObject defaults) {
        super(defaults);
    }

    public static ExperimentConfigBuilder builder() {
        return new ExperimentConfigBuilder();
    }
}
