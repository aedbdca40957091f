/*
 * Base for screens that show scale notes synced to a backing track, with a spinner of scale names
 * (index 0 is used for major keys, 1 for minor) and a sync switch. onCreate sets the keyboard
 * layout before calling super, then derives a key index and mode from the track key. It passes
 * them to applyChordSelection, which subclasses implement. loadTrack repeats that derivation for
 * each new track, and player event 88 loads the track chosen in TaskDispatcher's shared payload.
 */
package app.ui2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.fretzealot.FretZealotManager;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.ui.CustomSpinner;
import com.zallatix.backtrackit.alrotro.AlroTroManager;
import org.greenrobot.eventbus.Subscribe;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.player.PlayerEvent;
import app.player.TaskDispatcher;
import app.ui.RefreshListener;
import app.ui.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSyncedActivity extends BacktrackPlayerActivity implements RefreshListener {

    public CustomSpinner keySpinner;
    public TextView keyLabel;
    /**
     * Index 0 to 11 into MusicUtils.noteNamesEnglish for the track's root. It keeps its old value
     * when no name matches.
     */
    public int keyIndex = 0;
    /**
     * Selected scale index. Keys containing "maj" set it to 0 and keys containing "min" set it to
     * 1.
     */
    public int modeIndex = 0;
    /**
     * True while the display follows the current chord. SyncModeCheckedListener toggles it.
     */
    public boolean syncMode = true;
    public LayoutInflater inflater;
    /**
     * Built on first use and reused for later help requests.
     */
    public AlertDialog helpDialog;

    /**
     * Called with a root note name and a scale name whenever the key, the mode or the sync state
     * changes.
     */
    public abstract void applyChordSelection(String rootName, String mode);

    @Override
    public final int getPagerPadding() {
        // A third of the screen height, for example 2400 px gives 800.
        return BacktrackitApp.instance.getScreenHeight() / 3;
    }

    @Override
    public final int getPagerHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getChordTextSize() {
        return (int) getResources().getDimension(R.dimen.chord_text_size);
    }

    /**
     * Derives the mode from the new track's key. The spinner selection is updated only in the
     * branches where modeIndex changes. A key containing neither "maj" nor "min" leaves both the
     * mode and the selection as they were.
     */
    @Override
    public final void loadTrack(int index) {
        super.loadTrack(index);
        keyLabel.setText(MusicUtils.getRootNote(trackKey));
        // Drops the last three characters, which assumes a three-letter quality suffix. For
        // example, "C#min" gives "C#", which is then matched against the twelve note names.
        String root = trackKey.substring(0, trackKey.length() - 3);
        for (int i = 0; i < 12; i++) {
            if (MusicUtils.noteNamesEnglish[i].equals(root)) {
                keyIndex = i;
                break;
            }
        }
        if (trackKey.contains("min") && modeIndex == 1) {
            modeIndex = 1;
            applyChordSelection(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.scaleNames[1]);
        } else if (trackKey.contains("maj") && modeIndex == 0) {
            modeIndex = 0;
            applyChordSelection(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.scaleNames[0]);
        } else if (trackKey.contains("min") && modeIndex != 1) {
            modeIndex = 1;
            applyChordSelection(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.scaleNames[1]);
            keySpinner.setSelection(modeIndex);
        } else if (trackKey.contains("maj") && modeIndex != 0) {
            modeIndex = 0;
            applyChordSelection(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.scaleNames[0]);
            keySpinner.setSelection(modeIndex);
        }
    }

    /**
     * The dialog text is adapted only when the dialog is built. A connection on either manager
     * adds the blue-note line, and an AlroTroManager connection also adds the orange key-note
     * line. Later connection changes don't alter a dialog that already exists.
     */
    public final void showHelpDialog() {
        if (helpDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View promptView = getLayoutInflater().inflate(R.layout.dialog_help, null);
            builder.setView(promptView);
            FretZealotManager instance = FretZealotManager.getInstance(this);
            if (instance.isConnected() || AlroTroManager.getInstance(this).isConnected()) {
                ((TextView) promptView.findViewById(R.id.bluenotestext)).setText("- Scale notes that are part of the current chord are colored blue");
                promptView.findViewById(R.id.bluenotescolor).setBackground(getDrawable(R.drawable.note_blue_rounded_textview));
            }
            if (AlroTroManager.getInstance(this).isConnected()) {
                ((TextView) promptView.findViewById(R.id.keycolortext)).setText("- The key note is colored orange when it is not the root note of the current chord");
                promptView.findViewById(R.id.keycolorcolor).setBackground(getDrawable(R.drawable.rounded_orange_textview));
            }
            Button okButton = (Button) promptView.findViewById(R.id.okbxbutton);
            okButton.setText(getString(R.string.str_ok_alert));
            // HelpClickListener kind 1 dismisses this dialog.
            okButton.setOnClickListener(new HelpClickListener(this, 1));
            helpDialog = builder.create();
            helpDialog.setCancelable(true);
        }
        try {
            // The dialog is shown only if it isn't already showing, and errors from show are
            // ignored.
            if (helpDialog != null && !helpDialog.isShowing()) {
                helpDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * This activity is the spinner's events listener, and onRefresh and onDismiss set
     * controlsHidden to false and true respectively.
     */
    @Override
    public final void onRefresh() {
        controlsHidden = false;
    }

    @Override
    public final void onDismiss() {
        controlsHidden = true;
    }

    /**
     * setContentView runs before super.onCreate, so the parent's onCreate already has this layout
     * in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("PianoSyncedActivity", "onCreate");
        setContentView(R.layout.activity_keyboard);

        contentContainer = findViewById(R.id.keyboardrootlayout);
        // Content draws behind the system bars, and the toolbar takes padding from the insets
        // instead.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyPaddingInsets(findViewById(R.id.pinnedtoolbar));
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        super.onCreate(savedInstanceState);

        keySpinner = (CustomSpinner) findViewById(R.id.keyspinner);
        ArrayAdapter<String> chordsSpinnerAdapter =
                new ArrayAdapter<String>(this, R.layout.simple_spinner_item, MusicUtils2.scaleNames);
        keySpinner.setAdapter(chordsSpinnerAdapter);
        // Color -1 is opaque white as an ARGB int.
        keySpinner.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        keySpinner
                .setSelection(0, false);
        String keyName = trackKey;
        if (keyName == null) {
            // With no track key, "Amaj" gives root "A" and the major scale.
            keyName = "Amaj";
        }
        String root = keyName.substring(0, keyName.length() - 3);
        for (int i = 0; i < 12; i++) {
            if (MusicUtils.noteNamesEnglish[i].equals(root)) {
                keyIndex = i;
                break;
            }
        }

        // A minor key selects spinner entry 1, while any other key applies scale 0 directly.
        if (keyName.contains("min")) {
            keySpinner.setSelection(1);
        } else {
            applyChordSelection(MusicUtils.noteNamesEnglish[keyIndex], MusicUtils2.scaleNames[0]);
        }

        keySpinner.setOnItemSelectedListener(new SpinnerItemListener(0, this));
        keySpinner.setSpinnerEventsListener(this);

        ((ImageView) findViewById(R.id.helpIcon)).setOnClickListener(new HelpClickListener(this, 0));
        ((SwitchCompat) findViewById(R.id.syncSwitch)).setOnCheckedChangeListener(new SyncModeCheckedListener(this));

        keyLabel = findViewById(R.id.selected_key);

        // The label uses keyName, so with no key it shows the default.
        String labelText = MusicUtils.localizeNote(MusicUtils.getRootNote(keyName), BacktrackitApp.namingConvention);
        keyLabel.setText(labelText);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PlayerEvent event) {
        Log.d("PianoSyncedActivity", "onMessageEvent =" + event);
        // Type 88 reloads only when a track is loaded and differs from the list entry at
        // event.index. Every other type goes to the parent handler.
        switch (event.type) {
            case 88:
                ArrayList<BackingTrack> list = (ArrayList<BackingTrack>) TaskDispatcher.getInstance().payload;
                int index = event.index;
                BackingTrack track = (BackingTrack) list.get(event.index);
                if (backingTrack != null && !backingTrack.equals(track)) {
                    loadTrack(index);
                }
                break;
            default:
                super.onMessageEvent(event);
        }
    }
}
