/*
 * Shared base for the app's screens, which routes choices such as albums, artists, genres, scales,
 * chords, tracks and links to other activities through intents. Before asking MusicService to play
 * an index, it hands the song or backing-track list to TaskDispatcher. It also drives an optional
 * mini player bar, kept in step two ways. onResume reads the current list and
 * MusicService.currentIndex directly. While the activity is started, it is registered on the
 * default EventBus so onMessageEvent can show, fill or hide the bar as PlayerEvents arrive.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.Player;

import app.player.audio.BacktrackPlayer;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.handlers.ErrorConsumer;
import app.player.PlayerEvent;
import app.player.TaskDispatcher;
import app.tasks.DeferredTask;
import app.ui.ActionClickListener;
import app.ui.AddToPlaylistDialog;
import app.ui.SongActionsFragment;
import app.ui.SongActionsListener;
import app.ui.StatusBarUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.AlbumPageActivity;
import com.zallatix.backtrackit.activities.AllArtistTracksActivity;
import com.zallatix.backtrackit.activities.ArtistPageActivity;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.ChordsProgressionActivity;
import com.zallatix.backtrackit.activities.GuitarChordsActivity;
import com.zallatix.backtrackit.activities.ScaleActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumTracksListActivity;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;
import com.zallatix.backtrackit.activities.subgenres.SubGenresActivity;
import com.zallatix.backtrackit.data.BTracksListActivity;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BacktrackitBaseActivity extends  androidx.appcompat.app.AppCompatActivity implements View.OnClickListener,SongActionsListener {

    /**
     * There is only one chord popup. showChordPopup reuses this slot, and PopupKeyListener
     * dismisses the popup through this field.
     */
    public PopupWindow chordPopup;

    /**
     * These mini player views are looked up in onCreate, and they stay null when the layout lacks
     * them.
     */
    public ImageView playPauseButton;
    public View miniPlayerView;

    public TextView artistView;
    public TextView titleView;
    public ImageView albumArtView;

    public AddToPlaylistDialog popupHelper;
    /**
     * It is registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    public final androidx.activity.result.ActivityResultLauncher resultLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
            new ErrorConsumer(6)
    );


    /**
     * Opens the drum track list for one genre, passed as the "genre" extra; its result comes back
     * under request code 2348.
     */
    public void onDrumGenreClicked(InteractiveDrumGenre genre) {
        Intent genreIntent = new Intent(this,InteractiveDrumTracksListActivity.class);

        genreIntent.putExtra("genre", genre);
        startActivityForResult(genreIntent,  2348);
    }



    /**
     * Albums flagged allArtistTracks open the artist's full track list, with the Artist itself
     * stored under "album" and its name as "title". Other albums open the album page with the
     * Album. Both routes also carry the artist under "artist".
     */
    public void onItemSelected(Album album) {

        Intent theIntent = null;
        if (album.allArtistTracks )  {
            theIntent = new Intent(this, AllArtistTracksActivity.class);
            theIntent.putExtra("album", album.artist);
            theIntent.putExtra("title",  album.artist.name);
        }  else {
            theIntent = new Intent(this, AlbumPageActivity.class);
            theIntent.putExtra("album", album);


        }
        theIntent.putExtra("artist", album.artist);
        startActivity(theIntent);
    }

    /**
     * Launches the purchase screen tagged with source, then swaps in custom enter and exit
     * transition animations.
     */
    public final void openPurchaseView(String source) {
        PurchaseActivity.launchPurchase(this, source, false);
        overridePendingTransition(2130772016, 2130772013);

    }


    /**
     * Only records an event with the track title through MusicUtils.logAmplitudeEvent. Any
     * failure, including a null track, is swallowed.
     */
    public final void addToFavorites(final BackingTrack currentBtrack) {
        try {
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("trackName", currentBtrack.getTitle());

            MusicUtils.logAmplitudeEvent(this, "Add to Favorites Backing Track", dataMap);
        } catch (Exception e) {
        }
    }


    /**
     * Opens the backing track page with the track under "backingtrack"; request code 999
     * identifies its result.
     */
    public final void openBackingTrackPage(BackingTrack btrack) {
        Intent backingtrackIntent = new Intent(this, BackingTrackPageActivity.class);

        backingtrackIntent.putExtra("backingtrack", btrack);

        startActivityForResult(backingtrackIntent, 999);
    }


    @SuppressWarnings("unchecked")
    public final void playSong(SongFile songToPlay, List theSongList,
                                  boolean launchSongInfo, String songListName) {

        try {

            File temp = new File(songToPlay.getPath());
            if (temp.exists()) {

                // The list goes to TaskDispatcher first because MusicService is started with an
                // index into it. onResume and onMessageEvent later read that same list back.
                TaskDispatcher.getInstance().replaceSongs(songListName, theSongList);
                int songIndex = theSongList.indexOf(songToPlay);
                // A song missing from the list falls back to index 0, so the first song plays
                // instead.
                if (songIndex < 0) songIndex = 0;
                MusicService.startPlaySong(this, songIndex);

                if (launchSongInfo) {
                    Intent visualizerIntent = new Intent(this, SongInfoActivity.class);
                    startActivityForResult(visualizerIntent, 319);
                }

            } else {
              MusicUtils2.showToast(this, 0, "Sorry, the file does not exist anymore");
            }

        } catch (Exception e) {
          MusicUtils2.showToast(this, 0, "Sorry, something went wrong.");

        }
    }

    @Override
    public void onEditInfo(SongFile songFile) {

    }


    /**
     * Shows the song actions sheet as a fragment with no container view. commitAllowingStateLoss
     * lets this run after onSaveInstanceState without throwing, and any exception is swallowed.
     */
    public void showSongOptionsDialog(SongFile songFile, Playlist playlist,
                                               boolean isOffline, boolean showArtistView,
                                               boolean isPublic, boolean isCatalog, boolean showEditOption) {

        try {

            // newInstance takes showArtistView before isOffline, the reverse of this method's
            // parameter order.
            SongActionsFragment fragment = SongActionsFragment.newInstance(songFile, playlist, showArtistView, isOffline, isPublic, isCatalog, showEditOption
            );
            androidx.fragment.app.FragmentManager manager =getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();

            ft.add(fragment, null);

            ft.commitAllowingStateLoss();
        } catch (Exception e) {


        }
    }

    /**
     * Opens the artist page with the artist as the "artist" extra, logging a Crashlytics
     * breadcrumb first.
     */
    public final void openArtistPage(final Artist theArtist) {
        FirebaseCrashlytics crashltyics = FirebaseCrashlytics.getInstance();
         crashltyics.log("3BacktrackitActivity:  openArtistView");
        Intent artistIntent = new Intent(this, ArtistPageActivity.class);

        artistIntent.putExtra("artist", theArtist);

        startActivity(artistIntent);
    }


    public final void openChordProgressions(String key) {
        FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openChordProgView");
        Intent midiIntent = new Intent(this, ChordsProgressionActivity.class);

        // A null or empty key is simply not passed, so the target screen gets no "key" extra.
        if (key != null && !key.isEmpty()) {
            midiIntent.putExtra("key", key);
        }
        startActivityForResult(midiIntent, 2349);
    }

    public final void openGenre(final Genre theGenre) {

        FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openGenreActivity");
        Intent genreIntent = null;
        // Genres with sub-genres open the sub-genre list; the rest go straight to the track list
        // through BTracksListActivity.launch.
        if ( theGenre.hasSubGenres ) {
            genreIntent = new Intent(this, SubGenresActivity.class);

            genreIntent.putExtra("genre", theGenre);
            startActivity(genreIntent);
        } else {
            BTracksListActivity.launch(this, theGenre);
        }

    }

    public final void openGuitarChords() {
        FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openGuitarChordsView");
        startActivity(new Intent(this, GuitarChordsActivity.class));
    }


    public final void openGuitarScales(String key) {
        FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openGuitarScalesView");
        Intent asomeIntent = new Intent(this, ScaleActivity.class);

        asomeIntent.putExtra("ispiano", false);
        if (key != null && !key.isEmpty()) {
            asomeIntent.putExtra("key", key);
            // The "scale" extra is the last three characters of key, so a non-empty key shorter
            // than three characters makes substring throw. For a five-character key it takes
            // characters 2 to 4.
            asomeIntent.putExtra("scale", key.substring(key.length() - 3));
        }
        startActivityForResult(asomeIntent, 110);
    }


    /**
     * Same as openGuitarScales except for the piano flag set to true and request code 2352.
     */
    public final void openPianoScales(String key) {
        FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openPianoScalesView");
        Intent asomeIntent = new Intent(this, ScaleActivity.class);

        asomeIntent.putExtra("ispiano", true);
        if (key != null && !key.isEmpty()) {
            asomeIntent.putExtra("key", key);
            asomeIntent.putExtra("scale", key.substring(key.length() - 3));
        }

        startActivityForResult(asomeIntent, 2352);
    }

    /**
     * Queues only tracks that can be accessed and are already downloaded, each pointed at its
     * downloaded file first. A non-null loop switches to loop playback over the same queue.
     */
    @SuppressWarnings("unchecked")
    public final void playBackingTrack(BackingTrack currentBtrack,
                                 ArrayList theBacktrackList, Loop loop) {


        FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  playBacking track, loop=" + loop);
        @SuppressWarnings("rawtypes")
        ArrayList backingtracks = new ArrayList<BackingTrack>();
        for (BackingTrack btrack : (ArrayList<BackingTrack>) theBacktrackList) {
            if (btrack.canBeAccessed()) {
                if (btrack.isBackingTrackDownloaded(this.getFilesDir())) {
                    btrack.setPath(btrack.getDownloadedFilePath(this.getFilesDir()));
                    backingtracks.add(btrack);
                }

            }
        }
        TaskDispatcher.getInstance().replaceSongs("", backingtracks);
        // The index is looked up in the filtered list, so it refers to the queued tracks rather
        // than the full theBacktrackList.
        if (loop != null) {
            MusicService.startPlayLoop(this, loop.start, loop.end,
                    loop.isByBeat, backingtracks.indexOf(currentBtrack));
        } else {
            MusicService.startPlaySong(this, backingtracks.indexOf(currentBtrack));
        }

    }

    /**
     * Builds and shows a full-screen chord popup, or does nothing while one is already showing, so
     * repeated taps don't stack popups. Failures are logged and swallowed.
     */
    public final void showChordPopup(ViewGroup cDisplay, Chord chord) {
        try {
            if (chordPopup == null || !chordPopup.isShowing()) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View popupView = inflater.inflate(2131558529, cDisplay, false);

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                boolean focusable = true;

                chordPopup = new PopupWindow(popupView, width, height, focusable);

                // The content view must take focus in touch mode for PopupKeyListener to receive
                // the back key.
                chordPopup.getContentView().setFocusableInTouchMode(true);
                chordPopup.getContentView().setOnKeyListener(new PopupKeyListener(this));

                String name = null;
                if (chord != null) {
                    // Both the full name and the root used below follow the app-wide
                    // BacktrackitApp.namingConvention.
                    name = chord.getDisplayName(BacktrackitApp.namingConvention);
                }
                TextView popupText = chordPopup.getContentView().findViewById(R.id.popupText);
                popupText.setText(name);

                String root = chord.getDisplayRoot(BacktrackitApp.namingConvention);

                MusicUtils.highlightText(popupText, root, 1.5f, StatusBarUtils.sizeSmall);


                chordPopup.getContentView().setOnClickListener(new ActionClickListener(8, this));

                chordPopup.showAtLocation(cDisplay, Gravity.CENTER, 0, 0);

                // Posting makes the DeferredTask run later on the UI thread, after this method has
                // returned.
                chordPopup.getContentView().post(new DeferredTask(this,1,chord));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.w("BacktrackitActivity: ", "exception showing chord popup e=" + e1);
        }
    }

    /**
     * Opens the options sheet with offline and artist view on, and public, catalog and edit off,
     * with no playlist.
     */
    public void onSongFileClicked(SongFile auxFile) {
        FirebaseCrashlytics crashltyics = FirebaseCrashlytics.getInstance();
        crashltyics.log( "3BacktrackitActivity: onSongMoreClicked songFile=" +
                auxFile);

        showSongOptionsDialog(auxFile, null,
                true, true, false, false, false);

    }

    /**
     * Builds a minimal Artist and Album from the file's fields and routes them through
     * onItemSelected. getAlbumArtId must not be null, since toString is called on it.
     */
    @Override
    public void onShowAlbum(SongFile file) {

        Artist artist = new Artist();

        Album album = new Album();
        artist.name =  file.getArtistName();
        album.albumId = (file.getAlbumId() );
        album.artist = artist;
        album.albumName =  (file.getAlbumName());

        album.albumArtId = (file.getAlbumArtId().toString());
        onItemSelected(album);

    }

    @Override
    public void onShowArtist(SongFile songFile) {
        Artist artist = new Artist();

        artist.name =  songFile.getArtistName();
        openArtistPage(artist);

    }

    /**
     * Views are found only if the content view is already set when this runs. A layout without the
     * mini player leaves these null, and a null miniPlayerView makes onMessageEvent and onResume
     * skip the bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, 0);

        artistView = findViewById(R.id.artistView);
        titleView = findViewById(R.id.titleView);
        albumArtView = (ImageView) findViewById(R.id.albumArtView);

        miniPlayerView = findViewById(R.id.mini_player);

        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        if ( playPauseButton!=null) playPauseButton.setOnClickListener(this);
        if (miniPlayerView!=null)
        miniPlayerView.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("BacktrackitActivity: ", "onDestroy");
    }

    /**
     * Records the link as an event, then opens it with ACTION_VIEW. Any failure, such as no app
     * able to handle the link, is swallowed.
     */
    public void onUrlClicked(String link) {
        FirebaseCrashlytics crashltyics = FirebaseCrashlytics.getInstance();
        crashltyics.log("3BacktrackitActivity:  onLinkClicked");
        try {
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("link", link);

            MusicUtils.logAmplitudeEvent(this, "Clicked Link", dataMap);
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(link));
            this.startActivity(browserIntent);
        } catch (Exception e) {
        }
    }

    public final void onTextPairReceived(String first, String second) {
    }

    @Override
    public void onRemoveFromPlaylist(SongFile file) {
    }


    /**
     * Tapping the mini player bar opens the song info screen, and its play/pause button toggles
     * playback through MusicService.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.mini_player) {
            Intent songInfoIntent = new Intent(this, SongInfoActivity.class);
            startActivityForResult(songInfoIntent,  319);

        } else if (v.getId() == R.id.play_pause) {

            MusicService.startTogglePlayPause(this);


        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, which the view updates below need.
     * Events arrive only between onStart and onStop.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent event) {
        FirebaseCrashlytics crashltyics = FirebaseCrashlytics.getInstance();
        crashltyics.log( "3BacktrackitActivity: onMessageEvent =" + event);

        if (miniPlayerView!=null ) {

            // Type 88 shows the bar and fills it for the song at event.index in TaskDispatcher's
            // payload list. Type 89 hides the bar, and other types are ignored.
            if (event.type == 88 ) {
                miniPlayerView.setVisibility(View.VISIBLE);
                SongFile songFile = ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).get(event.index);

                if (miniPlayerView != null) {
                    miniPlayerView.setVisibility(View.VISIBLE);
                    artistView.setText(songFile.getArtistName());
                    titleView.setText(songFile.getTitle());

                    com.bumptech.glide.Glide.with(this)
                            .load(songFile.getAlbumArtId())
                            .override(StatusBarUtils.spacingMedium, StatusBarUtils.spacingMedium)
                            .thumbnail(com.bumptech.glide.Glide.with(this)
                                    .load(R.drawable.ph_song_32dp))
                            .into(albumArtView);

                    // The icon follows MusicService.isPlaying: pause while playing, play
                    // otherwise.
                    if (MusicService.isPlaying) {
                        playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_pause));
                    } else {
                        playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_play));
                    }
                }
            }   else {
                    if (event.type == 89) {
                        miniPlayerView.setVisibility(View.GONE);

                    }
                }
            }
    }



    /**
     * Resyncs the bar on return, since events sent while stopped were not received. The bar shows
     * only when the service has started, the payload list is non-empty and currentIndex is at
     * least 0. Any exception, such as an index past the end of the list, hides it.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {


            if (miniPlayerView == null) return;
            if (MusicService.serviceStarted && (ArrayList<SongFile>) TaskDispatcher.getInstance().payload != null
                    && !((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).isEmpty()
                    && MusicService.currentIndex > -1) {

                SongFile songFile = ((ArrayList<SongFile>) TaskDispatcher.getInstance().payload).get(MusicService.currentIndex);

                artistView.setText(songFile.getArtistName());
                titleView.setText(songFile.getTitle());

                    com.bumptech.glide.Glide.with(this)
                        .load(songFile.getAlbumArtId())
                        .override(StatusBarUtils.spacingMedium, StatusBarUtils.spacingMedium)
                        .thumbnail( com.bumptech.glide.Glide.with(this).load(R.drawable.ph_song_32dp))
                        .into(albumArtView);

                // Here the playing state comes from BacktrackPlayer's player, and a null player
                // counts as not playing.
                Player player = BacktrackPlayer.getInstance(this).player;

                boolean isplaying = player != null && player.isPlaying();

                if (isplaying ) {
                    playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_pause));
                } else { playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_play));
                }
                miniPlayerView.setVisibility(View.VISIBLE);

            } else {
                miniPlayerView.setVisibility(View.GONE);

            }

        }  catch(Exception e)  {
            miniPlayerView.setVisibility(View.GONE);

        }

    }


    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

    }//onStart


    /**
     * Unregistering here pairs with onStart, so a stopped activity gets no events and is no longer
     * held by the bus.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }




}
