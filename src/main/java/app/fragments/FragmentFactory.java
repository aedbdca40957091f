/*
 * Static factory that passes its three arguments unchanged to PurchaseFragment.newInstance and
 * returns the result as a plain Fragment.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import purchase.PurchaseFragment;

/**
 * Builds the purchase page for screens that host it as a plain fragment (the last onboarding
 * page); the arguments are the ones PurchaseFragment.newInstance takes: where it was opened
 * from, then whether it shows as an overlay and whether it is forced.
 */
public final class FragmentFactory {
    private FragmentFactory() {
    }

    /**
     * Nothing is checked or defaulted here; the arguments go straight through.
     */
    public static Fragment create(String from, boolean overlayMode, boolean isForced) {
        return PurchaseFragment.newInstance(from, overlayMode, isForced);
    }
}
