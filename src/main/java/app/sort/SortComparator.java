/*
 * SortComparator is a Comparator whose ordering is chosen by an integer kind fixed at
 * construction. compare switches on that kind and casts both arguments to the type that kind
 * expects, so a kind used on the wrong element type throws ClassCastException. The orderings cover
 * view elevation and top edge, layout-param order, numeric fields, song tempo, album names, chord
 * names and plain strings, with any unlisted kind ordering SolverVariable by id.
 */
package app.sort;


import android.view.View;

import androidx.constraintlayout.core.SolverVariable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.p;
import androidx.recyclerview.widget.y_2;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        switch (this.kind) {
            // Higher Z comes first, so a view at Z 8 sorts before one at Z 2.
            case 0:
                View child = (View) first;
                View child2 = (View) second;
                float firstZ = ViewCompat.getZ(child);
                float secondZ = ViewCompat.getZ(child2);
                if (firstZ > secondZ) {
                    return -1;
                } else if (firstZ < secondZ) {
                    return 1;
                } else {
                    return 0;
                }
            case 1:
                M0.c_2 info = (M0.c_2) first;
                M0.c_2 info2 = (M0.c_2) second;
                int firstValue = info.b;
                result = firstValue - info2.b;
                break;
            // Views whose layout params have a set to true sort after those with it false; ties
            // are ordered by e ascending.
            case 2:
                View view = (View) first;
                View otherView = (View) second;
                M0.d_2 layoutParams = (M0.d_2) view.getLayoutParams();
                M0.d_2 layoutParams2 = (M0.d_2) otherView.getLayoutParams();
                boolean firstFlag = layoutParams.a;
                boolean secondFlag = layoutParams2.a;
                if (firstFlag != secondFlag) {
                    if (firstFlag) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                } else {
                    int firstOrder = layoutParams.e;
                    result = firstOrder - layoutParams2.e;
                }
                break;
            // Long.compare avoids the overflow that subtracting two longs into an int could cause.
            case 3:
                Long firstNumber = (Long) first;
                Long secondNumber = (Long) second;
                result = Long.compare(firstNumber.longValue(), secondNumber.longValue());
                break;
            // Ascending tempo; unlike kind 8, a zero or negative bpm gets no special place.
            case 4:
                SongFile song = (SongFile) first;
                SongFile song2 = (SongFile) second;
                int bpm = song.bpm;
                result = bpm - song2.bpm;
                break;
            case 5:
                Album album = (Album) first;
                Album album2 = (Album) second;
                result = album.albumName.compareToIgnoreCase(album2.albumName);
                break;
            // Display names follow the app-wide naming convention, and "#" becomes "z" so a sharp
            // sorts after its natural and minor forms: "C#" becomes "Cz", which follows "C" and
            // "Cm" but still precedes "D".
            case 6:
                Chord chord = (Chord) first;
                Chord chord2 = (Chord) second;
                result = chord.getDisplayName(BacktrackitApp.namingConvention).replace("#", "z").compareTo(chord2.getDisplayName(BacktrackitApp.namingConvention).replace("#", "z"));
                break;
            // Same sharp-to-"z" ordering as kind 6, applied to plain strings.
            case 7:
                String str = (String) first;
                String str2 = (String) second;
                result = str.replace("#", "z").compareTo(str2.replace("#", "z"));
                break;
            case 8:
                // Songs without a known tempo are placed after those with one
                SongFile ratedSong = (SongFile) first;
                SongFile ratedSong2 = (SongFile) second;
                int firstBpm = ratedSong.bpm;
                // Kind 8 results: both tempos positive compare numerically; two songs at zero or
                // below compare equal; a first song at zero or below gives 1, else a second song
                // at zero or below gives -1.
                int order = 1;
                // For example, tempos 120 and 0 give -1, while 0 and 90 give 1.
                if (firstBpm > 0) {
                    int secondBpm = ratedSong2.bpm;
                    if (secondBpm > 0) {
                        result = Integer.compare(firstBpm, secondBpm);
                        break;
                    }
                }
                if (firstBpm <= 0) {
                    result = ratedSong2.bpm <= 0 ? 0 : order;
                } else {
                    result = -1;
                }
                break;
            // Same ascending tempo order as kind 4.
            case 9:
                SongFile bpmSong = (SongFile) first;
                SongFile bpmSong2 = (SongFile) second;
                int songBpm = bpmSong.bpm;
                result = songBpm - bpmSong2.bpm;
                break;
            // Ascending by the a field.
            case 10:
                p item = (p) first;
                p item2 = (p) second;
                result = item.a - item2.a;
                break;
            case 11:
                y_2 task = (y_2) first;
                y_2 task2 = (y_2) second;
                // Items with a non-null d come first, then those with a set to true, then b
                // descending, then c ascending; e.g. with equal a, b values 5 and 3 give -2, which
                // puts the b 5 item first.
                if ((task.d == null) != (task2.d == null)) {
                    if (task.d != null) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    boolean immediate = task.a;
                    if (immediate == task2.a) {
                        int diff = task2.b - task.b;
                        if (diff != 0) {
                            return diff;
                        }
                        int diff2 = task.c - task2.c;
                        if (diff2 != 0) {
                            return diff2;
                        }
                        return 0;
                    } else if (!immediate) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            // Uses the elements' natural ordering, so both must be mutually Comparable.
            case 12:
                return ((Comparable) first).compareTo((Comparable) second);
            // Same sharp-to-"z" ordering as kind 7, applied to keys.
            case 13:
                String key = (String) first;
                String key2 = (String) second;
                result = key.replace("#", "z").compareTo(key2.replace("#", "z"));
                break;
            // Ascending by top edge, so views higher on screen come first.
            case 14:
                View topView = (View) first;
                View topView2 = (View) second;
                result = topView.getTop() - topView2.getTop();
                break;
            case 15:
                // Descending by b(): with values 7 and 3 the result is 3 - 7 = -4, so the larger
                // value sorts first.
                q0.a_2 box = (q0.a_2) first;
                return ((q0.a_2) second).b() - box.b();
            default:
                // Any kind not listed above orders SolverVariable instances by ascending id.
                int firstWeight = ((SolverVariable) first).id;
                result = firstWeight - ((SolverVariable) second).id;
                break;
        }
        return result;
    }
}
