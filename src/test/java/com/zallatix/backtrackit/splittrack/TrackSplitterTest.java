package com.zallatix.backtrackit.splittrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackSplitterTest {

    private static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPickedSongIsCheckedThenItsSplitEndsInTheSeparatorsLicenceRefusal() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openTrackSplitter();
        SplitTrackActivity splitter = Robolectric.buildActivity(SplitTrackActivity.class, started(main, SplitTrackActivity.class)).setup().get();
        splitter.findViewById(R.id.btStartSeparation).performClick();
        SelectSongActivity select = Robolectric.buildActivity(SelectSongActivity.class, started(splitter, SelectSongActivity.class)).setup().get();

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File song = new File(dir, "song.mp3");
        new RandomAccessFile(song, "rw").setLength(1000);
        File large = new File(dir, "large.wav");
        new RandomAccessFile(large, "rw").setLength(52428801);
        File text = new File(dir, "notes.txt");
        new RandomAccessFile(text, "rw").setLength(10);
        assertFalse(select.isValidSongFile(select, large.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The song file is too large. Cannot process it. It should be less than 50 MB.", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isValidSongFile(select, text.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The song file format is not supported. Please use mp3, wav or flac files.", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isValidSongFile(select, song.getPath()));

        splitter.onActivityResult(5968, Activity.RESULT_OK, new Intent().putExtra("filePath", song.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(splitter).getNextStartedService();
        assertEquals(AudioshakeSplitTrackService.class.getName(), request.getComponent().getClassName());
        AudioshakeSplitTrackService service = Robolectric.buildService(AudioshakeSplitTrackService.class, request).create().startCommand(0, 1).get();
        assertTrue(AudioshakeSplitTrackService.isSplitting);

        // The player hands the decoded song's format to the splitting sink, which builds the separator.
        service.sink.configure(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_RAW).setSampleRate(44100).setChannelCount(2).build(), 0, null);
        assertEquals("AudioShake licence refused: the client id or licence key is not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, service.sink.stemNames.length);
        service.stopSplitting();
    }
}
