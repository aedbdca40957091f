/*
 * Runs an interval quiz. newQuestion picks a random root and interval, hands the two notes to a
 * NotePlayer and opens the question; an answer button then closes it, updates the counts and
 * reveals the interval. answerOpen makes each question count only once, so extra taps or a replay
 * cannot raise the score. The twelve answer buttons carry their semitone count as a tag, which
 * onClick compares with interval. The PlaybackListener callbacks are left empty because nothing
 * here waits on playback.
 */
package com.zallatix.backtrackit.activities.eartraining;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import app.billing.MusicUtils;
import app.progress.Note;
import app.progress.NotePlayer;
import app.progress.PlaybackListener;

/**
 * Ear training: two notes are played one after the other and the user names the interval between
 * them. The score counts the right answers out of the questions answered.
 */
public class EarTrainingActivity extends AppCompatActivity implements PlaybackListener, View.OnClickListener {
    /**
     * Position i names the interval of i + 1 semitones, from 1 (Minor 2nd) to 12 (Octave).
     */
    public static final String[] INTERVAL_NAMES = {
            "Minor 2nd", "Major 2nd", "Minor 3rd", "Major 3rd", "Perfect 4th", "Tritone",
            "Perfect 5th", "Minor 6th", "Major 6th", "Minor 7th", "Major 7th", "Octave"
    };

    public final Random random = new Random();
    public NotePlayer notePlayer;
    public TextView questionText;
    public TextView scoreText;
    /** Semitones of the interval being asked. */
    public int interval;
    /** False once the current question is answered, until the next one is played. */
    public boolean answerOpen;
    /**
     * answered and correct feed the score line; for example, 3 right out of 5 shows "Score: 3 /
     * 5".
     */
    public int answered;
    public int correct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notePlayer = new NotePlayer(this, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        questionText = new TextView(this);
        questionText.setTextSize(20);
        questionText.setGravity(Gravity.CENTER);
        questionText.setText("Which interval do you hear?");
        root.addView(questionText);
        scoreText = new TextView(this);
        scoreText.setGravity(Gravity.CENTER);
        root.addView(scoreText);
        LinearLayout controls = new LinearLayout(this);
        Button next = new Button(this);
        next.setText("New interval");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newQuestion();
            }
        });
        controls.addView(next);
        Button replay = new Button(this);
        replay.setText("Play again");
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replays the same two notes; the question stays open and the score is unchanged.
                notePlayer.play();
            }
        });
        controls.addView(replay);
        root.addView(controls);
        LinearLayout row = null;
        // A new row starts at i = 0, 3, 6 and 9, giving four rows of three. The first pass creates
        // row, so it is never null when a button is added.
        for (int i = 0; i < INTERVAL_NAMES.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(this);
                root.addView(row);
            }
            Button answer = new Button(this);
            answer.setText(INTERVAL_NAMES[i]);
            // Tags 1 to 12 match the interval in semitones; for example, the Perfect 5th button at
            // i = 6 carries 7.
            answer.setTag(i + 1);
            answer.setOnClickListener(this);
            // Width 0 with weight 1 gives the three buttons in a row equal widths.
            row.addView(answer, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        setContentView(root);
        updateScore();
        // The first question plays as soon as the screen opens.
        newQuestion();
        MusicUtils.logEvent2(this, "Open Ear Training");
    }

    /** Picks a root between C3 and B3 and an interval of 1 to 12 semitones above it, and plays both. */
    public final void newQuestion() {
        // root + interval reaches at most 35 + 12 = 47 in ALL_NOTES.
        int root = 24 + random.nextInt(12);
        interval = 1 + random.nextInt(12);
        notePlayer.setNotes(new Note[]{Note.ALL_NOTES[root], Note.ALL_NOTES[root + interval]});
        // Reopens answering for the new interval even if the previous one was never answered; an
        // unanswered question is not counted.
        answerOpen = true;
        questionText.setText("Which interval do you hear?");
        notePlayer.play();
    }

    @Override
    public void onClick(View view) {
        // A tap after the question was answered, including a second tap on it, is ignored.
        if (!answerOpen) {
            return;
        }
        answerOpen = false;
        answered++;
        // The unboxed tag is compared with interval; for example, tapping Major 3rd (tag 4) when
        // interval is 4 counts as right.
        if ((Integer) view.getTag() == interval) {
            correct++;
            questionText.setText("Right: " + INTERVAL_NAMES[interval - 1]);
        } else {
            questionText.setText("Wrong, it was a " + INTERVAL_NAMES[interval - 1]);
        }
        updateScore();
    }

    public final void updateScore() {
        scoreText.setText("Score: " + correct + " / " + answered);
    }

    @Override
    public void onNoteCompleted(int index) {
    }

    @Override
    public void onPlaybackStopped(int index) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any notes still sounding before the player's resources are released.
        notePlayer.stopAll();
        notePlayer.release();
    }
}
