/*
 * Handles a click in one of two ways, chosen by the integer mode fixed at construction. Mode 0
 * reads the key and tempo from two number pickers held by the owner and writes them into the
 * owner's song object. It then persists that song through a Single that runs on a background
 * scheduler and delivers its result on the Android main thread to a MultiRoleHandler bound to the
 * same owner. Every other mode only dismisses the owner's dialog. The owner's fields are read at
 * click time, so the listener always acts on the owner's current picker and song state.
 */
package app.ui;

import app.database.DatabaseHelper;
import actions.CrashPersister;
import app.download.MultiRoleHandler;
import app.worker.DispatchCallable;
import com.shawnlin.numberpicker.NumberPicker;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.SongFile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class SongSaveClickListener implements View.OnClickListener {

    /**
     * 0 selects the save path; any other value falls to the dismiss branch.
     */
    public final int mode;
    /**
     * Kept as a reference, so pickers, song and dialog are looked up on each click rather than
     * captured when the listener is built.
     */
    public final CrashPersister owner;

    public SongSaveClickListener(CrashPersister CrashPersisterVar, int i) {
        this.mode = i;
        this.owner = CrashPersisterVar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CrashPersister CrashPersisterVar = this.owner;
                // The picker value is used directly as an index into keyNames, so the picker's
                // range must stay within that array's bounds.
                int value = ((NumberPicker) CrashPersisterVar.keyPicker).getValue();
                String string = ((String[]) CrashPersisterVar.keyNames)[value];
                NumberPicker numberPicker = (NumberPicker) CrashPersisterVar.bpmPicker;
                // Picker value 49 is turned into -1 and every other value is kept, so 49 gives bpm
                // -1 while 120 gives bpm 120.
                int value2 = numberPicker.getValue() == 49 ? -1 : numberPicker.getValue();
                SongFile songFile = (SongFile) CrashPersisterVar.songFile;
                // Exact, case-sensitive match: only the label "None" is stored as a null key.
                if (string.equals("None")) {
                    string = null;
                }
                songFile.key = string;
                ((SongFile) CrashPersisterVar.songFile).bpm = value2;
                DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                SongFile songFile2 = (SongFile) CrashPersisterVar.songFile;
                // fromCallable defers the database call until subscription, and subscribeOn moves
                // that work off the calling thread; nothing runs before the subscribe call below.
                io.reactivex.rxjava3.core.Single single = io.reactivex.rxjava3.core.Single.fromCallable(new DispatchCallable(databaseHelper, 8, songFile2)).subscribeOn(Z5.e_2.b);
                io.reactivex.rxjava3.core.Scheduler observeScheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
                // Receives the save's success or error on the main thread, because of the
                // observeOn on the next statement.
                MultiRoleHandler handler = new MultiRoleHandler(2, CrashPersisterVar);
                // A NullPointerException passes through unchanged; any other failure from
                // subscribing is reported through RxJavaPlugins.onError and then rethrown as a
                // NullPointerException carrying it as the cause.
                try {
                    single.observeOn(observeScheduler).subscribe((io.reactivex.rxjava3.core.SingleObserver) handler);
                    return;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
                    NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                    wrapped.initCause(e);
                    throw wrapped;
                }
            // Case 0 always returns or throws, so control never falls through into this dismiss
            // branch.
            default:
                ((AlertDialog) this.owner.dialog).dismiss();
                return;
        }
    }
}
