/*
 * Runs a sing-back ear-training screen whose whole layout is built in code. onCreate restores the
 * saved counters and lowest note, and setRange chooses the note range from that note.
 * generateExercise draws 3 or 4 notes and hands them to NotePlayer, whose onNoteCompleted and
 * onPlaybackStopped callbacks drive what follows. A microphone thread turns each 2048-sample
 * buffer into a pitch with detectPitch and posts it to the main thread. Listening needs the
 * microphone permission, so startDelayed may first go through the permission request and is called
 * again when the permission is granted.
 */
package com.zallatix.backtrackit.singingexercises;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.zallatix.backtrackit.R;

import app.billing.MusicUtils;
import app.prefs.PreferencesHolder;
import app.progress.ActionRunnable;
import app.progress.AppSettingsClickListener;
import app.progress.DialogClickListener;
import app.progress.DialogDismissListener;
import app.progress.ExerciseClickListener;
import app.progress.Note;
import app.progress.NotePlayer;
import app.progress.PlaybackListener;
import app.progress.PopupDismissListener;
import app.progress.SingingExerciseAnimatorListener;
import app.progress.SingingExerciseRunnable;
import app.progress.SpinnerClickListener;
import app.progress.SpinnerItemSelectedListener;
import app.progress.TapScoreRunnable;
import app.progress.ViewClickListener;
import app.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Singing exercise: plays a few notes of the user's vocal range, then listens to the microphone
 * and fills one bar per note while the user sings it in tune (scored by TapScoreRunnable).
 */
public class SingingExerciseActivity extends AppCompatActivity implements PlaybackListener {
    public static final int NONE = 0;
    /** Request code of the microphone permission. */
    public static final int RECORD_AUDIO_REQUEST = 642;
    /** Steps a bar needs before it is full, each one a pitch reading in tune. */
    public static final int BAR_STEPS = 20;

    public TextRoundCornerProgressBar[] progressBars;
    /** One marker per bar, shown while the sung pitch is off the note. */
    public View[] progressBarViews;
    public RatingBar ratingBar;
    /** Shows the rating message after an exercise. */
    public TextView trophyCountText;
    public TextView awardCountText;
    /** Shows the trophy count. */
    public TextView lowestNoteText;
    public View permissionPrompt;
    public LottieAnimationView celebrationAnimation;
    public LottieAnimationView awardAnimation;
    public LottieAnimationView leftAnimation;

    public Note[] currentNotes;
    /**
     * Index of the bar and note currently being sung; generateExercise resets it to 0.
     */
    public int currentIndex;
    /** Counts off-target readings of the current exercise. */
    public int noteIndex;
    public int awardCount;
    public int trophyCount;
    public int completedCount;
    public Note lowestNote;
    public Note highestNote;
    /** True while a delayed start is pending: readings are not scored. */
    public boolean nextExercisePending;
    /** True while the notes play or after an answer bar is tapped: readings are not scored. */
    public boolean exerciseStopped = true;
    public boolean tooltipEnabled;
    public boolean isRunning;
    public final Handler tooltipHandler = new Handler();
    public NotePlayer exerciseController;

    public Button startButton;
    public Button stopButton;
    public Thread pitchThread;
    /**
     * Written on the main thread and read by the recording thread, so it is volatile; clearing it
     * ends the recording loop.
     */
    public volatile boolean listening;
    public final Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferencesHolder.getInstance(this).preferences;
        awardCount = preferences.getInt("awardcount", 0);
        trophyCount = preferences.getInt("trophycount", 0);
        tooltipEnabled = preferences.getBoolean("singtooltip", true);
        int lowest = preferences.getInt("lowestnote", -1);
        // This activity is the PlaybackListener, so NotePlayer reports note and playback events
        // back through onNoteCompleted and onPlaybackStopped.
        exerciseController = new NotePlayer(this, this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels. Example: at density 2.0 this is 32 px, so a bar is 96 px tall, a marker
        // 8 px wide and the gap between bars 16 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout counters = new LinearLayout(this);
        awardCountText = new TextView(this);
        awardCountText.setText(String.valueOf(awardCount));
        leftAnimation = new LottieAnimationView(this);
        lowestNoteText = new TextView(this);
        // This view is set to the trophy count, even though its name says lowest note.
        lowestNoteText.setText(String.valueOf(trophyCount));
        counters.addView(label("Points: "));
        counters.addView(awardCountText);
        counters.addView(leftAnimation, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        counters.addView(label("   Trophies: "));
        counters.addView(lowestNoteText);
        root.addView(counters);

        LinearLayout bars = new LinearLayout(this);
        bars.setOrientation(LinearLayout.VERTICAL);
        // Four bars, because generateExercise makes at most 3 + 1 = 4 notes; bars beyond the
        // exercise's length are hidden.
        progressBars = new TextRoundCornerProgressBar[4];
        progressBarViews = new View[4];
        for (int i = 0; i < 4; i++) {
            FrameLayout cell = new FrameLayout(this);
            progressBars[i] = new TextRoundCornerProgressBar(this, null);
            progressBars[i].setMax(BAR_STEPS);
            progressBars[i].setOnClickListener(new ViewClickListener(i, 0, this));
            // -1 is MATCH_PARENT, so the bar fills the cell's width. The marker, added later to
            // the same FrameLayout, is drawn on top at the left edge until showCurrentBar moves
            // it.
            cell.addView(progressBars[i], new FrameLayout.LayoutParams(-1, padding * 3));
            progressBarViews[i] = new View(this);
            progressBarViews[i].setBackgroundColor(0xFFFF5252);
            progressBarViews[i].setVisibility(View.GONE);
            cell.addView(progressBarViews[i], new FrameLayout.LayoutParams(padding / 4, padding * 3));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = padding / 2;
            bars.addView(cell, params);
        }
        root.addView(bars);

        trophyCountText = new TextView(this);
        trophyCountText.setGravity(Gravity.CENTER);
        trophyCountText.setVisibility(View.GONE);
        root.addView(trophyCountText);
        ratingBar = new RatingBar(this);
        ratingBar.setNumStars(5);
        ratingBar.setIsIndicator(true);
        ratingBar.setVisibility(View.GONE);
        root.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
        celebrationAnimation = new LottieAnimationView(this);
        // A placeholder of one second: when it ends, the points are brought up to date.
        celebrationAnimation.setAnimation(R.raw.celebration);
        celebrationAnimation.setVisibility(View.GONE);
        celebrationAnimation.addAnimatorListener(new SingingExerciseAnimatorListener(this));
        root.addView(celebrationAnimation, new LinearLayout.LayoutParams(-1, padding * 6));
        awardAnimation = new LottieAnimationView(this);
        awardAnimation.setVisibility(View.GONE);
        root.addView(awardAnimation, new LinearLayout.LayoutParams(-1, padding * 6));

        LinearLayout buttons = new LinearLayout(this);
        // One listener class serves all five buttons, and the int passed here tells them apart.
        startButton = addButton(buttons, "Start", new ExerciseClickListener(this, 1));
        stopButton = addButton(buttons, "Stop", new ExerciseClickListener(this, 0));
        // Stop stays hidden until startDelayed swaps it with Start.
        stopButton.setVisibility(View.GONE);
        addButton(buttons, "Next", new ExerciseClickListener(this, 2));
        addButton(buttons, "Range", new ExerciseClickListener(this, 3));
        root.addView(buttons);

        LinearLayout prompt = new LinearLayout(this);
        prompt.setOrientation(LinearLayout.VERTICAL);
        TextView promptText = new TextView(this);
        promptText.setText("Listen to the notes, then sing them back. Pick the lowest note you can sing comfortably and allow the microphone.");
        prompt.addView(promptText);
        addButton(prompt, "Continue", new ExerciseClickListener(this, 4));
        permissionPrompt = prompt;
        root.addView(prompt);

        setContentView(root);
        // A saved index inside ALL_NOTES restores the range and hides the first-run prompt. The
        // default -1, or any out-of-range value, falls back to C3 and leaves the prompt showing.
        if (lowest >= 0 && lowest < Note.ALL_NOTES.length) {
            setRange(Note.ALL_NOTES[lowest]);
            permissionPrompt.setVisibility(View.GONE);
        } else {
            setRange(Note.C3);
        }
        MusicUtils.logEvent2(this, "Singing exercise is opened");
    }

    private TextView label(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        return label;
    }

    private Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    /** The range spans one octave up from the lowest note (clipped at C6). */
    private void setRange(Note lowest) {
        int first = ArrayUtils.indexOf(Note.ALL_NOTES, lowest);
        int last = Math.min(first + 12, Note.ALL_NOTES.length - 1);
        lowestNote = lowest;
        // Example: first index 5 gives last 17. Near the top the range is cut short, so first =
        // length - 4 gives last = length - 1, which is only 4 notes.
        highestNote = Note.ALL_NOTES[last];
        Note.selectRange(lowestNote, highestNote);
    }

    /** Picks 3 or 4 random notes of the range, resets the bars and plays the notes. */
    public final void generateExercise() {
        Note[] range = Note.selectedNotes;
        currentNotes = new Note[3 + random.nextInt(2)];
        for (int i = 0; i < currentNotes.length; i++) {
            // Notes are drawn with replacement, so one note can appear twice. Note.selectedNotes
            // must hold at least one note, or nextInt(0) throws.
            currentNotes[i] = range[random.nextInt(range.length)];
        }
        currentIndex = 0;
        noteIndex = 0;
        // Set before playback starts, so pitch readings that arrive while the notes are heard are
        // not scored.
        exerciseStopped = true;
        for (int i = 0; i < progressBars.length; i++) {
            progressBars[i].setVisibility(i < currentNotes.length ? View.VISIBLE : View.GONE);
            progressBars[i].setProgress(0);
            progressBarViews[i].setVisibility(View.GONE);
            if (i < currentNotes.length) {
                // Only visible bars are labelled; a hidden fourth bar keeps its old text.
                progressBars[i].setProgressText(currentNotes[i].name);
            }
        }
        exerciseController.setNotes(currentNotes);
        exerciseController.play();
    }

    /** Starts listening; readings are not scored until delay ms have passed. */
    public final void startDelayed(int delay) {
        if (!hasMicrophone()) {
            // The answer arrives in onRequestPermissionsResult, which calls this method again with
            // 0 when the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, RECORD_AUDIO_REQUEST);
            return;
        }
        isRunning = true;
        startButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        // If a recording thread is already running, this call does nothing, so a second start
        // never opens the microphone twice.
        startListening();
        if (delay > 0) {
            // A positive delay only sets the pending flag; no exercise is generated here.
            nextExercisePending = true;
        } else if (currentNotes == null || exerciseStopped) {
            // A first start, or a start after Stop: the exercise is played (again) and scored.
            nextExercisePending = false;
            generateExercise();
        }
    }

    public final void stopExercise() {
        stopListening();
        // Pending posts are cleared before the post at the end of this method, so that new post is
        // not removed too.
        tooltipHandler.removeCallbacksAndMessages(null);
        exerciseController.stopAll();
        exerciseStopped = true;
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        tooltipHandler.post(new ActionRunnable(1, this));
    }

    /** Shows the vocal-range popup; first is true on the first run, before the microphone is asked. */
    public final void showRangePicker(boolean first) {
        // The top 12 notes are left out, so any pick has a full 12 notes above it: the last index
        // offered is length - 13, and length - 13 + 12 = length - 1, so setRange never cuts such a
        // range short.
        ArrayList notes = new ArrayList(Arrays.asList(Note.ALL_NOTES).subList(0, Note.ALL_NOTES.length - 12));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(this);
        title.setText("Select the lowest note you can sing");
        content.addView(title);
        AppCompatSpinner spinner = new AppCompatSpinner(this);
        spinner.setAdapter(new android.widget.ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, notes));
        // If lowestNote is not in the list, indexOf gives -1 and the first note is selected.
        spinner.setSelection(Math.max(0, notes.indexOf(lowestNote)), false);
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, notes, 0));
        content.addView(spinner);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the popup is focusable, so it
        // takes touches and the back key.
        PopupWindow popupWindow = new PopupWindow(content, -1, -2, true);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new SpinnerClickListener(this, false, popupWindow, notes, spinner));
        content.addView(done);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new SpinnerClickListener(this, true, popupWindow, notes, spinner));
        content.addView(cancel);
        popupWindow.setOnDismissListener(new PopupDismissListener(this, notes, spinner, popupWindow));
        View anchor = getWindow().getDecorView();
        // Showing the popup is delayed until the decor view's queue runs, because showing it
        // before the window is attached throws BadTokenException.
        anchor.post(() -> popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0));
    }

    /** A confirmed note closes the popup; the dismissal then saves the new range and restarts. */
    public final void applyRange(PopupWindow popupWindow, Note note, boolean dismissed) {
        if (!dismissed) {
            // Dismissing the popup calls its dismiss listener, which leads back into this method
            // with dismissed set to true.
            popupWindow.dismiss();
            return;
        }
        exerciseController.stop();
        // Stored as an index into ALL_NOTES, which is what onCreate reads back on the next launch.
        PreferencesHolder.getInstance(this).preferences.edit().putInt("lowestnote", ArrayUtils.indexOf(Note.ALL_NOTES, note)).apply();
        setRange(note);
        if (isRunning) {
            generateExercise();
        } else {
            // Not yet running, so this starts the session, which may ask for the microphone first.
            startDelayed(0);
        }
    }

    /** Shows the marker of the current bar, above its middle when sharp and below when flat. */
    public final void showCurrentBar(float pitch) {
        if (currentNotes == null || currentIndex >= currentNotes.length) {
            return;
        }
        View marker = progressBarViews[currentIndex];
        View bar = progressBars[currentIndex];
        // Relative error from the target note. Example: target 220 Hz and pitch 231 Hz give 0.05,
        // so x is 0.55 of the bar's width, 220 px on a 400 px bar; at 330 Hz or more the marker is
        // pinned to the right end, and at 110 Hz or less to the left.
        float offset = (pitch - currentNotes[currentIndex].frequency) / currentNotes[currentIndex].frequency;
        float x = bar.getWidth() * Math.max(0f, Math.min(1f, 0.5f + offset));
        marker.setTranslationX(x);
        marker.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoteCompleted(int index) {
        if (currentNotes != null && index == currentNotes.length - 1) {
            // Posting through tooltipHandler runs the next step on the main thread after this
            // callback returns, and stopExercise can still cancel it if it has not run.
            tooltipHandler.post(new SingingExerciseRunnable(this, 1));
        }
    }

    @Override
    public void onPlaybackStopped(int index) {
        // The hint of a tapped bar (ViewClickListener) has played: singing is scored again, from
        // an empty bar if that note is still to be sung.
        if (index >= currentIndex && index < currentNotes.length) {
            progressBars[index].setProgress(0);
        }
        // Scoring resumes only while a session is running.
        exerciseStopped = !isRunning;
    }

    private boolean hasMicrophone() {
        return ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RECORD_AUDIO_REQUEST) {
            return;
        }
        // An empty grantResults, which happens when the request is interrupted, is treated as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDelayed(0);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Microphone")
                    .setMessage("The vocal exercises listen to you through the microphone.")
                    .setPositiveButton("Settings", new AppSettingsClickListener(this))
                    .setNegativeButton("Cancel", new DialogClickListener(this, 0))
                    .setOnDismissListener(new DialogDismissListener(this, 0))
                    .show();
        }
    }

    /** Reads the microphone on a worker thread and posts each pitch reading to TapScoreRunnable. */
    private void startListening() {
        if (listening) {
            return;
        }
        listening = true;
        pitchThread = new Thread(() -> {
            int sampleRate = 22050;
            // getMinBufferSize returns a negative error code on failure; taking the larger value
            // with 2048 means a positive buffer size is always passed.
            int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
            AudioRecord record;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                record.startRecording();
            } catch (SecurityException | IllegalStateException e) {
                listening = false;
                return;
            }
            // 2048 samples at 22050 Hz is about 92.9 ms of audio, so the loop gives roughly 10.8
            // readings per second.
            short[] buffer = new short[2048];
            while (listening) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    float pitch = detectPitch(buffer, read, sampleRate);
                    // Every reading is posted, including -1 for silence, so the main thread sees
                    // one reading per buffer.
                    runOnUiThread(new TapScoreRunnable(this, pitch, 0));
                }
            }
            // Reached only after listening is cleared, so the recorder is stopped and released on
            // the worker thread.
            record.stop();
            record.release();
        });
        pitchThread.start();
    }

    private void stopListening() {
        // This only clears the flag; the thread ends after its current blocking read returns.
        listening = false;
    }

    /** Autocorrelation pitch of the buffer in Hz (50..2200 Hz), or -1 for silence or no clear pitch. */
    static float detectPitch(short[] samples, int count, int sampleRate) {
        double energy = 0;
        for (int i = 0; i < count; i++) {
            energy += samples[i] * (double) samples[i];
        }
        // A mean square below 250000 means an RMS level below 500 out of 32767, about -36 dB from
        // full scale.
        if (energy / count < 250000) {
            return -1.0f;
        }
        // At 22050 Hz this gives minLag 10 (2205 Hz) and maxLag 441 (50 Hz); a buffer shorter than
        // minLag + 1 samples leaves the loop empty and returns -1.
        int minLag = sampleRate / 2200;
        int maxLag = Math.min(sampleRate / 50, count - 1);
        int bestLag = -1;
        double best = 0;
        boolean dipped = false;
        for (int lag = minLag; lag <= maxLag; lag++) {
            double sum = 0;
            // Longer lags add up fewer products; with 2048 samples, lag 441 sums 1607 of them.
            // This favours the shorter of two matching periods, such as a tone over its lower
            // octave.
            for (int i = 0; i + lag < count; i++) {
                sum += samples[i] * (double) samples[i + lag];
            }
            // The first peak counts only after the correlation has fallen from its start.
            if (!dipped) {
                // Small lags still correlate strongly with lag 0. Waiting until the sum falls
                // below 30% of the energy keeps that first slope from being taken as the period.
                dipped = sum < energy * 0.3;
            } else if (sum > best) {
                best = sum;
                bestLag = lag;
            }
        }
        // No lag found after the dip, or a best match under half the energy, counts as no clear
        // pitch.
        if (bestLag <= 0 || best < energy * 0.5) {
            return -1.0f;
        }
        // Example: a 220 Hz tone repeats about every 100.2 samples, so bestLag is 100 and the
        // result is 220.5 Hz. The step between lags is coarse near the top: lag 10 gives 2205 Hz
        // and lag 11 gives 2004.5 Hz.
        return (float) sampleRate / bestLag;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRunning) {
            // Stopping on pause frees the microphone and halts note playback while the screen is
            // hidden.
            stopExercise();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recording thread, pending posts and NotePlayer are all shut down here, so none of
        // them outlives the activity.
        stopListening();
        tooltipHandler.removeCallbacksAndMessages(null);
        exerciseController.release();
    }
}
