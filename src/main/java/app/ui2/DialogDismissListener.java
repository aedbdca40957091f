/*
 * Click listener that closes one of two PlaylistsActivity dialogs: kind 0 dismisses fabItem, and
 * any other kind dismisses searchItem. The chosen dialog field must already be set when the click
 * arrives.
 */
package app.ui2;

import android.view.View;

import com.zallatix.backtrackit.activities.PlaylistsActivity;

public final class DialogDismissListener implements View.OnClickListener {
   public final int kind;

   public final PlaylistsActivity activity;

   public DialogDismissListener(PlaylistsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            this.activity.fabItem.dismiss();
            return;
         default:
            this.activity.searchItem.dismiss();
            return;
      }
   }
}
