/*
 * Robolectric tests of exporting the playing song at a changed tempo and key. A generated WAV tone
 * is registered with the shadow media extractor and a pass-through raw decoder. The song list then
 * starts the player screen, and the save dialog is filled in and confirmed. The first test polls
 * until a new song row appears and checks its tempo, key, path, size, media-store values and the
 * success message. The second feeds a file that cannot be decoded and checks for the error toast,
 * the visible button and the absence of a new row.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.TestWav;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import app.billing.MusicUtils2;
import app.player.audio.TempoMode;
import app.player.audio.TempoSettings;
import app.ralrerix.KeyMode;
import app.ralrerix.PitchSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The player screen saves the playing song, at its changed key and tempo, as a new song. */
@RunWith(RobolectricTestRunner.class)
public class SaveProcessedSongTest {

    /** A one-second tone in a WAV file, which the platform's extractor and raw decoder also serve. */
    private static File writeWav(String name) throws Exception {
        // The file's Uri is also the extractor's data source, so the export reads the registered
        // samples.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        int rate = 8000;
        byte[] pcm = TestWav.tone(rate);
        // The track is declared as raw mono PCM at the tone's rate, so no real codec is needed.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file), null),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, rate, 1), pcm);
        // Input and output buffers of 4096 bytes; each input buffer is copied to the output
        // unchanged.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        // Returns the file TestWav writes, whose path the song row uses.
        return TestWav.write(file, pcm);
    }

    private static SongInfoActivity playerWith(SongFile song) {
        List<SongFile> songs = Arrays.asList(song);
        SongsListActivity list = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        // Playing from the list records an intent for the player screen; the test builds that
        // activity from the recorded intent.
        list.playSong(song, songs, true, "");
        Intent opened = shadowOf(list).getNextStartedActivity();
        // setup runs create, start and resume, so the player's views exist before any click.
        return Robolectric.buildActivity(SongInfoActivity.class, opened).setup().get();
    }

    private static void save(SongInfoActivity player, String name) {
        // errorView is the control that opens the save dialog; idling lets the dialog show before
        // it is read.
        player.errorView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // alternateDialog holds the dialog that the click created.
        AlertDialog dialog = player.alternateDialog;
        ((EditText) dialog.findViewById(R.id.filename)).setText(name);
        // create_new_list confirms the dialog with the typed name.
        dialog.findViewById(R.id.create_new_list).performClick();
    }

    /** The device's media store: takes one new entry and keeps its values. */
    static final class MediaStoreProvider extends ContentProvider {
        /**
         * Every insert returns this fixed Uri; the output stream registered for it collects the
         * published bytes.
         */
        static final Uri ENTRY = Uri.parse("content://media/external_primary/audio/media/7");
        final ContentValues values = new ContentValues();
        @Override public boolean onCreate() { return true; }
        /**
         * query returns null, so any lookup against this store finds nothing.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * insert and update merge into one ContentValues, so later updates such as IS_PENDING
         * overwrite earlier values.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { this.values.putAll(values); return ENTRY; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { this.values.putAll(values); return 1; }
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aSongSavedAtANewKeyAndTempoJoinsTheLibrary() throws Exception {
        // The path points at the generated WAV; bpm 120 and key Am are the values the saved copy
        // must shift.
        SongFile song = new SongFile("Tone", "Tester", "Tones", writeWav("tone.wav").getPath(), Uri.parse("content://media/external/audio/albumart/1"), "1");
        song.bpm = 120;
        song.key = "Am";
        SongInfoActivity player = playerWith(song);
        // The static tempo and pitch settings are set after the player opens and before saving;
        // the expected results follow from them below.
        MusicService.speedParams = new TempoSettings(1.25f, 60, TempoMode.BPM);
        MusicService.pitchParams = new PitchSettings(1.122f, 7, KeyMode.KEY);

        MediaStoreProvider media = new MediaStoreProvider();
        // Registered under the media store authority, so the export's insert and update land in
        // media.values.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        ByteArrayOutputStream published = new ByteArrayOutputStream();
        // Bytes written to the entry Uri go into published, whose size must equal the saved file's
        // length.
        shadowOf(player.getContentResolver()).registerOutputStream(MediaStoreProvider.ENTRY, published);

        save(player, "Faster");
        long before = BacktrackitApp.databaseHelper.getSongFileDao().countOf();
        // Sleeps for real while also advancing the main looper, giving the background export up to
        // 200 rounds of 20 ms to add a row.
        for (int i = 0; i < 200 && BacktrackitApp.databaseHelper.getSongFileDao().countOf() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        List<SongFile> saved = BacktrackitApp.databaseHelper.getSongFileDao().queryForEq("title", "Faster");
        assertEquals(1, saved.size());
        // 120 bpm times 1.25 gives 150.
        assertEquals(150, saved.get(0).bpm);
        // The key moves from Am to Bm.
        assertEquals("Bm", saved.get(0).key);
        File file = new File(saved.get(0).getPath());
        // The file goes into the app's music directory under the typed name plus a fixed suffix
        // and .wav.
        assertEquals(new File(MusicUtils2.getBacktrackitDir(player), "Faster_backtrackit.wav"), file);
        // One second of 8 kHz mono played 1.25 times as fast: about 0.8 s of 16-bit samples.
        assertEquals(12000, file.length() - 44, 1600);
        // The copy published to the media store must have the same length as the saved file.
        assertEquals(file.length(), published.size());
        assertEquals("Faster_backtrackit.wav", media.values.getAsString(MediaStore.Audio.Media.DISPLAY_NAME));
        // IS_PENDING is back at 0, so the entry was released after writing.
        assertEquals(0, (int) media.values.getAsInteger(MediaStore.Audio.Media.IS_PENDING));
        // The success message is looked for in the window's view tree, not as a toast.
        assertTrue(shows(player.getWindow().getDecorView(), "File saved successfully. You can find it in your phone's Music folder."));
    }

    @Test
    public void aFailedExportSaysSoAndOffersTheButtonAgain() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.wav");
        // Three bytes are not a WAV, and no extractor track is registered for this path, so
        // decoding fails.
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        SongInfoActivity player = playerWith(new SongFile("Broken", "Tester", "Tones", broken.getPath(), Uri.parse("content://media/external/audio/albumart/1"), "1"));

        save(player, "Broken copy");
        // Polls for the error toast for up to 100 rounds of 20 ms, idling the main looper each
        // time.
        for (int i = 0; i < 100 && !ShadowToast.showedToast("Error Saving File"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("Error Saving File"));
        // The save control is shown again after the failure.
        assertEquals(View.VISIBLE, player.errorView.getVisibility());
        // No song row was added under the typed name.
        assertEquals(0, BacktrackitApp.databaseHelper.getSongFileDao().queryForEq("title", "Broken copy").size());
    }
}
