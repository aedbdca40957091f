package seekbar;

/**
 * Listener set on CrystalSeekbar for the end of a drag; the seek bar reads the player screen from
 * it and seeks to the selected value.
 */
public interface OnSeekbarFinalValueListener {
}
