/*
 * Handles every button of the key and tempo popups, with action choosing the branch. Opening a
 * link and adding the lookup dialog are each wrapped so that a failure is recorded to Crashlytics
 * instead of crashing the popup. The lookup dialog receives the popup's song as its "song"
 * argument and the popup as its dismiss listener.
 */
package app.ralrerix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.fragment.app.FragmentTransaction;

/**
 * Buttons of the key and tempo popups. 0 (edit) and 4 (find key/tempo) open the song lookup
 * dialog, which refreshes the popup when it applies a result; 1 closes the popup; 2 resets the
 * shift; 3 and 5 open the song's info page, 3 falling back to the lookup when there is none.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final BaseAnalysisPopup popup;
    public final int action;

    public PopupClickListener(BaseAnalysisPopup popup, int action) {
        this.popup = popup;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                popup.dismiss();
                return;
            case 2:
                // A reset runs the popup's two setup steps again, the actions first and then the
                // picker.
                popup.setupActions();
                popup.setupPicker();
                return;
            case 3:
            case 5: {
                String url = popup.getSongFile().songInfoUrl;
                // A null, empty or blank URL counts as no info page.
                if (url != null && !url.trim().isEmpty()) {
                    try {
                        popup.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // Returns even after a failed launch, so action 3 does not fall back to the
                    // lookup in that case.
                    return;
                }
                if (action == 5) {
                    return;
                }
                openLookup();
                return;
            }
            default:
                // Used for actions 0 and 4, and for any other number not handled above.
                openLookup();
        }
    }

    private void openLookup() {
        try {
            SearchDialogFragment dialog = new SearchDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("song", popup.getSongFile());
            dialog.setArguments(args);
            dialog.dismissListener = popup;
            FragmentTransaction transaction = popup.activity.getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, (String) null);
            // commitAllowingStateLoss lets the dialog open even after the activity has saved its
            // state, at the cost of the dialog not being restored if that state is used later.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
