package b3;

import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener;

/**
 * Marker interface that only narrows OnItemSelectedListener for this package.
 */
public interface c_2 extends OnItemSelectedListener {
}
