/*
 * Static helpers for a music app: note-name tables in three languages, chord-name parsing,
 * exporting audio files to the device's music storage, styling text spans, and sending analytics
 * events. Chord and note strings flow from getRootNote, getChordType and formatTrackTitle into
 * localizeNote, which converts English note letters to French or Russian. Analytics start at
 * logEvent2 or logAmplitudeEvent, which add billing flags and stored preferences to the
 * properties, send them to Amplitude, then pass them to logFirebaseEvent. That method cleans every
 * key, value and event name with sanitizeFileName. The only shared state is the static final name
 * arrays, which are read and never written here.
 */
package app.billing;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;

import app.support.WorkUtils;
import app.prefs.PreferencesHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.amplitude.api.Amplitude;

/**
 * Declared abstract with only static members, so it works as a namespace and cannot be
 * instantiated directly.
 */
public abstract class MusicUtils {

    /**
     * Twelve chromatic names starting at A, sharps only; index i names the same pitch in all three
     * language arrays, so getNoteNames can swap one array for another.
     */
    public static final String[] noteNamesEnglish = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};
    public static final String[] noteNamesFrench = {"La", "La#", "Si", "Do", "Do#", "Ré", "Ré#", "Mi", "Fa", "Fa#", "Sol", "Sol#"};
    public static final String[] noteNamesRussian = {"Ля", "Ля#", "Си", "До", "До#", "Ре", "Ре#", "Ми", "Фа", "Фа#", "Соль", "Соль#"};
    /**
     * 150 entries in 25 rows of six; row 0 is E B G D A E, and each row is the row above raised
     * one semitone, so row 12 repeats row 0 and row 24 repeats row 12.
     */
    public static final String[] fifthsNamesEnglish = {
            "E", "B", "G", "D", "A", "E",
            "F", "C", "G#", "D#", "A#", "F",
            "F#", "C#", "A", "E", "B", "F#",
            "G", "D", "A#", "F", "C", "G",
            "G#", "D#", "B", "F#", "C#", "G#",
            "A", "E", "C", "G", "D", "A",
            "A#", "F", "C#", "G#", "D#", "A#",
            "B", "F#", "D", "A", "E", "B",
            "C", "G", "D#", "A#", "F", "C",
            "C#", "G#", "E", "B", "F#", "C#",
            "D", "A", "F", "C", "G", "D",
            "D#", "A#", "F#", "C#", "G#", "D#",
            "E", "B", "G", "D", "A", "E",
            "F", "C", "G#", "D#", "A#", "F",
            "F#", "C#", "A", "E", "B", "F#",
            "G", "D", "A#", "F", "C", "G",
            "G#", "D#", "B", "F#", "C#", "G#",
            "A", "E", "C", "G", "D", "A",
            "A#", "F", "C#", "G#", "D#", "A#",
            "B", "F#", "D", "A", "E", "B",
            "C", "G", "D#", "A#", "F", "C",
            "C#", "G#", "E", "B", "F#", "C#",
            "D", "A", "F", "C", "G", "D",
            "D#", "A#", "F#", "C#", "G#", "D#",
            "E", "B", "G", "D", "A", "E"};
    /**
     * Same layout as fifthsNamesEnglish, entry for entry, so one index gives the same note in
     * either language.
     */
    public static final String[] fifthsNamesFrench = {
            "Mi", "Si", "Sol", "Ré", "La", "Mi",
            "Fa", "Do", "Sol#", "Ré#", "La#", "Fa",
            "Fa#", "Do#", "La", "Mi", "Si", "Fa#",
            "Sol", "Ré", "La#", "Fa", "Do", "Sol",
            "Sol#", "Ré#", "Si", "Fa#", "Do#", "Sol#",
            "La", "Mi", "Do", "Sol", "Ré", "La",
            "La#", "Fa", "Do#", "Sol#", "Ré#", "La#",
            "Si", "Fa#", "Ré", "La", "Mi", "Si",
            "Do", "Sol", "Ré#", "La#", "Fa", "Do",
            "Do#", "Sol#", "Mi", "Si", "Fa#", "Do#",
            "Ré", "La", "Fa", "Do", "Sol", "Ré",
            "Ré#", "La#", "Fa#", "Do#", "Sol#", "Ré#",
            "Mi", "Si", "Sol", "Ré", "La", "Mi",
            "Fa", "Do", "Sol#", "Ré#", "La#", "Fa",
            "Fa#", "Do#", "La", "Mi", "Si", "Fa#",
            "Sol", "Ré", "La#", "Fa", "Do", "Sol",
            "Sol#", "Ré#", "Si", "Fa#", "Do#", "Sol#",
            "La", "Mi", "Do", "Sol", "Ré", "La",
            "La#", "Fa", "Do#", "Sol#", "Ré#", "La#",
            "Si", "Fa#", "Ré", "La", "Mi", "Si",
            "Do", "Sol", "Ré#", "La#", "Fa", "Do",
            "Do#", "Sol#", "Mi", "Si", "Fa#", "Do#",
            "Ré", "La", "Fa", "Do", "Sol", "Ré",
            "Ré#", "La#", "Fa#", "Do#", "Sol#", "Ré#",
            "Mi", "Si", "Sol", "Ré", "La", "Mi"};
    /**
     * Same layout as fifthsNamesEnglish, entry for entry.
     */
    public static final String[] fifthsNamesRussian = {
            "Ми", "Си", "Соль", "Ре", "Ля", "Ми",
            "Фа", "До", "Соль#", "Ре#", "Ля#", "Фа",
            "Фа#", "До#", "Ля", "Ми", "Си", "Фа#",
            "Соль", "Ре", "Ля#", "Фа", "До", "Соль",
            "Соль#", "Ре#", "Си", "Фа#", "До#", "Соль#",
            "Ля", "Ми", "До", "Соль", "Ре", "Ля",
            "Ля#", "Фа", "До#", "Соль#", "Ре#", "Ля#",
            "Си", "Фа#", "Ре", "Ля", "Ми", "Си",
            "До", "Соль", "Ре#", "Ля#", "Фа", "До",
            "До#", "Соль#", "Ми", "Си", "Фа#", "До#",
            "Ре", "Ля", "Фа", "До", "Соль", "Ре",
            "Ре#", "Ля#", "Фа#", "До#", "Соль#", "Ре#",
            "Ми", "Си", "Соль", "Ре", "Ля", "Ми",
            "Фа", "До", "Соль#", "Ре#", "Ля#", "Фа",
            "Фа#", "До#", "Ля", "Ми", "Си", "Фа#",
            "Соль", "Ре", "Ля#", "Фа", "До", "Соль",
            "Соль#", "Ре#", "Си", "Фа#", "До#", "Соль#",
            "Ля", "Ми", "До", "Соль", "Ре", "Ля",
            "Ля#", "Фа", "До#", "Соль#", "Ре#", "Ля#",
            "Си", "Фа#", "Ре", "Ля", "Ми", "Си",
            "До", "Соль", "Ре#", "Ля#", "Фа", "До",
            "До#", "Соль#", "Ми", "Си", "Фа#", "До#",
            "Ре", "Ля", "Фа", "До", "Соль", "Ре",
            "Ре#", "Ля#", "Фа#", "До#", "Соль#", "Ре#",
            "Ми", "Си", "Соль", "Ре", "Ля", "Ми"};
    /**
     * 90 entries in 15 rows of six; row 0 is E A D G B E, and each row is the row above raised one
     * semitone, so rows 12 to 14 repeat rows 0 to 2.
     */
    public static final String[] fourthsNamesEnglish = {
            "E", "A", "D", "G", "B", "E",
            "F", "A#", "D#", "G#", "C", "F",
            "F#", "B", "E", "A", "C#", "F#",
            "G", "C", "F", "A#", "D", "G",
            "G#", "C#", "F#", "B", "D#", "G#",
            "A", "D", "G", "C", "E", "A",
            "A#", "D#", "G#", "C#", "F", "A#",
            "B", "E", "A", "D", "F#", "B",
            "C", "F", "A#", "D#", "G", "C",
            "C#", "F#", "B", "E", "G#", "C#",
            "D", "G", "C", "F", "A", "D",
            "D#", "G#", "C#", "F#", "A#", "D#",
            "E", "A", "D", "G", "B", "E",
            "F", "A#", "D#", "G#", "C", "F",
            "F#", "B", "E", "A", "C#", "F#"};
    /**
     * Same layout as fourthsNamesEnglish, entry for entry.
     */
    public static final String[] fourthsNamesFrench = {
            "Mi", "La", "Ré", "Sol", "Si", "Mi",
            "Fa", "La#", "Ré#", "Sol#", "Do", "Fa",
            "Fa#", "Si", "Mi", "La", "Do#", "Fa#",
            "Sol", "Do", "Fa", "La#", "Ré", "Sol",
            "Sol#", "Do#", "Fa#", "Si", "Ré#", "Sol#",
            "La", "Ré", "Sol", "Do", "Mi", "La",
            "La#", "Ré#", "Sol#", "Do#", "Fa", "La#",
            "Si", "Mi", "La", "Ré", "Fa#", "Si",
            "Do", "Fa", "La#", "Ré#", "Sol", "Do",
            "Do#", "Fa#", "Si", "Mi", "Sol#", "Do#",
            "Ré", "Sol", "Do", "Fa", "La", "Ré",
            "Ré#", "Sol#", "Do#", "Fa#", "La#", "Ré#",
            "Mi", "La", "Ré", "Sol", "Si", "Mi",
            "Fa", "La#", "Ré#", "Sol#", "Do", "Fa",
            "Fa#", "Si", "Mi", "La", "Do#", "Fa#"};
    /**
     * Same layout as fourthsNamesEnglish, entry for entry.
     */
    public static final String[] fourthsNamesRussian = {
            "Ми", "Ля", "Ре", "Соль", "Си", "Ми",
            "Фа", "Ля#", "Ре#", "Соль#", "До", "Фа",
            "Фа#", "Си", "Ми", "Ля", "До#", "Фа#",
            "Соль", "До", "Фа", "Ля#", "Ре", "Соль",
            "Соль#", "До#", "Фа#", "Си", "Ре#", "Соль#",
            "Ля", "Ре", "Соль", "До", "Ми", "Ля",
            "Ля#", "Ре#", "Соль#", "До#", "Фа", "Ля#",
            "Си", "Ми", "Ля", "Ре", "Фа#", "Си",
            "До", "Фа", "Ля#", "Ре#", "Соль", "До",
            "До#", "Фа#", "Си", "Ми", "Соль#", "До#",
            "Ре", "Соль", "До", "Фа", "Ля", "Ре",
            "Ре#", "Соль#", "До#", "Фа#", "Ля#", "Ре#",
            "Ми", "Ля", "Ре", "Соль", "Си", "Ми",
            "Фа", "Ля#", "Ре#", "Соль#", "До", "Фа",
            "Фа#", "Си", "Ми", "Ля", "До#", "Фа#"};

    /**
     * Copies a file into the music directory. On failure the error is reported to Crashlytics and rethrown.
     *
     * @param context The context to use
     * @param file    The file to copy
     * @param name    The name of the file when copied
     */
    public static void copyToMusicFolder(Context context, File file, final String name) throws IOException {

        File musicDir;

        // From API 30 the target is a named subfolder of the app-specific external music
        // directory. Earlier versions write straight into the shared public music directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            musicDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Backtrackit");
        } else {
            musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        }

        // FileOutputStream truncates an existing file of the same name, so a repeated name
        // overwrites the earlier copy.
        File output = new File(musicDir, name);
        InputStream in = null;
        FileOutputStream out = null;

        try {
            // If the directories cannot be created, the FileOutputStream constructor below throws
            // FileNotFoundException, which is recorded and rethrown by the catch.
            musicDir.mkdirs();

            in = new FileInputStream(file);
            out = new FileOutputStream(output);

            byte[] buff = new byte[8192];
            int read;

            // Copies in 8 KB chunks until read returns -1 at end of stream; an empty source yields
            // an empty output file.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Only IOException or unchecked exceptions can come from the try block, so Java's
            // precise rethrow lets this Exception variable satisfy the throws IOException clause.
            throw e;
        } finally {
            // Close errors are only printed, so they never replace an exception already on its way
            // out of the copy.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a file into the shared audio collection of the MediaStore.
     *
     * @param context  The context to use
     * @param srcFile  The file to copy
     * @param fileName The display name of the new entry
     */
    public static void saveToMediaStore(Context context, File srcFile, String fileName) {
        // Save media
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        // The audio collection on the primary external volume, where the new row is inserted.
        Uri audioCollectionUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        // Create new audio file
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Audio.Media.ARTIST, "BACKTRACKIT");
        // IS_PENDING set to 1 keeps the new entry hidden from other apps while its bytes are
        // written; it is cleared at the end.
        values.put(MediaStore.Audio.Media.IS_PENDING, 1);

        // insert returns the content Uri of the new row, which the stream below opens for writing.
        Uri collectionUri = resolver.insert(
                audioCollectionUri,
                values);

        // Write data to file
        OutputStream out = null;
        InputStream in = null;

        try {
            out = resolver.openOutputStream(collectionUri, "w");
            in = new FileInputStream(srcFile);

            byte[] buff = new byte[8192];
            int read;

            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } catch (Exception e) {
            // Copy errors are printed and not thrown, so the caller gets no signal that the write
            // failed.
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Publish file
        values.clear();
        // Runs whether or not the copy completed; setting IS_PENDING back to 0 makes the entry
        // visible.
        values.put(MediaStore.Audio.Media.IS_PENDING, 0);
        resolver.update(collectionUri, values, null, null);
    }

    /**
     * Applies a size span and a color span to the first N characters of the view's text, where N
     * is the length of stringToHighlight. The string's position in the text is never searched for.
     * With text "Am - 120" and highlight "Am", characters 0 and 1 are styled.
     */
    public static void highlightText(TextView textView, String stringToHighlight, float relativeSize, int color) {

        // toString drops existing spans, so any earlier styling on the text is replaced.
        String allText = textView.getText().toString();
        SpannableString spanString = new SpannableString(allText);

        // stringToHighlight must be no longer than the text, or setSpan throws
        // IndexOutOfBoundsException.
        int py = stringToHighlight.length();

        spanString.setSpan(new RelativeSizeSpan(relativeSize), 0, py, 0);
        spanString.setSpan(new ForegroundColorSpan(color), 0, py, 0);

        textView.setText(spanString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Keeps letters and digits, turns each space separator into an underscore, and drops all other
     * characters. "Hello, World!" becomes "Hello_World". Tabs are not space separators, so they
     * are dropped.
     */
    public static String sanitizeFileName(String name) {

        StringBuilder sb = new StringBuilder();

        char[] chars = name.toCharArray();

        for (int i = 0; i < chars.length; i++) {

            char c = chars[i];

            // isLetterOrDigit is Unicode-aware, so accented and Cyrillic letters are kept.
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else if (Character.isSpaceChar(c)) {
                sb.append("_");
            }
        }

        return sb.toString();
    }

    /**
     * Gets the root note of a chord
     *
     * @param chord Name of chord to get root note for
     * @return Root note of chord
     */
    public static String getRootNote(String chord) {
        // The chord string needs at least two characters because charAt(1) is read. "C#m7" gives
        // "C#" and "Am" gives "A".
        if (chord.charAt(1) == '#') {
            return chord.substring(0, 2);
        } else {
            return String.valueOf(chord.charAt(0));
        }
    }

    /**
     * Maps a chord suffix to an integer type by substring tests taken in order, so a suffix that
     * contains a shorter pattern must be tested before it. Any name with no matching pattern
     * returns 0, the same value as "maj".
     */
    public static int getChordType(String chordShort) {

        int chordType;

        // Check for chords that contain other chords in longer chord names
        if (chordShort.contains("min7b5")) { // Chord type kMin7b5

            // "Cmin7b5" also contains "min7" and "7", so it must be caught here to get 12 and not
            // 7.
            chordType = 12;

        } else if (chordShort.contains("7sus49")) { // Chord type ks7sus49

            // Every name containing "7sus49" also contains "7sus4", so this test must come first
            // to give 22 and not 13.
            chordType = 22;

        } else if (chordShort.contains("7sus4")) { // Chord type ks7sus4

            chordType = 13;

        } else if (chordShort.contains("aug7")) { // Chord type kAug7

            chordType = 14;

        } else if (chordShort.contains("dim7")) { // Chord type kDim7

            chordType = 15;

        } else if (chordShort.contains("sus9")) { // Chord type ks9

            chordType = 16;
        } else if (chordShort.contains("add9")) { // Chord type ka9

            chordType = 17;
        } else if (chordShort.contains("M79")) { // Chord type kM79

            // The test is case-sensitive, so "Cmin79" does not match "M79" and falls through to
            // the "min79" test, giving 23.
            chordType = 18;
        } else if (chordShort.contains("min79")) { // Chord type kmin79

            chordType = 23;
        } else if (chordShort.contains("79")) { // Chord type k79

            // Placed after the "M79" and "min79" tests because both of those contain "79".
            chordType = 19;
        } else if (chordShort.contains("7b9")) { // Chord type k7b9

            chordType = 20;
        } else if (chordShort.contains("7#9")) { // Chord type k7s9

            chordType = 21;

        } else if (chordShort.contains("M7#11")) { // Chord type kM7s11

            chordType = 24;

        } else if (chordShort.contains("7#11")) { // Chord type k7s11

            chordType = 25;

        } else if (chordShort.contains("min711")) { // Chord type kMin711

            chordType = 26;

        } else if (chordShort.contains("M713")) { // Chord type kM13

            chordType = 27;

        } else if (chordShort.contains("713")) { // Chord type k13

            // "CM713" is caught above as 27. "C7b13" contains no "713" substring, so it reaches
            // the next test and gets 29.
            chordType = 28;

        } else if (chordShort.contains("7b13")) { // Chord type k7b13

            chordType = 29;

        } else if (chordShort.contains("maj6")) { // Chord type kMaj6

            chordType = 3;

        } else if (chordShort.contains("min6")) { // Chord type kMin6

            chordType = 4;

        } else if (chordShort.contains("maj7")) { // Chord type kMaj7

            chordType = 6;

        } else if (chordShort.contains("min7")) { // Chord type kMin7

            chordType = 7;

        } else if (chordShort.contains("7")) { // Chord type k7

            // Catch-all for any name with a 7 that no longer pattern matched; "G7" gives 5.
            chordType = 5;

        } else if (chordShort.contains("sus2")) { // Chord type ksus2

            chordType = 8;

        } else if (chordShort.contains("sus4")) { // Chord type ksus4

            chordType = 9;

        } else if (chordShort.contains("aug")) { // Chord type kAug

            chordType = 10;

        } else if (chordShort.contains("maj")) { // Chord type kMaj

            chordType = 0;

        } else if (chordShort.contains("min")) { // Chord type kMin

            chordType = 1;

        } else if (chordShort.contains("5")) {

            // Reached only by names with no 7 and none of the words above, so "C5" gives 2.
            chordType = 2;

        } else if (chordShort.contains("dim")) {

            chordType = 11;

        } else {

            // Names with no recognised pattern, such as a bare "C", get 0, the same as "maj".
            chordType = 0;
        }

        return chordType;
    }

    /**
     * Sends an event with no caller properties; the standard user properties are still added
     * downstream.
     */
    public static void logEvent2(Context context, String eventName) {

        HashMap eventProperties = new HashMap<String, String>();
        logAmplitudeEvent(context, eventName, eventProperties);
    }

    public static void logAmplitudeEvent(Context context, String eventName, HashMap eventProperties) {

        try {

                // Each premium flag is read from a static field of BillingManager after a
                // getInstance call on the application instance.
                BillingManager.getInstance(BacktrackitApp.instance);
                boolean isPremium = BillingManager.legacyMode;
                BillingManager.getInstance(BacktrackitApp.instance);
                boolean isPremiumPlus = BillingManager.modernMode;
                SharedPreferences prefs = (SharedPreferences) PreferencesHolder.getInstance(context).preferences;
                // Defaults to true when the preference has never been stored.
                boolean relevantAds = prefs.getBoolean("relevantads", true); // Defaults to true


                // Copying the map leaves the caller's map unchanged. The standard keys put below
                // overwrite any caller key with the same name.
                HashMap<String, String> properties = new HashMap<String, String>(eventProperties);
                properties.put("isPremium", String.valueOf(isPremium));
                properties.put("isPremiumPlus", String.valueOf(isPremiumPlus));

                int instrumentid = ((SharedPreferences) PreferencesHolder.getInstance(context).preferences).getInt("userinstrument", -1);
                String instrument;
                // The stored instrument id becomes a readable label. The -1 default, meaning no
                // value was stored, and any id outside 0 to 6 both give "unselected".
                switch (instrumentid) {
                    case 0:
                        instrument = "other";
                        break;
                    case 1:
                        instrument = "guitar";
                        break;
                    case 2:
                        instrument = "bass";
                        break;
                    case 3:
                        instrument = "piano";
                        break;
                    case 4:
                        instrument = "drums";
                        break;
                    case 5:
                        instrument = "violin";
                        break;
                    case 6:
                        instrument = "singer";
                        break;
                    default:
                        instrument = "unselected";
                }
                properties.put("instrument", instrument);

                String country = WorkUtils.label;
                // A null label is sent as an empty string.
                properties.put("userCountry", country != null ? country : "");

                // Add relevant ads flag
                properties.put("relevantAds", String.valueOf(relevantAds));

                properties.put("installer", BacktrackitApp.installer);
                // Defaults to "Unknown" when no referral source has been stored.
                properties.put("referralSource", ((SharedPreferences) PreferencesHolder.getInstance(context).preferences).getString("referralSource", "Unknown"));

            // Convert the properties to a JSONObject

            JSONObject jsonProps = new JSONObject(properties);

            // A blank event name is dropped by Amplitude with an error log. The Firebase call below
            // still runs.
            Amplitude.getInstance().logEvent(eventName, jsonProps);

            // Also log the event to Firebase
            logFirebaseEvent(context, eventName, properties);
        } catch (Exception unused) {
        }
    }

    /**
     * Copies each property into a Bundle and sends it to Firebase Analytics. Every key, value and
     * the event name are passed through sanitizeFileName first.
     */
    public static void logFirebaseEvent(Context context, String eventName, HashMap eventProperties) {

        Bundle bundle = new Bundle();

        // Unchecked cast; every key and value is expected to be a String, or a ClassCastException
        // is thrown while iterating.
        Set<Map.Entry<String, String>> entries = ((HashMap<String, String>) eventProperties).entrySet();

        for (Map.Entry<String, String> entry : entries) {

            // Two keys that clean to the same string share one Bundle slot, and the later entry in
            // HashMap iteration order wins. That order is not specified.
            String key = sanitizeFileName(entry.getKey());
            String value = sanitizeFileName(entry.getValue());

            bundle.putString(key, value);
        }

        // An event name such as "Song Played!" is sent as "Song_Played".
        eventName = sanitizeFileName(eventName);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
    /**
     * French and Russian get their own arrays; English, null and any other value get the English
     * array.
     */
    public static String[] getNoteNames(Language language) {

        Language nLang = Language.English;

        String[] notesNames = noteNamesEnglish;

        if (language == nLang) {

            notesNames = noteNamesEnglish;

        } else if (language == Language.French) {

            notesNames = noteNamesFrench;

        } else if (language == Language.Russian) {

            notesNames = noteNamesRussian;
        }

        return notesNames;
    }
    public static String toFrenchNoteName(String note) {

        // Null or empty input returns an empty string.
        if (note == null || note.isEmpty()) return "";

        // String.replace swaps every occurrence of the letter, so "C#" becomes "Do#". A first
        // letter outside A to G, such as "H", falls through and returns an empty string.
        if (note.startsWith("C")) return note.replace("C", "Do");
        if (note.startsWith("D")) return note.replace("D", "Ré");
        if (note.startsWith("E")) return note.replace("E", "Mi");
        if (note.startsWith("F")) return note.replace("F", "Fa");
        if (note.startsWith("G")) return note.replace("G", "Sol");
        if (note.startsWith("A")) return note.replace("A", "La");
        if (note.startsWith("B")) return note.replace("B", "Si");

        return "";
    }
    public static String toRussianNoteName(String note) {

        if (note == null || note.isEmpty()) return "";

        // Same scheme as toFrenchNoteName; "G#" becomes "Соль#".
        if (note.startsWith("C")) return note.replace("C", "До");
        if (note.startsWith("D")) return note.replace("D", "Ре");
        if (note.startsWith("E")) return note.replace("E", "Ми");
        if (note.startsWith("F")) return note.replace("F", "Фа");
        if (note.startsWith("G")) return note.replace("G", "Соль");
        if (note.startsWith("A")) return note.replace("A", "Ля");
        if (note.startsWith("B")) return note.replace("B", "Си");

        return "";
    }
    /**
     * Builds "root quality - bpm" text with a larger root and a smaller section after it. Null or
     * empty titles show only the tempo. A tempo below 50 is left out in every case.
     */
    public static SpannableString formatTrackTitle(String title, int bpm, Language language, boolean localized) {
        if (title == null || title.isEmpty()) {
            if (bpm >= 50) {
                String s = String.valueOf(bpm);
                if (localized) s += " bpm";
                return new SpannableString(s);
            } else {
                return new SpannableString("");
            }
        }

        StringBuilder builder = new StringBuilder();

        // The title must contain an 'm', since a missing one gives -1 and substring throws. "C#m7"
        // splits into root "C#" and quality "m7".
        int mIndex = title.indexOf('m'); // The root note ends at the first 'm'

        String rootEnglish = title.substring(0, mIndex);
        String quality     = title.substring(mIndex);

        // With French, the root "C#" becomes "Do#", and its length sets where the spans begin and
        // end.
        String rootLocalized = MusicUtils.localizeNote(rootEnglish, language);

        builder.append(rootLocalized);
        builder.append(" ");
        builder.append(quality);

        if (bpm >= 50) {
            builder.append(" - ");
            builder.append(bpm);
            // The " bpm" suffix is added only when localized is true; otherwise the bare number
            // follows the dash.
            if (localized) builder.append(" bpm");
        }

        int rootLen = rootLocalized.length();
        SpannableString spannable = new SpannableString(builder);

        // For "Am" at 120 bpm in English, the text is "A m - 120 bpm" and rootLen is 1. Index 0 is
        // enlarged 1.1 times and indices 1 to 4, " m -", are shrunk to 0.8. The text must reach
        // rootLen + 4 characters for the second span.
        spannable.setSpan(new RelativeSizeSpan(1.1f), 0, rootLen, 0);
        spannable.setSpan(new RelativeSizeSpan(0.8f), rootLen, rootLen + 4, 0);

        return spannable;
    }
    /**
     * English and any language other than French or Russian return the note unchanged.
     */
    public static String localizeNote(String englishNote, Language language) {

        if (language == Language.English) return englishNote;

        if (language == Language.French)
            return toFrenchNoteName(englishNote);

        if (language == Language.Russian)
            return toRussianNoteName(englishNote);

        return englishNote;
    }
    /**
     * Returns the position of an exact match among the searched entries of MusicUtils2.noteNames.
     */
    public static int getChordIndex(String chordName) {
        int i = 0;

        // Only the first 24 entries are searched
        for (i = 0; i < 24; i++) {

            // equals is exact and case-sensitive, so "c#" does not match "C#".
            if (chordName.equals(MusicUtils2.noteNames[i])) {
                return i;
            }
        }

        // A name that is not found also returns 0, so it cannot be told apart from a match at
        // index 0.
        return 0;
    }
}
