/*
 * Models a chord as a root name and a scale name. The note table row is found from MusicUtils'
 * chord type and root index, and the note names are derived from that row. The constructor and
 * setChordNotes fill chordNotes and chordNotesNames, shiftPitch changes only the root, and the
 * parcel form carries the computed arrays so they are not looked up again. The static constants at
 * the end give major, minor and diminished chords for all twelve roots.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.sort.SortComparator;
import app.ui.StatusBarUtils;

import com.zallatix.backtrackit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

@Keep
public class Chord implements Parcelable {
    public String root;
    public int[] intervals;
    public String scale;
    public double timestamp;
    public int[] chordNotes;
    public ArrayList<String> chordNotesNames;

    public Chord(String root, String scale) {
        this(root, scale, -1.f);
    }

    /**
     * The table row is chordNum + rootIndex * 30; for example, type 2 with root index 3 reads row
     * 92.
     */
    public Chord(String root, String scale, double timestamp) {
        this.root = root;
        this.scale = scale;
        this.timestamp = timestamp;

        int chordNum = MusicUtils.getChordType(scale);
        int i = MusicUtils.getChordIndex(root);
        this.chordNotes = StatusBarUtils.colorTable[chordNum + i * 30];

        this.chordNotesNames = this.getChordNotes();
    }

    /**
     * Sharp roots become names such as "csharp", and every other root is simply lowercased.
     */
    private String getFileName() {
        if(this.root.equals("A#")) {
            return "asharp";
        }
        if(this.root.equals("C#")) {
            return "csharp";
        }
        if(this.root.equals("D#")) {
            return "dsharp";
        }
        if(this.root.equals("F#")) {
            return "fsharp";
        }
        if(this.root.equals("G#")) {
            return "gsharp";
        }
        return this.root.toLowerCase();
    }

    /**
     * Takes the note arrays as written and does not look them up again, so a parcelled chord keeps
     * the values it had when it was written.
     */
    public Chord(Parcel in) {
        this.root = in.readString();
        this.intervals = in.createIntArray();
        this.scale = in.readString();
        this.timestamp = in.readDouble();
        this.chordNotes = in.createIntArray();
        this.chordNotesNames = in.createStringArrayList();
    }

    public static final Creator<Chord> CREATOR = new Creator<Chord>() {
        @Override
        public Chord createFromParcel(Parcel in) {
            return new Chord(in);
        }

        @Override
        public Chord[] newArray(int size) {
            return new Chord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.root);
        dest.writeIntArray(this.intervals);
        dest.writeString(this.scale);
        dest.writeDouble(this.timestamp);
        dest.writeIntArray(this.chordNotes);
        dest.writeStringList(this.chordNotesNames);
    }

    /**
     * Only four chords have a bundled sound; every other chord returns -1.
     */
    public int getMediaResourceId() {
        if(this.root.equals("C") && this.scale.equals("maj")) {
            return R.raw.c_maj;
        }
        if(this.root.equals("G") && this.scale.equals("maj")) {
            return R.raw.g_maj;
        }
        if(this.root.equals("A") && this.scale.equals("min")) {
            return R.raw.a_min;
        }
        if(this.root.equals("F") && this.scale.equals("maj")) {
            return R.raw.f_maj;
        }
        return -1;
    }

    /**
     * Recomputes both note fields from the current root and scale, using the same lookup as the
     * constructor.
     */
    public void setChordNotes() {
        int chordNum = MusicUtils.getChordType(this.scale);
        int index = MusicUtils.getChordIndex(this.root);
        this.chordNotes = StatusBarUtils.colorTable[chordNum + index * 30];
        this.chordNotesNames = this.getChordNotes();
    }

    /**
     * Walks the table entries fret by fret and string by string, so idx advances six times per
     * fret and reaches fourthsNamesEnglish[fret*6 + string]. Names are collected in fret order, and a
     * note can appear more than once.
     */
    public ArrayList<String> getChordNotes() {
        ArrayList<String> n = new ArrayList<String>();
        // Each entry of chordNotes is compared as j runs to 6, so the row needs at least six
        // entries, and a negative entry is never matched because k starts at 0.
        int[] aC = this.chordNotes;
        int[] minorScale = MusicUtils2.naturalMinorScale;
        // highest fret used by the chord, plus one
        int lastP = 0;
        for(int note : aC) {
            if(note > lastP) {
                lastP = note;
            }
        }
        lastP++;
        int idx = 0;
        int k = 0;
        while(k < lastP) {
            int j = 0;
            while(j < 6) {
                if(k == this.chordNotes[j]) {
                    n.add(MusicUtils.fourthsNamesEnglish[idx]);
                }
                ++j;
                ++idx;
            }
            ++k;
        }
        return n;
    }

    /**
     * After sorting, the list is rotated so the root comes first; for example [C, E, G] with root
     * E becomes [E, G, C]. A root that is missing or already first leaves the order as it is, and
     * the text ends with a trailing space.
     */
    public String getChordNotesText() {
        ArrayList<String> n = this.getChordNotes();
        Collections.sort(n, new SortComparator(13));
        int idx = n.indexOf(this.root);
        if(idx > 0) {
            Collections.rotate(n, -idx);
        }
        Iterator<String> i = n.iterator();
        String s = "";
        while(i.hasNext()) {
            s = s + i.next() + " ";
        }
        return s;
    }

    public String getDisplayName(Language lang) {
        return MusicUtils.localizeNote(this.root, lang) + this.scale;
    }

    public String getDisplayRoot(Language lang) {
        return MusicUtils.localizeNote(this.root, lang);
    }

    /**
     * Changes only root; chordNotes and chordNotesNames keep their old values until setChordNotes
     * is called.
     */
    public void shiftPitch(int semitone) {
        if(semitone <= 0) {
            int idx = 0;
            String nn = this.root;
            int[] minorScale = MusicUtils2.naturalMinorScale;
            // Searches noteNames downward from index 23, so the highest matching index wins, and
            // an unmatched root leaves idx at 0; for example a match at 15 shifted by -3 gives
            // index 12.
            int index = 23;
            while(index > -1) {
                if(nn.equals(MusicUtils2.noteNames[index])) {
                    idx = index;
                    break;
                }
                --index;
            }
            idx += semitone;
            this.root = MusicUtils2.noteNames[idx];
        }
        else {
            // For an upward shift, the root index plus the shift must stay inside noteNames.
            int i = MusicUtils.getChordIndex(this.root) + semitone;
            this.root = MusicUtils2.noteNames[i];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof Chord))
            return false;
        Chord e = (Chord)obj;
        try {
            // Compares the joined root and scale text, and a null root on either side gives false
            // by way of the caught exception.
            return this.root.concat(this.scale).equals(e.root.concat(e.scale));
        }
        catch(Exception ex) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 7 * result + (this.root.concat(this.scale) != null ? this.root.concat(this.scale).hashCode() : 0);
        return result;
    }

    /**
     * Each constant runs the full constructor, so the MusicUtils and StatusBarUtils tables must
     * already be filled when Chord is first loaded.
     */
    public static final Chord C_MAJ = new Chord("C", "maj");
    public static final Chord Csharp_MAJ = new Chord("C#", "maj");
    public static final Chord D_MAJ = new Chord("D", "maj");
    public static final Chord Dsharp_MAJ = new Chord("D#", "maj");
    public static final Chord E_MAJ = new Chord("E", "maj");
    public static final Chord F_MAJ = new Chord("F", "maj");
    public static final Chord Fsharp_MAJ = new Chord("F#", "maj");
    public static final Chord G_MAJ = new Chord("G", "maj");
    public static final Chord Gsharp_MAJ = new Chord("G#", "maj");
    public static final Chord A_MAJ = new Chord("A", "maj");
    public static final Chord Asharp_MAJ = new Chord("A#", "maj");
    public static final Chord B_MAJ = new Chord("B", "maj");
    public static final Chord A_MIN = new Chord("A", "min");
    public static final Chord Asharp_MIN = new Chord("A#", "min");
    public static final Chord B_MIN = new Chord("B", "min");
    public static final Chord C_MIN = new Chord("C", "min");
    public static final Chord Csharp_MIN = new Chord("C#", "min");
    public static final Chord D_MIN = new Chord("D", "min");
    public static final Chord Dsharp_MIN = new Chord("D#", "min");
    public static final Chord E_MIN = new Chord("E", "min");
    public static final Chord F_MIN = new Chord("F", "min");
    public static final Chord Fsharp_MIN = new Chord("F#", "min");
    public static final Chord G_MIN = new Chord("G", "min");
    public static final Chord Gsharp_MIN = new Chord("G#", "min");
    public static final Chord A_DIM = new Chord("A", "dim");
    public static final Chord Asharp_DIM = new Chord("A#", "dim");
    public static final Chord B_DIM = new Chord("B", "dim");
    public static final Chord C_DIM = new Chord("C", "dim");
    public static final Chord Csharp_DIM = new Chord("C#", "dim");
    public static final Chord D_DIM = new Chord("D", "dim");
    public static final Chord Dsharp_DIM = new Chord("D#", "dim");
    public static final Chord E_DIM = new Chord("E", "dim");
    public static final Chord F_DIM = new Chord("F", "dim");
    public static final Chord Fsharp_DIM = new Chord("F#", "dim");
    public static final Chord G_DIM = new Chord("G", "dim");
    public static final Chord Gsharp_DIM = new Chord("G#", "dim");

    @Override
    public String toString() {
        return "Chord{" +
            root + scale +
            '}';
    }
}
