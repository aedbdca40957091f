// Stand-in for Firebase Remote Config's config container as the personalization code names it
// (Firebase is not served): choices holds the personalization metadata, arms the config values.
package app.config;

import org.json.JSONObject;

public class ExperimentConfig extends config.ExperimentConfig {
    public final JSONObject choices;
    public final JSONObject arms;

    public ExperimentConfig(JSONObject arms, JSONObject choices) {
        super(arms);
        this.arms = arms;
        this.choices = choices;
    }
}
