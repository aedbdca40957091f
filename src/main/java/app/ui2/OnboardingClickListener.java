/*
 * Click handler for the onboarding screen: kind 0 logs the finish event and opens MainActivity,
 * and any other kind moves the pager forward one page.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.billing.MusicUtils;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.OnboardingActivity;

public final class OnboardingClickListener implements View.OnClickListener {
   public final int kind;

   public final OnboardingActivity activity;

   public OnboardingClickListener(OnboardingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      OnboardingActivity activity = this.activity;
      switch (this.kind) {
         case 0: {
            int pageCount = OnboardingActivity.START_PAGE;
            MusicUtils.logEvent2(activity, "Onboarding finish clicked");
            // This handler does not finish the onboarding activity.
            activity.startActivity(new Intent(activity, MainActivity.class));
            return;
         }
         default:
            // Pages below index 5 advance by one, so page 2 goes to 3. From page 4 the request for
            // 5 is clamped by ViewPager when fewer pages exist.
            if (activity.pager.getCurrentItem() < 5) {
               ViewPager pager = activity.pager;
               pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
            return;
      }
   }
}
