/*
 * Click handler for a rating dialog, where the constructor used picks the behaviour. Mode 0 logs
 * the click, dismisses the dialog and opens the app's store page, falling back to the web page
 * when nothing handles the market scheme. Mode 1 logs the click, builds an email send intent to
 * the feedback address with calling-package and calling-activity extras, and shows a chooser
 * before dismissing the dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.billing.MusicUtils;
import app.rate.RateDialogHelper;
import com.zallatix.backtrackit.activities.MainActivity;

import java.util.ArrayList;

public final class RateDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final MainActivity activity;
    public final AlertDialog dialog;

    /**
     * The helper argument is not stored; calling this constructor only selects mode 0.
     */
    public RateDialogClickListener(RateDialogHelper ignored, MainActivity activity, AlertDialog dialog) {
        mode = 0;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Selects mode 1, the email feedback path.
     */
    public RateDialogClickListener(MainActivity activity, AlertDialog dialog) {
        mode = 1;

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                String appName = activity.getPackageName();
                MusicUtils.logEvent2(activity, "User clicked on Rate in Rate Dialog");
                dialog.dismiss();
                Uri marketUri = Uri.parse("market://details?id=" + appName);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY keeps the store screen out of the back stack once it is left, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it in a task of its own.
                int intentFlags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

                marketIntent.addFlags(intentFlags);
                try {
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException ex) {
                    // Reached when no installed app handles the market scheme; the web fallback is
                    // started without the flags above.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
            }
            break;

            case 1: {
                Context context = this.activity;

                String appName = context.getPackageName();
                MusicUtils.logEvent2(context, "User clicked on Email in Rate Dialog");
                Intent intent = new Intent().setAction(Intent.ACTION_SEND);
                // The calling package is written under both the androidx and the legacy support
                // key names, so a receiver reading either key finds it.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", appName);
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", appName);
                intent.addFlags(524288);
                Activity act = null;
                Context ctx = context;
                // Unwraps ContextWrapper layers until an Activity is found. If the context already
                // is one, the loop stops on its first pass; if none is found, the calling-activity
                // extras are left out.
                while (ctx instanceof ContextWrapper) {
                    if (ctx instanceof Activity) {
                        act = (Activity) ctx;
                        break;
                    }
                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }
                if (act != null) {
                    ComponentName callingActivity = act.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                }
                // The message/rfc822 type narrows the chooser to apps that handle email.
                intent.setType("message/rfc822");
                ArrayList<String> emails = new ArrayList<>();
                emails.add("feedback@mail.example");


                // New addresses go first and any EXTRA_EMAIL entries already on the intent follow.
                // This intent is fresh and has none, so the result holds exactly one address.
                String[] currentList = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
                int currentLength = currentList != null ? currentList.length : 0;
                String[] updatedList = new String[emails.size() + currentLength];
                emails.toArray(updatedList);
                if (currentList != null) {
                    System.arraycopy(currentList, 0, updatedList, emails.size(), currentLength);
                }
                intent.putExtra(Intent.EXTRA_EMAIL, updatedList);
                intent.setAction(Intent.ACTION_SEND);
                // Removing the stream extra, the clip data and the read-grant flag leaves no
                // attachment and grants no URI access; only that one flag bit is cleared.
                intent.removeExtra(Intent.EXTRA_STREAM);
                intent.setClipData(null);
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(Intent.createChooser(intent, null));
                // Here the dialog is dismissed after the chooser starts, whereas mode 0 dismisses
                // it first.
                dialog.dismiss();
            }
            break;
        }
    }
}
