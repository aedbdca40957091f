/*
 * Holds static helpers and lookup tables for a music app. Scale tables give semitone offsets,
 * noteNames spells out pitches, and getScaleIntervals maps each scaleNames entry to its table, so
 * a caller can turn a root and a scale name into note names. Alongside these sit screen-unit
 * conversion, file and folder helpers, a launcher for the app-settings screen and a toast helper
 * posted through a shared main-looper Handler. The only shared state is the static final arrays
 * and that handler; the arrays themselves can be written to, so every caller sees any change made
 * to them.
 */
package app.billing;

import app.audio.DispatchRunnable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never instantiated.
 */
public abstract class MusicUtils2
{

    // Half-step offsets of each scale relative to its root

    public static final int[] naturalMinorScale = {2, 3, 5, 7, 8, 10};
    /**
     * Like every table here, the root (0) and the octave (12) are left out, so lengths vary from 4
     * for pentatonic-style scales to 11 for chromatic.
     */
    public static final int[] harmonicMinorScale = {2, 3, 5, 7, 8, 11};
    public static final int[] pentatonicMinorScale = {3, 5, 7, 10};
    public static final int[] pentatonicMajorScale = {2, 4, 7, 9};
    public static final int[] majorScale = {2, 4, 5, 7, 9, 11};
    public static final int[] dorianScale = {2, 3, 5, 7, 9, 10};
    public static final int[] phrygianScale = {1, 3, 5, 7, 8, 10};
    public static final int[] locrianScale = {1, 3, 5, 6, 8, 10};
    public static final int[] mixolydianScale = {2, 4, 5, 7, 9, 10};
    public static final int[] lydianScale = {2, 4, 6, 7, 9, 11};
    public static final int[] diminishedScale = {2, 3, 5, 6, 8, 9, 11};
    public static final int[] orientalScale = {1, 4, 5, 6, 9, 10, 11};
    public static final int[] majorBluesScale = {2, 3, 4, 7, 9};
    public static final int[] minorBluesScale = {3, 5, 6, 7, 10};
    /**
     * getScaleIntervals also returns this table for any name it does not recognise, including
     * "Chromatic" itself.
     */
    public static final int[] chromaticScale = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    public static final int[] wholeToneScale = {2, 4, 6, 8, 10};
    public static final int[] hungarianGypsyScale = {2, 3, 6, 7, 8, 10};
    public static final int[] hungarianMinorScale = {2, 3, 6, 7, 8, 11};
    public static final int[] hungarianMajorScale = {3, 4, 6, 7, 9, 10};
    public static final int[] japaneseScale = {1, 5, 7, 8};
    public static final int[] chineseScale = {4, 6, 7, 11};
    public static final int[] romanianBacoviaScale = {4, 5, 8, 11};
    public static final int[] romanianMajorScale = {1, 4, 6, 7, 9, 10};
    public static final int[] romanianScale = {2, 3, 6, 7, 9, 10};
    public static final int[] abhogiScale = {2, 3, 5, 9};
    public static final int[] chakravakamScale = {1, 4, 5, 7, 9, 10};
    public static final int[] devakriyaScale = {2, 5, 7, 9};
    public static final int[] persianScale = {1, 4, 5, 6, 8, 11};
    public static final int[] neapolitanMajorScale = {1, 3, 5, 7, 9, 11};
    public static final int[] neapolitanMinorScale = {1, 3, 5, 7, 8, 11};
    public static final int[] hawaiianScale = {2, 3, 5, 7, 9, 11};
    public static final int[] maqamHijazScale = {1, 4, 5, 7, 8, 10, 11};

    /**
     * The twelve names repeat for a second octave starting at A, so a root index from 0 to 11 plus
     * any offset up to 11 stays in bounds without a modulo. For example, C (index 3) plus 11 gives
     * index 14, which is "B".
     */
    public static final String[] noteNames = new String[] {
            "A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#",
            "A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#" };

    /**
     * All 32 entries are exact strings that getScaleIntervals compares with equals. Renaming one
     * here without changing it there makes that scale fall back to chromatic.
     */
    public static final String[] scaleNames = new String[] {
            "Major (Ionian)", "Natural minor (Aeolian)", "Dorian", "Phrygian", "Lydian", "Mixolydian", "Locrian",
            "Harmonic minor", "Pentatonic major", "Pentatonic minor", "Major Blues", "Minor Blues",
            "Whole Tone", "Oriental", "Chromatic", "Diminished (whole-half)", "Hungarian Gypsy",
            "Hungarian Major", "Hungarian Minor", "Japanese", "Chinese", "Romanian", "Romanian Bacovia",
            "Romanian Major", "Abhogi", "Chakravakam", "Devakriya", "Persian", "Neapolitan Major",
            "Neapolitan Minor", "Hawaiian", "Maqam Hijaz"};


    /**
     * Holds two mode labels, "Major" at index 0 and "Minor" at index 1.
     */
    public static final String[] keyModeNames = new String[] {
            "Major", "Minor"};

    // Chord labels with HTML-styled superscripts for display
    public static final CharSequence[] chordLabelsHtml = new CharSequence[] {
            "maj", "min", "5", "maj6", "min6", "7", "maj7", "min7", "sus2", "sus4", "aug", "dim",
            Html.fromHtml("min7<sup><small> b5</small></sup>"), "7sus4", "aug7", "dim7", "sus9", "add9",
            Html.fromHtml("<sup><small> M7 9</small></sup>"), Html.fromHtml("7<sup><small> 9</small></sup>"), Html.fromHtml("7<sup><small> b9</small></sup>"),
            Html.fromHtml("7<sup><small> #9</small></sup>"), Html.fromHtml("7sus4<sup><small> 9</small></sup>"), Html.fromHtml("min7<sup><small> 9</small></sup>"),
            Html.fromHtml("<sup><small> M7#11</small></sup>"), Html.fromHtml("7<sup><small> #11</small></sup>"), Html.fromHtml("min7<sup><small> 11</small></sup>"),
            Html.fromHtml("<sup><small> M7 13</small></sup>"), Html.fromHtml("7<sup><small> 13</small></sup>"), Html.fromHtml("7<sup><small> b13</small></sup>")};

    /**
     * Holds plain-text chord names that run index for index with chordLabelsHtml, 30 entries each.
     * For example, index 12 is "min7b5" here and min7 with a superscript b5 there. Adding a chord
     * means adding it to both arrays at the same position.
     */
    public static final CharSequence[] chordNames = new CharSequence[] {
            "maj", "min", "5", "maj6", "min6", "7", "maj7", "min7", "sus2", "sus4", "aug", "dim",
            "min7b5", "7sus4", "aug7", "dim7", "sus9", "add9",
            "M79", "79", "7b9", "7#9", "7sus49", "min79",
            "M7#11", "7#11", "min711", "M713", "713", "7b13"};


    public static final String[] noteValueNames = new String[] {
            "1", "2", "4", "8"};

    /**
     * Index i holds the text of i + 1, giving 32 one-based labels.
     */
    public static final String[] numberLabels = new String[] {
            "1", "2", "3", "4", "5", "6", "7", "8",
            "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30", "31", "32"};


    // Always post on the main thread.
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Scales by densityDpi over DENSITY_DEFAULT (160). For example, 10 dp at 480 dpi gives 10 *
     * 3.0 = 30 px.
     */
    public static float dpToPx(float dp, Context con)
    {
        // The float cast keeps the ratio fractional. Integer division would turn 420 / 160 into 2
        // instead of 2.625.
        return (dp * ((float) con.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    /**
     * Divides by the display's density factor. For example, 30 px at density 3.0 gives 10 dp.
     */
    public static float pxToDp(float px, Context con)
    {
        return (px / con.getResources().getDisplayMetrics().density);
    }



    /**
     * Deletes every entry directly inside the folder, then the folder. Every exception is
     * swallowed and delete results are ignored, so the caller cannot tell whether anything was
     * removed.
     */
    public static void deleteRecursively(final File folder)
    {
        try
        {
            if (!folder.exists()) return;

            // listFiles returns null when the path is not a directory or cannot be read. The loop
            // is then skipped and the delete below removes the path as a single file.
            File[] files = folder.listFiles();
            // Each entry goes through File.delete, which returns false on a non-empty directory,
            // so nested folders with content stay. The outer folder.delete then also returns
            // false.
            if (files != null) for(int i = 0; i < files.length; i++) { files[i].delete(); }
            folder.delete();
        } catch (final Exception e) {}
    }


    /**
     * Builds 100 consecutive numbers as strings: the 50 below center in ascending order, then
     * center and the 49 above it. For example, center 120 gives "70" through "169", with center at
     * index 50.
     */
    public static String[] numberRange(int center)
    {
        ArrayList<String> numbers = new ArrayList<String>();
        // Counting k down from 50 to 1 keeps the lower half ascending, ending at center - 1.
        for (int k = 50; k > 0; k--) numbers.add(String.valueOf(center - k));
        for (int k = 0; k < 50; k++) numbers.add(String.valueOf(center + k));
        return numbers.toArray(new String[numbers.size()]);
    }


    /**
     * Picks the storage root from the API level and does not create the directory.
     */
    public static File getBacktrackitDir(Context c)
    {
        // From API 30 (R) on, uses the app-specific external Music directory. Earlier levels use
        // the external storage root. If getExternalFilesDir returns null, the File(File, String)
        // constructor yields just the relative path "Backtrackit".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                new File(c.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Backtrackit") :
                new File(Environment.getExternalStorageDirectory(), "Backtrackit");
    }


    /**
     * Throws NullPointerException for a null name, because equals is called on it. The returned
     * array is the shared static table, not a copy.
     */
    public static int[] getScaleIntervals(String scaleName)
    {
        // Each name is matched exactly with equals, so the order of the checks does not matter
        // (for example, "Romanian" never matches "Romanian Bacovia"). Anything unmatched falls
        // through to chromaticScale.
        return scaleName.equals("Natural minor (Aeolian)") ? naturalMinorScale :
                scaleName.equals("Harmonic minor") ? harmonicMinorScale :
                        scaleName.equals("Pentatonic minor") ? pentatonicMinorScale :
                                scaleName.equals("Dorian") ? dorianScale :
                                        scaleName.equals("Phrygian") ? phrygianScale :
                                                scaleName.equals("Lydian") ? lydianScale :
                                                        scaleName.equals("Locrian") ? locrianScale :
                                                                scaleName.equals("Mixolydian") ? mixolydianScale :
                                                                        scaleName.equals("Major (Ionian)") ? majorScale :
                                                                                scaleName.equals("Pentatonic major") ? pentatonicMajorScale :
                                                                                        scaleName.equals("Diminished (whole-half)") ? diminishedScale :
                                                                                                scaleName.equals("Oriental") ? orientalScale :
                                                                                                        scaleName.equals("Minor Blues") ? minorBluesScale :
                                                                                                                scaleName.equals("Major Blues") ? majorBluesScale :
                                                                                                                        scaleName.equals("Whole Tone") ? wholeToneScale :
                                                                                                                                scaleName.equals("Hungarian Gypsy") ? hungarianGypsyScale :
                                                                                                                                        scaleName.equals("Hungarian Minor") ? hungarianMinorScale :
                                                                                                                                                scaleName.equals("Hungarian Major") ? hungarianMajorScale :
                                                                                                                                                        scaleName.equals("Romanian Bacovia") ? romanianBacoviaScale :
                                                                                                                                                                scaleName.equals("Romanian Major") ? romanianMajorScale :
                                                                                                                                                                        scaleName.equals("Romanian") ? romanianScale :
                                                                                                                                                                                scaleName.equals("Japanese") ? japaneseScale :
                                                                                                                                                                                        scaleName.equals("Chinese") ? chineseScale :
                                                                                                                                                                                                scaleName.equals("Abhogi") ? abhogiScale :
                                                                                                                                                                                                        scaleName.equals("Chakravakam") ? chakravakamScale :
                                                                                                                                                                                                                scaleName.equals("Devakriya") ? devakriyaScale :
                                                                                                                                                                                                                        scaleName.equals("Persian") ? persianScale :
                                                                                                                                                                                                                                scaleName.equals("Neapolitan Major") ? neapolitanMajorScale :
                                                                                                                                                                                                                                        scaleName.equals("Neapolitan Minor") ? neapolitanMinorScale :
                                                                                                                                                                                                                                                scaleName.equals("Hawaiian") ? hawaiianScale :
                                                                                                                                                                                                                                                        scaleName.equals("Maqam Hijaz") ? maqamHijazScale :
                                                                                                                                                                                                                                                                chromaticScale;
    }


    /**
     * Opens the system app-details settings screen for this app's own package. The result comes
     * back to the activity's onActivityResult under responseCode.
     */
    public static void openAppSettings(Activity a, int responseCode)
    {
        final Intent intent = new Intent();
        intent.setAction (Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI scheme is how the details screen knows which app to show.
        intent.setData (Uri.parse ("package:" + a.getPackageName ()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // out of the recents list once the user leaves it.
        intent.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags (Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        a.startActivityForResult(intent, responseCode);
    }


    /**
     * Can be called from any thread, because the work is posted to the main-looper handler rather
     * than run inline.
     */
    public static void showToast(Context c, int length, String msg)
    {
        // Hands the context, message and length to DispatchRunnable2, which then runs on the main
        // thread.
        mainHandler.post(new DispatchRunnable2(c, msg, length, 1));
    }

}
