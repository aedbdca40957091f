/*
 * Click handler that checks the typed loop name, writes it on an IO thread, and then reloads the
 * list or shows a toast on the main thread.
 */
package ui;

import android.view.View;
import android.widget.EditText;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.LoopsListActivity;
import com.zallatix.backtrackit.objects.Loop;

import app.billing.MusicUtils2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Save button of the loop-rename dialog: stores the new name in the loop table, then reloads the
 * loops list.
 */
public final class LoopRenameListener implements View.OnClickListener {
    public final LoopsListActivity activity;
    public final EditText nameInput;
    public final Loop loop;

    public LoopRenameListener(LoopsListActivity activity, EditText nameInput, Loop loop) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.loop = loop;
    }

    @Override
    public final void onClick(View view) {
        String name = nameInput.getText().toString();
        // An empty name leaves the loop unchanged and returns before the dismiss below, so the
        // dialog stays open; a name of only spaces passes this check.
        if (name.isEmpty()) {
            nameInput.setError("Please input a name");
            return;
        }
        // The in-memory loop takes the name before the write, so it keeps the name even if the
        // update throws.
        loop.name = name;
        // The Single emits true only when update reports exactly one row, but the reload runs for
        // true and false alike; only a thrown error brings the toast.
        Single.fromCallable(() -> BacktrackitApp.databaseHelper.getLoopDao().update(loop) == 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> activity.loopsController.u(),
                        error -> MusicUtils2.showToast(activity, 0, "Sorry, something went wrong"));
        // Dismissal happens right away, while the background write may still be running.
        activity.toolbarDelegate.dismiss();
    }
}
