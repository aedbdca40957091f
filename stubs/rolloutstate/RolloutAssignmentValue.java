// Stands in for the Remote Config rollout assignment value of a rollouts state (not served).
package rolloutstate;

public final class RolloutAssignmentValue extends RolloutAssignmentEntry {
    public final String rolloutId;
    public final String variantId;
    public final String parameter;
    public final String templateVersion;
    public final long addedAt;

    public RolloutAssignmentValue(String rolloutId, String variantId, String parameter, String templateVersion, long addedAt) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameter = parameter;
        this.templateVersion = templateVersion;
        this.addedAt = addedAt;
    }
}
