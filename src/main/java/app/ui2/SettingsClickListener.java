/*
 * Dispatches the clickable rows of the settings screen; the action index given at construction
 * picks one of eighteen branches (0 through 16, plus the default). Many branches open a link, the
 * store listing, the purchase screen or the licenses screen, some after logging an analytics
 * event. Others connect or disconnect an external device, call the consent library, show the
 * recipients dialog, compose a support email, share the app or open a folder picker. Every branch
 * acts on the one SettingsActivity passed in.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.consent_sdk.zza;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.LicensesActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.fretzealot.FretZealotManager;
import com.zallatix.backtrackit.alrotro.AlroTroManager;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import app.progress.ActivityHolder;
import app.progress.DialogDismissListener;
import app.proxy.IntentHelper;
import app.ui.RecipientsDialog;
import app.ui.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    /**
     * Values 0 to 16 select a branch; any other value opens the folder picker.
     */
    public final int action;

    public SettingsClickListener(SettingsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = activity;
        switch (action) {
            case 0: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                // Builds a support email the way a share-intent builder does. The calling package
                // and calling activity extras are set under both the androidx and the
                // support-library keys, so either key is found.
                Intent intent = new Intent().setAction("android.intent.action.SEND");
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", settingsActivity.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", settingsActivity.getPackageName());
                intent.addFlags(524288);
                // Unwrap the context chain to find the hosting activity, if any.
                Context context = settingsActivity;
                Activity asActivity;
                // Stops at the first Activity in the wrapper chain, or yields null at a context
                // that is not a ContextWrapper. For this activity the first pass already matches.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        asActivity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        asActivity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (asActivity != null) {
                    ComponentName componentName = asActivity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                intent.setType("message/rfc822");
                ArrayList arrayList = new ArrayList();
                arrayList.add("support@app-mail.example");
                String[] stringArrayExtra = intent.getStringArrayExtra("android.intent.extra.EMAIL");
                // Puts the support address ahead of any existing EMAIL extra. The intent is new,
                // so there is none, and the array holds just the one address.
                String[] recipients = new String[((stringArrayExtra != null ? stringArrayExtra.length : 0) + arrayList.size())];
                arrayList.toArray(recipients);
                if (stringArrayExtra != null) {
                    System.arraycopy(stringArrayExtra, 0, recipients, arrayList.size(), stringArrayExtra != null ? stringArrayExtra.length : 0);
                }
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.setAction("android.intent.action.SEND");
                // No attachment is sent. Stream extras and clip data are removed, and the lowest
                // flag bit, FLAG_GRANT_READ_URI_PERMISSION, is cleared.
                intent.removeExtra("android.intent.extra.STREAM");
                intent.setClipData(null);
                intent.setFlags(intent.getFlags() & -2);
                // A chooser with no title lets the user pick the mail app.
                settingsActivity.startActivity(Intent.createChooser(intent, (CharSequence) null));
                return;
            }
            case 1: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                MusicUtils.logEvent2(settingsActivity, "User clicked on Website in Settings");
                // Logs the click, then opens the app website in a custom tab.
                StatusBarUtils.openCustomTab(settingsActivity, "http://www.app-site.example");
                return;
            }
            case 2: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                MusicUtils.logEvent2(settingsActivity, "User clicked on Tiktok in Settings");
                settingsActivity.openUrl("https://www.tiktok.com/@example_account");
                return;
            }
            case 3: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                // Cases 3 and 4 do the same thing: they open the purchase screen with the source
                // label Settings. The transition override follows the start call so it applies to
                // that launch.
                PurchaseActivity.launchPurchase(settingsActivity, "Settings", false);
                settingsActivity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
                return;
            }
            case 4: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                PurchaseActivity.launchPurchase(settingsActivity, "Settings", false);
                settingsActivity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
                return;
            }
            case 5: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                // Acts as a toggle. A connected device is disconnected, with errors only printed.
                // Otherwise permissions are requested with false; case 8 passes true for the other
                // device.
                if (FretZealotManager.getInstance(settingsActivity).isConnected()) {
                    try {
                        FretZealotManager.getInstance(settingsActivity).disconnect();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    MusicUtils.logEvent2(settingsActivity, "User clicked on Fret Zealot connect");
                    settingsActivity.ensurePermissions(false);
                    return;
                }
            }
            case 6: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                // Calls into the consent library with the activity and an ActivityResultHandler in
                // mode 1 as its callback.
                zza.zza(settingsActivity).zzc().zze(settingsActivity, new ActivityResultHandler(settingsActivity, 1));
                return;
            }
            case 7: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                MusicUtils.logEvent2(settingsActivity, "User clicked on Instagram in Settings");
                settingsActivity.openUrl(settingsActivity.getString(R.string.instagramUrl));
                return;
            }
            case 8: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                if (AlroTroManager.getInstance(settingsActivity).isConnected()) {
                    try {
                        AlroTroManager.getInstance(settingsActivity).disconnect();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    MusicUtils.logEvent2(settingsActivity, "User clicked on Visual Note connect");
                    settingsActivity.ensurePermissions(true);
                    return;
                }
            }
            case 9: {
                Dialog dialog = settingsActivity.consentManager;
                // A new RecipientsDialog is built only when none exists or the last one is closed,
                // so repeated taps don't stack dialogs. It is kept in the consentManager field,
                // and its dismiss listener is attached after show.
                if (dialog == null || !dialog.isShowing()) {
                    RecipientsDialog recipientsDialog = new RecipientsDialog(settingsActivity, 0);
                    settingsActivity.consentManager = recipientsDialog;
                    recipientsDialog.show();
                    settingsActivity.consentManager.setOnDismissListener(new DialogDismissListener(settingsActivity, 1));
                    return;
                }
                return;
            }
            case 10: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                // Opens the terms page. Case 14 opens the policy page the same way; neither logs
                // an event.
                settingsActivity.openUrl("http://www.app-site.example/termsandconditions.html");
                return;
            }
            case 11: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                MusicUtils.logEvent2(settingsActivity, "User clicked on Fret Zealot link in Settings");
                // Logs the click and opens an external site in a custom tab. Case 12 does the same
                // with another site.
                StatusBarUtils.openCustomTab(settingsActivity, "https://www.fretzealot.com");
                return;
            }
            case 12: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                MusicUtils.logEvent2(settingsActivity, "User clicked on Visual Note link in Settings");
                StatusBarUtils.openCustomTab(settingsActivity, "https://www.visual-note.com");
                return;
            }
            case 13: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                settingsActivity.startActivity(new Intent(settingsActivity, LicensesActivity.class));
                return;
            }
            case 14: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.openUrl("http://www.app-site.example/policy.html");
                return;
            }
            case 15: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                settingsActivity.getClass();
                MusicUtils.logEvent2(settingsActivity, "User clicked on share App in Settings");
                try {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("text/plain");
                    intent2.putExtra("android.intent.extra.SUBJECT", "Checkout Backtrackit App!");
                    intent2.putExtra("android.intent.extra.TEXT", "Checkout Backtrackit App!\nhttps://play.google.com/store/apps/details?id=com.zallatix.backtrackit \n\n");
                    // Checks that some app can handle the share before showing the chooser, and
                    // shows a toast otherwise. Any exception is swallowed, and the break ends the
                    // method just like the other branches' returns.
                    if (IntentHelper.isIntentResolvable(settingsActivity, intent2)) {
                        settingsActivity.startActivity(Intent.createChooser(intent2, "Share"));
                    } else {
                        MusicUtils2.showToast(settingsActivity, 0, "Cannot share the app on your device");
                    }
                    break;
                } catch (Exception e) {
                    return;
                }
            }
            case 16: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                Uri marketUri = Uri.parse("market://details?id=" + settingsActivity.getPackageName());
                // Opens the app's store listing through the market scheme, using the package name.
                Intent intent3 = new Intent("android.intent.action.VIEW", marketUri);
                intent3.addFlags(1208483840);
                try {
                    settingsActivity.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException e) {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName())));
                    return;
                }
            }
            default: {
                String[] permissions = SettingsActivity.LOCATION_PERMISSIONS;
                DialogProperties folderOptions = new DialogProperties();
                folderOptions.selection_mode = 0;
                folderOptions.selection_type = 0;
                folderOptions.root = new File("/mnt");
                folderOptions.error_dir = new File("/mnt");
                folderOptions.offset = new File("/mnt");
                // The second set of assignments overrides the first, so selection_mode and
                // selection_type both end as 1, and the picker is rooted at /mnt.
                folderOptions.selection_mode = 1;
                folderOptions.selection_type = 1;
                folderOptions.root = new File("/mnt");
                folderOptions.error_dir = new File("/mnt");
                folderOptions.offset = new File("/mnt");
                FilePickerDialog folderPickerDialog = new FilePickerDialog(settingsActivity, folderOptions);
                folderPickerDialog.setTitle("Select a Folder");
                // The chosen folder is delivered to an ActivityHolder in mode 18, bound to the
                // activity.
                folderPickerDialog.setDialogSelectionListener(new ActivityHolder(18, settingsActivity));
                folderPickerDialog.show();
                return;
            }
        }
    }
}
