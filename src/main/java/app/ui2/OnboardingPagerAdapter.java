/*
 * Supplies five onboarding pages: an intro, a player preview, a tour, a library preview and a
 * final page built by FragmentFactory.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.FragmentFactory;
import app.preview.PreviewIntroFragment;
import app.preview.PreviewLibraryFragment;
import app.preview.PreviewPlayerHolder;
import app.preview.PreviewTourFragment;

public final class OnboardingPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
   public OnboardingPagerAdapter(FragmentManager fragmentManager, int behavior) {
      super(fragmentManager, behavior);
   }

   @Override
   public final int getCount() {
      return 5;
   }

   @Override
   public final Fragment getItem(int position) {
      // Position 0 and anything outside 1 to 4 fall through to an intro fragment. Each call
      // creates a new fragment.
      if (position == 1) {
         return new PreviewPlayerHolder();
      }
      if (position == 2) {
         return new PreviewTourFragment();
      }
      if (position == 3) {
         return new PreviewLibraryFragment();
      }
      if (position == 4) {
         return FragmentFactory.create("Onboarding", true, false);
      }
      return new PreviewIntroFragment();
   }
}
