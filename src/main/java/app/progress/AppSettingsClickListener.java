/*
 * When a dialog button is clicked, opens the system application-details settings screen for this
 * app. The data URI uses the "package:" scheme followed by the activity's own package name, so the
 * screen shown is for this app rather than another one.
 */
package app.progress;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final SingingExerciseActivity activity;

    public AppSettingsClickListener(SingingExerciseActivity singingExerciseActivity) {
        this.activity = singingExerciseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        SingingExerciseActivity singingExerciseActivity = this.activity;
        intent.setData(Uri.parse("package:" + singingExerciseActivity.getPackageName()));
        // The three added flags are OR-ed into the intent's flag set, so the order of these calls
        // does not change the result.
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        // The activity, not the dialog, starts the intent, so the listener must hold a live
        // activity reference.
        singingExerciseActivity.startActivity(intent);
    }
}
