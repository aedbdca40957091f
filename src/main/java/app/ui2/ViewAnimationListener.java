/*
 * Animation listener for BasePreviewActivity's preview container, chosen by kind. Kind 0 makes the
 * container visible when the animation starts, and any other kind hides it when the animation
 * ends. Repeats are ignored.
 */
package app.ui2;

import android.view.animation.Animation;

public final class ViewAnimationListener implements Animation.AnimationListener {
   public final int kind;

   public final BasePreviewActivity view;

   public ViewAnimationListener(BasePreviewActivity view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   private final void onAnimationStartIgnored(Animation animation) {}

   private final void onAnimationEndIgnored(Animation animation) {}

   private final void onAnimationRepeatIgnored(Animation animation) {}

   private final void onAnimationIgnored(Animation animation) {}

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Showing at the start and hiding at the end keeps the container visible for the whole
      // animation in both cases.
      switch (this.kind) {
         case 0:
            break;
         default:
            this.view.previewContainer.setVisibility(8);
            break;
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
      int kind = this.kind;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
      switch (this.kind) {
         case 0:
            this.view.previewContainer.setVisibility(0);
            return;
         default:
            return;
      }
   }
}
