/*
 * Click handler for PlaylistsActivity's create-playlist dialog: kind 0 builds and shows the
 * dialog, and any other kind dismisses it. The dialog is kept in activity.toolbarItem, which is
 * how the cancel button's kind-1 listener reaches it.
 */
package app.ui2;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.LinkClickListener;
import com.zallatix.backtrackit.activities.PlaylistsActivity;

public final class PlaylistsClickListener implements View.OnClickListener {
   public final int kind;

   public final PlaylistsActivity activity;

   public PlaylistsClickListener(PlaylistsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            PlaylistsActivity activity = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = activity.getLayoutInflater().inflate(2131558507, null);
            builder.setView(dialogView);
            ((TextView) dialogView.findViewById(2131363014)).setText("Create Playlist");
            EditText nameInput = (EditText) dialogView.findViewById(2131362125);
            nameInput.setHint("Playlist name");
            Button createButton = (Button) dialogView.findViewById(2131361984);
            createButton.setText("Create");
            // Creating the playlist from the typed name is left to LinkClickListener, which
            // receives the input field.
            createButton.setOnClickListener(new LinkClickListener(activity, 5, nameInput));
            ((Button) dialogView.findViewById(2131361972)).setOnClickListener(new PlaylistsClickListener(activity, 1));
            // The dialog is stored before show so cancel dismisses this one. Opening again
            // replaces the reference.
            AlertDialog dialog = activity.toolbarItem = builder.create();

            try {
               Window window = dialog.getWindow();
               if (window != null) {
                  // A failure while setting the soft input mode is only logged, and the dialog
                  // still opens.
                  window.setSoftInputMode(4);
               }
            } catch (Exception e) {
               Log.w("Playlists", "error showing keyboard e=" + e);
            }

            activity.toolbarItem.show();
            return;
         }
         default:
            this.activity.toolbarItem.dismiss();
            return;
      }
   }
}
