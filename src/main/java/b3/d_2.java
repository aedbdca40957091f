package b3;

import com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener;

/**
 * Marker interface that only narrows OnItemReselectedListener for this package.
 */
public interface d_2 extends OnItemReselectedListener {
}
