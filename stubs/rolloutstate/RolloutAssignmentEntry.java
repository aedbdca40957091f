// Stands in for the Remote Config rollout assignment type of a rollouts state (not served).
package rolloutstate;

public abstract class RolloutAssignmentEntry {
}
