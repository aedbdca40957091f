package config;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Remote Config's config container as the fetch code names it; the
 * experiment.ExperimentConfig defaults container is one of these.
 */
public class ExperimentConfig {
    public final JSONObject defaults;

    public ExperimentConfig(JSONObject defaults) {
        this.defaults = defaults;
    }
}
