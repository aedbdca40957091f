package seekbar;

/**
 * Listener type accepted by CrystalSeekbar.setOnSeekbarChangeListener (which keeps no listener).
 */
public interface OnSeekbarChangeListener {
}
