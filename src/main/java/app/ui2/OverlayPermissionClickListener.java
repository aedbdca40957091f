/*
 * Reads and writes ScaleActivity's keyIndex, scaleIndex and permissionDialog. Confirming keeps
 * going back to the permission dialog until overlays are allowed.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.zallatix.backtrackit.activities.ScaleActivity;

// ScaleActivity overlay handlers: kind 0 returns the chosen key and scale when overlays are allowed,
// kind 1 opens the overlay permission settings, other kinds close the permission dialog.
public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final ScaleActivity activity;

    public OverlayPermissionClickListener(ScaleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ScaleActivity s = this.activity;
                // Without overlay permission no result is returned. The permission dialog is shown
                // instead and the activity stays open.
                if (!Settings.canDrawOverlays(s)) {
                    s.showPermissionDialog();
                    return;
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("keyindex", s.keyIndex);
                resultIntent.putExtra("scaleindex", s.scaleIndex);
                // Result code -1 is Activity.RESULT_OK, and the data intent carries both indices
                // under "keyindex" and "scaleindex".
                s.setResult(-1, resultIntent);
                s.finish();
                break;
            }
            case 1: {
                ScaleActivity s = this.activity;
                s.permissionDialog.dismiss();
                // This action string is Settings.ACTION_MANAGE_OVERLAY_PERMISSION, and the package
                // URI opens this app's own entry.
                Intent intent = new Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + s.getPackageName()));
                // Request code 418 identifies the return from the settings screen.
                s.startActivityForResult(intent, 418);
                break;
            }
            default: {
                this.activity.permissionDialog.dismiss();
                break;
            }
        }
    }
}
