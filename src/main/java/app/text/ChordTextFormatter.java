/*
 * Builds styled chord labels and copies picked documents into the cache. format appends the
 * localized root and the chord type into one SpannableStringBuilder and sizes each part with its
 * own span. copyToCache streams a content Uri into a cache file and returns its path, or null when
 * reading or writing fails.
 */
package app.text;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import app.billing.MusicUtils;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Chord;

/**
 * Chord names for the looper screens: the root in the user's note naming, enlarged by rootScale,
 * followed by the chord type at qualitySize pixels.
 */
public final class ChordTextFormatter {
    private ChordTextFormatter() {
    }

    public static SpannableStringBuilder format(Chord chord, int qualitySize, float rootScale) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String root = MusicUtils.localizeNote(chord.root, BacktrackitApp.namingConvention);
        builder.append(root);
        // The root span covers [0, root.length()): for root C# with type m7 it covers characters 0
        // to 2, and a rootScale of 1.5 draws them at one and a half times the text size.
        builder.setSpan(new RelativeSizeSpan(rootScale), 0, root.length(), 0);
        builder.append(chord.scale);
        // The type span starts where the root ends (characters 2 to 4 in that example) and is
        // empty when chord.scale is empty; qualitySize is in pixels.
        builder.setSpan(new AbsoluteSizeSpan(qualitySize), root.length(), builder.length(), 0);
        return builder;
    }

    /**
     * Copies a picked document into the app's cache under fileName and returns the copy's path,
     * or null when the document cannot be read.
     */
    public static String copyToCache(android.content.Context context, android.net.Uri uri, String fileName) {
        // An existing cache file with the same name is overwritten, since FileOutputStream
        // truncates it.
        java.io.File out = new java.io.File(context.getCacheDir(), fileName);
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream os = new java.io.FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8192-byte chunks until read returns -1 at end of stream; the try block
            // closes both streams whether or not the copy succeeds.
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return out.getAbsolutePath();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
