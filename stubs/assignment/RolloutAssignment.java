// Stands in for Crashlytics' stored rollout assignment (Crashlytics is not served); equal when all
// parts are equal, so an unchanged list is not written again.
package assignment;

import java.util.Objects;

public final class RolloutAssignment {
    public final String parameter;
    public final String rolloutId;
    public final String variantId;
    public final String templateVersion;
    public final long addedAt;

    public RolloutAssignment(String parameter, String rolloutId, String variantId, String templateVersion, long addedAt) {
        this.parameter = parameter;
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.templateVersion = templateVersion;
        this.addedAt = addedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RolloutAssignment)) {
            return false;
        }
        RolloutAssignment that = (RolloutAssignment) other;
        return Objects.equals(parameter, that.parameter) && Objects.equals(rolloutId, that.rolloutId)
                && Objects.equals(variantId, that.variantId) && Objects.equals(templateVersion, that.templateVersion)
                && addedAt == that.addedAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(parameter, rolloutId, variantId, templateVersion, addedAt);
    }
}
