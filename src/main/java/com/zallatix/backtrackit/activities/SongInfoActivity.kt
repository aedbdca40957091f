/*
 * Drives the full-screen now-playing screen: a ViewPager over the shared song list held in
 * TaskDispatcher's payload, transport buttons that mostly hand work to MusicService, and key,
 * tempo, vocal, loop, export and track-splitting controls for the shown song. onCreate resolves
 * the song from MusicService.currentIndex, binds the views and registers this activity as a
 * listener on PlayerManager's player, and onResume then lines the pager up with the service's
 * index again. Page changes run through navigateToSong, onPageSelected and setCurrentSong, and the
 * suppressServiceCallback flag decides whether a selection also asks MusicService to play that
 * song. Player callbacks and EventBus PlayerEvents keep the play icon, durations, loop panel and
 * error dialog current, and onDestroy releases the handler callbacks, subscriptions and player
 * listener set up along the way.
 */
package com.zallatix.backtrackit.activities

import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.rxjava3.core.Completable
import actions.ActionOnSubscribe
import app.progress.ActionRunnable
import app.progress.DialogClickListener
import app.home.adapter.SongInfoPagerAdapter
import app.home.adapter.SongSelectionCallback
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.viewpager.widget.ViewPager
import app.ui2.BacktrackitBaseActivity
import app.ui2.SaveDialogRunnable
import app.ui2.SeekBarChangeListener
import app.ui2.ServiceStartRunnable
import app.ui2.SongInfoClickListener
import app.ui2.SongInfoDismissListener
import app.ui2.SongInfoLongClickListener
import app.ui2.ToggleCheckListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.masoudss.lib.WaveformSeekBar
import com.zallatix.BacktrackitApp
import com.zallatix.backtrackit.R
import com.zallatix.backtrackit.bubbleScale.FloatingFaceBubbleService
import com.zallatix.backtrackit.objects.BackingTrack
import com.zallatix.backtrackit.objects.SongFile
import com.zallatix.backtrackit.service.MusicService
import com.zallatix.backtrackit.splittrack.SplitTrackActivity
import analytics.ComponentAdapter
import consumers.ResultConsumer
import app.audio.DialogDismissListener as DialogButtonListener
import config.RemoteConfig
import app.export.ExportState
import org.greenrobot.eventbus.ThreadMode
import app.player.audio.BacktrackPlayer as PlayerManager
import app.player.audio.TempoMode
import app.player.audio.TempoSettings
import app.prefs.PreferencesHolder
import app.player.PlayerEvent
import app.player.TaskDispatcher
import app.ralrerix.KeyMode
import app.ralrerix.PitchSettings
import app.ralrerix.KeyTempoPopup as TempoSelectorPopup
import app.ralrerix.UpdateListener
import tasks.ViewPostRunnable
import transformers.PagerTransformer
import app.ui.SongActionsFragment
import app.ui.SplitTrackClickListener
import app.ui.StatusBarUtils
import app.billing.MusicUtils
import app.billing.MusicUtils2
import java.util.ArrayList
import java.util.Locale

/**
 * Serves as its own click, page-change, song-selection, player and update listener, so most of the
 * wiring in onCreate passes this; the helper listener and runnable classes receive the activity
 * together with an int argument.
 */
@SuppressLint("LogConditional")
class SongInfoActivity :
    BacktrackitBaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener, SongSelectionCallback,
    Player.Listener, UpdateListener {
    /**
     * Fetched in onCreate before any early finish, so onDestroy can still reach it even when the
     * song list turned out to be empty.
     */
    lateinit var playerManager: PlayerManager

    /**
     * Created in onCreate and disposed in onDestroy; it stays null when onCreate finishes early,
     * which is why disposal uses a safe call.
     */
    var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable? = null

    lateinit var keyValueView: TextView
    lateinit var tempoValueView: TextView
    lateinit var equalizerView: TextView
    lateinit var savingLabelView: TextView
    lateinit var playPauseButton2: ImageView
    lateinit var previousButton: ImageView
    lateinit var loopButton: ImageView
    lateinit var errorView: TextView
    lateinit var nextButton: ImageView
    lateinit var vocalsButton: ImageView
    /**
     * Holds the song load started by setCurrentSong; the previous load is disposed before a new
     * one starts, so only the latest song's result reaches the main thread.
     */
    var songLoadSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    lateinit var timeLabel: TextView
    lateinit var timeView: TextView
    lateinit var speedControls: View
    lateinit var pitchControls: View
    lateinit var splitTwoStemsButton: View
    lateinit var splitFourStemsButton: View
    /**
     * Periodic UI updater posted on updateHandler; it is assigned late in onCreate, so onStart,
     * onStop and onDestroy check isInitialized before removing or reposting it.
     */
    lateinit var progressUpdater: ActionRunnable
    lateinit var loopStartBar: View
    lateinit var loopEndBar: View
    lateinit var loopStartNudge: View
    lateinit var loopEndNudge: View
    lateinit var loopStartSkip: View
    lateinit var loopEndSkip: View
    lateinit var loopContainer: View
    lateinit var loopStartText: TextView
    lateinit var loopEndText: TextView
    lateinit var loopInfoPanel: View
    lateinit var loopSwitch: SwitchCompat
    lateinit var savingProgressBar: ProgressBar
    lateinit var vocalsPanel: View
    lateinit var tooltipText: TextView
    var songPager: ViewPager? = null
    lateinit var analysisText: TextView
    lateinit var artistView2: TextView
    lateinit var titleView4: TextView
    lateinit var albumArtView2: ImageView
    lateinit var progressSeekBar: AppCompatSeekBar
    lateinit var analysisPlaceholder: TextView
    lateinit var waveformSeekBar: WaveformSeekBar
    lateinit var currentSong: SongFile
    lateinit var rootView: ViewGroup

    /**
     * Index into TaskDispatcher's payload for the shown song; setCurrentSong only changes it after
     * checking the index against the list size.
     */
    var currentSongIndex: Int = 0
    var songPagerAdapter: SongInfoPagerAdapter? = null
    @JvmField
    var secondaryDialog: AlertDialog? = null
    @JvmField
    var permissionDialog: AlertDialog? = null
    @JvmField
    var alternateDialog: AlertDialog? = null
    /**
     * Built on the first player error and reused after that; setCurrentSong and
     * onPlaybackStateChanged dismiss it when a new song is set or playback becomes ready.
     */
    @JvmField
    var playbackErrorDialog: AlertDialog? = null
    /**
     * Loop bounds copied from MusicService in updateLoopUi, in the same units as beatCount, and
     * used to place the two loop bars.
     */
    @JvmField
    var loopStart: Int = 0
    @JvmField
    var loopEnd: Int = 0
    /**
     * Length of the loop ruler produced by computeBeatCount, used as the divisor for both loop bar
     * positions.
     */
    @JvmField
    var beatCount: Int = 0
    /**
     * Set to false on the export button and permission-grant paths and to true on the tooltip
     * save-loop click, each time just before SaveDialogRunnable is posted.
     */
    @JvmField
    var pendingSave: Boolean = false
    /**
     * Read from ComponentAdapter in onCreate; when false, toggleVocalReduction skips its first-use
     * dialog and setCurrentSong hides the stem, pitch, speed and vocal controls.
     */
    var splitterEnabled: Boolean = true
    /**
     * One-shot flag for onPageSelected: navigateToSong sets it to the opposite of updateService,
     * and the next selection clears it instead of telling MusicService to play that page.
     */
    @JvmField
    var suppressServiceCallback: Boolean = false

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity and
     * carries progressUpdater; mainHandler.removeCallbacksAndMessages(null) clears only
     * mainHandler's queue, so this updater survives that call.
     */
    @JvmField
    val updateHandler = Handler()
    /**
     * scheduleDelayedSeek and onDestroy clear this handler's whole queue with a null token.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True until the end of the first onResume; on later resumes the activity closes if the
     * service has stopped, and otherwise rebuilds the pager adapter.
     */
    var firstLaunch = true
    /**
     * Time of the last Previous press that was acted on, used to tell a quick second press from a
     * request to restart the song.
     */
    var lastPreviousClickTime: Long = 0


    /**
     * Called through UpdateListener; re-reads the current song and the service's speed and pitch
     * settings into the analysis, tempo and key labels.
     */
    override fun refresh() {
        updateSongDetails()
    }

    /**
     * Returns with nothing changed when TaskDispatcher, its payload or the index is missing or out
     * of range; otherwise makes the song at index current and refreshes every per-song view.
     */
    fun setCurrentSong(index: Int) {
        val controller = TaskDispatcher.getInstance()
        if (controller == null) {
            return
        }

        val songs = controller.payload as ArrayList<*>?
        if (songs == null || songs.isEmpty() || index < 0 || index >= songs.size) {
            return
        }

        currentSongIndex = index
        currentSong = songs[index] as SongFile

        FirebaseCrashlytics.getInstance().log("3SongInfoActivitysetCurrentSongLayout")
        if (playbackErrorDialog != null && playbackErrorDialog!!.isShowing) {
            playbackErrorDialog!!.dismiss()
        }

        // Shows the loading text until updateSongDetails further down replaces it, which it does
        // in every case except speed 1.0 with no BPM yet.
        tempoValueView.text = getString(R.string.tv_loading)
        artistView2.text = currentSong.getArtistName()
        titleView4.text = currentSong.title

        val albumArtId: Uri = currentSong.albumArtId
        val artSize = StatusBarUtils.spacingMedium
        // Glide ties this request to the activity's lifecycle and writes the resized, blurred art
        // into albumArtView2.
        com.bumptech.glide.Glide.with(this).load(albumArtId)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(2000))
            .override(artSize, artSize)
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(28, 6)))
            .apply(com.bumptech.glide.request.RequestOptions().dontAnimate())
            .into(albumArtView2)

        // The last index disables Next; for example, with 5 songs, index 4 dims the button to 0.2
        // alpha, while any earlier index restores full alpha.
        if (currentSongIndex == (TaskDispatcher.getInstance().payload as ArrayList<*>).size - 1) {
            nextButton.isEnabled = false
            nextButton.setAlpha(0.2f)
        } else {
            nextButton.isEnabled = true
            nextButton.setAlpha(1f)
        }

        // Backing tracks, or any song while the splitter is disabled, lose the vocal, stem split,
        // pitch and speed controls.
        if (currentSong !is BackingTrack && this.splitterEnabled) {
            vocalsButton.isEnabled = true
            vocalsButton.setAlpha(1f)
            vocalsPanel.visibility = View.VISIBLE
            splitTwoStemsButton.visibility = View.VISIBLE
            splitFourStemsButton.visibility = View.VISIBLE
            pitchControls.visibility = View.VISIBLE
            speedControls.visibility = View.VISIBLE
        } else {
            vocalsPanel.visibility = View.GONE
            vocalsButton.isEnabled = false
            vocalsButton.setAlpha(0.2f)
            splitTwoStemsButton.visibility = View.GONE
            splitFourStemsButton.visibility = View.GONE
            pitchControls.visibility = View.GONE
            speedControls.visibility = View.GONE
        }

        updateVocalsIcon()

        waveformSeekBar.isEnabled = false

        // Disposing the old load first means a fast swipe across several pages leaves just one
        // load subscribed.
        val previousSubscription = songLoadSubscription
        if (previousSubscription != null) {
            previousSubscription.dispose()
        }

        // Runs the song task on the io scheduler and delivers the result on the main thread.
        val onSubscribe = ActionOnSubscribe(19, this)
        val resultConsumer = ResultConsumer(10)
        val errorConsumer = ResultConsumer(11)
        val observer = Completable.create(onSubscribe).subscribeOn(SongInfoActivity.scheduler)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(resultConsumer, errorConsumer)
        songLoadSubscription = observer
        FirebaseCrashlytics.getInstance().log("3SongInfoActivity setZallatixSong")
        // Fills the labels right away from the song's current key and BPM, without waiting for the
        // subscription started above.
        updateSongDetails()
        // A non-positive duration skips this update, and onPlaybackStateChanged rewrites both
        // values at STATE_READY. For example, 245000 ms is 245 s, shown as 04:05, and the seek bar
        // max becomes 245000.
        val duration = this.playerManager.getDuration()
        if (duration > 0L) {
            val durationInSeconds = duration / 1000L
            this.timeView.text = String.format(
                Locale.US, "%02d:%02d",
                durationInSeconds / 60L, durationInSeconds % 60L
            )
            this.progressSeekBar.max = duration.toInt()
        }

        // While looping is active the loop bars are recomputed for the new song's length;
        // otherwise every loop view is hidden.
        if (MusicService.loopEnabled) {
            updateLoopUi()
        } else {
            loopContainer.visibility = View.GONE
            loopInfoPanel.visibility = View.GONE
            loopStartBar.visibility = View.GONE
            loopEndBar.visibility = View.GONE
        }

        updateVocalsIcon()
    }

    /**
     * The first tap while the vocalsalert preference is still true (its default) and the splitter
     * is enabled only shows an explanatory dialog; the flag is cleared at once, so every later tap
     * toggles vocal reduction instead.
     */
    fun toggleVocalReduction() {
        FirebaseCrashlytics.getInstance().log("3SongInfoActivityUser clicked no vocals button")
        if ((PreferencesHolder.getInstance(this).preferences as SharedPreferences).getBoolean("vocalsalert", true) && splitterEnabled) {
            (PreferencesHolder.getInstance(this).preferences as SharedPreferences).edit().putBoolean("vocalsalert", false).apply()

            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.no_vocals_alerts, null)
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            dialog.setCancelable(true)
            // The splitter variant of the dialog needs both the splitter feature and the remote
            // config flag; otherwise the button text, message and secondary button stay as the
            // layout defines them.
            val showSplitter = (ComponentAdapter.getInstance().isTrackSplitterEnabled() &&
                    (ComponentAdapter.getInstance().delegate as RemoteConfig).getBoolean("track_splitter_no_vocals_dialog"))

            val vocalsAlertButton = dialogView.findViewById<TextView>(R.id.bt_try_it)
            val vocalsAlertMessage = dialogView.findViewById<TextView>(R.id.tv_message)
            val vocalsAlertSecondaryButton = dialogView.findViewById<TextView>(R.id.bt_secondary)


            if (showSplitter) {
                vocalsAlertButton.text = "Try Track Splitter"

                val message =
                    "For higher quality results, try the Track Splitter. It is a new feature powered by AI to remove vocals with great accuracy."
                val spannable = SpannableString(message)

                // Offsets index into the message: 4 to 18 is "higher quality" and 36 to 50 is
                // "Track Splitter", each colored and then bolded, so any change to the wording
                // means moving these offsets.
                spannable.setSpan(
                    ForegroundColorSpan(this.getColor(R.color.color_d4054b)),
                    4,
                    18,
                    0
                )
                spannable.setSpan(
                    ForegroundColorSpan(this.getColor(R.color.design_default_color_error)),
                    36,
                    50,
                    0
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    4,
                    18,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    36,
                    50,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                vocalsAlertMessage.setText(spannable, TextView.BufferType.SPANNABLE)

                vocalsAlertSecondaryButton.visibility = View.VISIBLE
                vocalsAlertSecondaryButton.setOnClickListener(DialogButtonListener(dialog, 1))
                vocalsAlertSecondaryButton.paintFlags =
                    vocalsAlertSecondaryButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            // The same listener class serves both variants of the dialog and receives showSplitter
            // along with the dialog.
            vocalsAlertButton.setOnClickListener(SplitTrackClickListener(dialog, showSplitter, this))
            // A failure to show is ignored; the preference is already cleared, so this tap changes
            // nothing else.
            try {
                dialog.show()
            } catch (e: Exception) {
            }


            val parent: ViewParent? = rootView.parent

            // Scroll the enclosing ScrollView once the dialog is shown
            if (parent is ScrollView) {
                parent.post(ViewPostRunnable(7, parent))
            }
        } else {
            // Flips the static PlayerManager.vocalRemoverEnabled and pushes the new value into the
            // audio chain's vocal remover when both the chain and the remover exist, keeping the
            // flag and the live effect in step.
            val manager = this.playerManager
            val wasRemoved = PlayerManager.vocalRemoverEnabled
            PlayerManager.vocalRemoverEnabled = !wasRemoved
            val removed = PlayerManager.vocalRemoverEnabled
            val chain = manager.audioChain
            if (chain != null) {
                val remover = chain.vocalRemover
                if (remover != null) {
                    remover.vocalRemovalEnabled = removed
                }
            }
            // wasRemoved holds the value before the flip, so false here means reduction was just
            // switched on; that case gets the toast, the mic-off icon and an analytics event.
            if (!wasRemoved) {
                MusicUtils2.showToast(this, 0, "Reducing Leading Instrument")
                vocalsButton.setImageDrawable(this.getDrawable(R.drawable.ic_mic_off))
                MusicUtils.logEvent2(this, "Clicked Reduce Vocals")
            } else {
                vocalsButton.setImageDrawable(this.getDrawable(R.drawable.ic_mic))
            }
        }
    }

    /**
     * Builds the analysis, tempo and key labels from currentSong together with MusicService's
     * speedParams and pitchParams, so it must run only after currentSong is set.
     */
    fun updateSongDetails() {
        val spn = MusicUtils.formatTrackTitle(
            currentSong.key, currentSong.bpm,
            BacktrackitApp.namingConvention, true
        )

        // An empty formatted title swaps in the placeholder view, which onCreate makes clickable.
        if (spn.toString().isEmpty()) {
            analysisText.visibility = View.INVISIBLE
            analysisPlaceholder.visibility = View.VISIBLE
        } else {
            analysisPlaceholder.visibility = View.INVISIBLE
            analysisText.visibility = View.VISIBLE
            analysisText.setText(spn, TextView.BufferType.SPANNABLE)
        }

        val speedParams: TempoSettings = MusicService.speedParams
        // Speed exactly 1.0 shows the song's own BPM. Any other speed takes the label at
        // speedParams.index, either from the multiplier labels or from numberRange(bpm); for
        // example, index 2 picks that list's third entry.
        if (speedParams.speed == 1.0f) {
            if (currentSong.bpm > 0) {
                tempoValueView.text = currentSong.bpm.toString()
            } else {
                tempoValueView.text = getString(R.string.tv_loading)
            }
        } else if (speedParams.mode == TempoMode.MULTIPLIER) {
            tempoValueView.text = TempoSettings.MULTIPLIER_LABELS[speedParams.index]
        } else {
            val array = MusicUtils2.numberRange(currentSong.bpm)
            tempoValueView.text = array[speedParams.index]
        }

        val pitchParams: PitchSettings = MusicService.pitchParams
        // Pitch index 5 shows the stored song key unchanged, or the loading string while that key
        // is null or empty.
        if (pitchParams.index == 5) {
            val key = currentSong.key
            if (key == null || key.isEmpty()) {
                keyValueView.text = getString(R.string.shift_key_loading)
            } else {
                keyValueView.text = currentSong.key
            }
        } else {
            if (pitchParams.mode === KeyMode.MULTIPLIER) {
                keyValueView.text = PitchSettings.MULTIPLIER_LABELS[pitchParams.index]
            } else {
                // With no known key, a shifted pitch falls back to the multiplier label for its
                // index even outside the multiplier mode.
                if (currentSong.key == null || currentSong.key.isEmpty()) {
                    keyValueView.text = PitchSettings.MULTIPLIER_LABELS[pitchParams.index]
                } else {
                    // Takes the entry at pitchParams.index from the array returned for the song
                    // key and renders it with the app's note naming convention.
                    val keys: Array<String> = com.bumptech.glide.c_2.q(currentSong.key)
                    val key = MusicUtils.localizeNote(
                        keys[pitchParams.index],
                        BacktrackitApp.namingConvention
                    )
                    keyValueView.text = key
                }
            }
        }
    }

    /**
     * Runs for user swipes and for navigateToSong's setCurrentItem. The song is shown first, then
     * a pending suppress flag is consumed in place of asking MusicService to play the page.
     */
    override fun onPageSelected(position: Int) {
        setCurrentSong(position)
        if (suppressServiceCallback) {
            suppressServiceCallback = false
            return
        }
        MusicService.startPlaySong(this, position)
    }

    override fun onSongIconClicked(currentSongIndex: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Backing tracks get no actions sheet. For other songs the fragment is added without a
     * container and committed allowing state loss, so a tap after onSaveInstanceState does not
     * throw.
     */
    override fun onSongRowClicked(position: Int) {
        if (currentSong is BackingTrack) {
            return
        }

        try {
            val songActions = SongActionsFragment.newInstance(
                currentSong, null, true, true, false,
                false, false
            )
            val fragmentManager: FragmentManager = this.getSupportFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            transaction.add(songActions, null)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Closes this screen once the base class has handled the removal.
     */
    override fun onRemoveFromPlaylist(song: SongFile) {
        super.onRemoveFromPlaylist(song)
        finish()
    }

    override fun onShowArtist(song: SongFile) {
        super.onShowArtist(song)
        finish()
    }

    /**
     * Recomputes the ruler length and reloads the loop bounds from MusicService, using the step
     * pair when loopByBeat is on and the beat pair otherwise, then positions both bars and shows
     * the loop panels.
     */
    fun updateLoopUi() {
        beatCount = computeBeatCount()
        if (MusicService.loopByBeat) {
            loopStart = MusicService.loopStartStep
            loopEnd = MusicService.loopEndStep
        } else {
            loopStart = MusicService.loopStartBeat
            loopEnd = MusicService.loopEndBeat
        }

        updateLoopStartUi()
        updateLoopEndUi()

        // Setting isChecked calls the switch's ToggleCheckListener from onCreate only when the
        // value actually changes.
        loopSwitch.isChecked = MusicService.loopByBeat

        loopContainer.visibility = View.VISIBLE
        loopInfoPanel.visibility = View.VISIBLE
        loopStartBar.visibility = View.VISIBLE
        loopEndBar.visibility = View.VISIBLE

        loopInfoPanel.visibility = View.GONE
        loopStartBar.visibility = View.GONE
        loopEndBar.visibility = View.GONE
        loopInfoPanel.visibility = View.VISIBLE
        loopStartBar.visibility = View.VISIBLE
        loopEndBar.visibility = View.VISIBLE
    }

    /**
     * Estimates the beat count from duration and BPM, replacing a BPM at or below 50 with 120. For
     * example, 180000 ms at 100 BPM gives 180 * 100 / 60 = 300, or 75 when loopByBeat is off. A
     * zero result becomes 480 and 1 to 19 becomes 60, so any non-negative raw count yields at
     * least 5 and the bar placement never divides by zero.
     */
    fun computeBeatCount(): Int {
        var beatCount: Int
        val timeSec: Double
        val bpm: Double
        if (currentSong.bpm > 50) {
            timeSec = (playerManager.getDuration() / 1000.0)
            bpm = currentSong.bpm.toDouble()
        } else {
            timeSec = (playerManager.getDuration() / 1000.0)
            bpm = 120.0
        }

        // Calculate total beat count
        beatCount = (timeSec * bpm / 60.0).toInt()
        if (beatCount == 0) {
            beatCount = 480
        } else if (beatCount < 20) {
            beatCount = 60
        }

        if (!MusicService.loopByBeat) {
            beatCount = beatCount / 4
        }

        return beatCount
    }

    /**
     * Maps loopStart onto the start bar's constraint bias, where 0 is the left edge and 1 the
     * right; for example, loopStart 30 of beatCount 120 gives 0.25. The fraction is not clamped
     * here.
     */
    fun updateLoopStartUi() {
        val fraction = loopStart.toFloat() / beatCount

        val startParams = loopStartBar.getLayoutParams() as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        startParams.horizontalBias = fraction
        loopStartBar.setLayoutParams(startParams)
        loopStartText.text = loopStart.toString()
    }

    /**
     * Same mapping for the end bar: loopEnd 90 of beatCount 120 places it at 0.75.
     */
    fun updateLoopEndUi() {
        val fraction = loopEnd.toFloat() / beatCount

        val startParams = loopEndBar.getLayoutParams() as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        startParams.horizontalBias = fraction
        loopEndBar.setLayoutParams(startParams)
        loopEndText.text = loopEnd.toString()
    }

    /**
     * Dispatches by view id for every view registered with setOnClickListener(this); ids that are
     * not listed do nothing.
     */
    override fun onClick(v: View) {
        val id = v.id

        // Key and tempo share one popup layout and differ only in the third constructor argument,
        // 0 here and 1 for tempo, plus the analytics text.
        if (id == R.id.pp_track_key) {
            FirebaseCrashlytics.getInstance().log("3SongInfoActivity User clicked on Key button")
            val root = rootView
            val song = currentSong
            val dismissListener = SongInfoDismissListener(this)
            try {
                // If inflating or showing fails, the error is logged and the rate counter and
                // analytics event are skipped, so they count only popups that opened.
                val inflater = getSystemService("layout_inflater") as LayoutInflater
                val popupView = inflater.inflate(R.layout.popup_track_selector, root, false)
                val popup = TempoSelectorPopup(this, popupView, 0)
                popup.songFile = song
                popup.setOnDismissListener(dismissListener)
                popup.showPopup()
                incrementRateCounter()
                MusicUtils.logEvent2(this, "Clicked Shift Key")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.w("TempoSelectorPopup", "exception showing tempo dialog$e")
            }
        } else if (id == R.id.pp_track_tempo) {
            FirebaseCrashlytics.getInstance().log("3SongInfoActivity User clicked on Tempo button")
            val root = rootView
            val song = currentSong
            val dismissListener = SongInfoDismissListener(this)
            try {
                val inflater = getSystemService("layout_inflater") as LayoutInflater
                val popupView = inflater.inflate(R.layout.popup_track_selector, root, false)
                val popup = TempoSelectorPopup(this, popupView, 1)
                popup.songFile = song
                popup.setOnDismissListener(dismissListener)
                popup.showPopup()
                incrementRateCounter()
                MusicUtils.logEvent2(this, "Clicked Shift Tempo")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.w("TempoSelectorPopup", "exception showing tempo dialog$e")
            }
        } else if (id == R.id.pp_track_remove_vocals) {
            this.toggleVocalReduction()
        } else if (id == R.id.pp_track_equalizer) {
            FirebaseCrashlytics.getInstance().log("3SongInfoActivity User clicked on EQ button")
            // Without an equalizer from PlayerManager the tap only shows a toast, and the rate
            // counter is not increased.
            if (PlayerManager.getInstance(this).equalizer == null) {
                MusicUtils2.showToast(
                    this,
                    0,
                    "Sorry, the Equalizer is not available on your device"
                )
                return
            }
            incrementRateCounter()

            // Once eqturnedon is true the equalizer screen opens directly; before that, a warning
            // dialog appears whose OK button goes through DialogClickListener.
            if ((PreferencesHolder.getInstance(this).preferences as SharedPreferences).getBoolean("eqturnedon", false)) {
                val i = Intent(this, EqualizerActivity::class.java)
                startActivity(i)
            } else {
                val builder = AlertDialog.Builder(this)
                    .setTitle("Equaliser")
                    .setMessage(
                        "Equaliser might result in audio distortion depending on your device.\n" +
                                "\n" +
                                "If you face audio issues, please disable it."
                    )
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Ok", DialogClickListener(this, 1))
                val dialog = builder.create()
                dialog.show()
            }
        } else if (id == R.id.pp_btn_play_pause) {
            FirebaseCrashlytics.getInstance().log("3SongInfoActivityUser clicked play")
            // Playback is toggled in the service. Removing before reposting leaves a single
            // pending progressUpdater, which now runs 50 ms after the toggle request.
            MusicService.startTogglePlayPause(this)
            try {
                updateHandler.removeCallbacks(progressUpdater)
                updateHandler.postDelayed(
                    progressUpdater, 50
                )
            } catch (_: Exception) {
            }
        } else if (id == R.id.lc_interface_guitar_scales) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on guitar button")
            openGuitarScreen(false)
        } else if (id == R.id.lc_interface_piano_scales) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on piano button")
            openPianoScreen(false)
        } else if (id == R.id.lc_interface_piano_chords) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on piano chord button")
            openPianoScreen(true)
        } else if (id == R.id.lc_interface_guitar_chord) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on guitar chord button")
            openGuitarScreen(true)
        } else if (id == R.id.pp_track_export) {
            FirebaseCrashlytics.getInstance().log("3SongInfoActivity User clicked on Save button")
            // Below API 30 saving needs WRITE_EXTERNAL_STORAGE; from API 30 up, or once it is
            // granted, the save dialog is posted directly. When a rationale is due, the custom
            // dialog appears; otherwise the system prompt is requested and
            // onRequestPermissionsResult handles the answer.
            if ((Build.VERSION.SDK_INT < 30) &&
                (androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                        != PackageManager.PERMISSION_GRANTED)
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    this.showPermissionDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        PERMISSION_REQUEST_CODE
                    )
                }
            } else {
                this.pendingSave = false
                if (!this.isFinishing) {
                    this.runOnUiThread(SaveDialogRunnable(this, 0))
                }
            }
        } else if (id == R.id.pp_track_loop) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on Loop button")
            // While a loop is active, an EXITLOOP intent goes to MusicService. While it is not,
            // updateLoopUi loads the service's stored bounds so that startLoop receives them back.
            if (MusicService.loopEnabled) {
                FirebaseCrashlytics.getInstance().log("3MusicService: startActionExitLoop")
                startForegroundService(
                    Intent(this, MusicService::class.java)
                        .setAction("com.zallatix.backtrackit.event.EXITLOOP")
                )
            } else {
                MusicUtils.logEvent2(this, "Clicked Loop")
                updateLoopUi()
                MusicService.startLoop(this, loopStart, loopEnd)
            }
        } else if (id == R.id.pp_btn_next) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on Next button")
            this.playNextSong()
        } else if (id == R.id.pp_btn_prev) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on Previous button")

            // A press more than 300 ms after the last acted-on press restarts the song if playback
            // is past 5000 ms; a quicker second press, or a press within the first 5 s, moves to
            // the previous page. For example, at 12 s one press seeks to 0, and a second press
            // within 300 ms goes back one song.
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastPreviousClickTime > PREVIOUS_CLICK_THRESHOLD_MS) {
                if (playerManager.getPosition() > PREVIOUS_RESTART_THRESHOLD_MS) {
                    playerManager.seek(0L)
                    lastPreviousClickTime = clickTime
                    return
                }
            }

            // With no pager the press only records the time; on the first page it seeks to 0 and
            // leaves the timestamp unchanged.
            val pager = songPager
            if (pager == null) {
                lastPreviousClickTime = clickTime
                return
            }
            val prevIndex = pager.getCurrentItem() - 1
            if (prevIndex < 0) {
                playerManager.seek(0L)
                return
            }
            // Smooth scroll with updateService true, so onPageSelected asks MusicService to play
            // the previous song.
            navigateToSong(prevIndex, true, true)
            lastPreviousClickTime = clickTime
        } else if (id == R.id.tv_label_queue) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on Queue button")
            val i = Intent(this, QueueActivity::class.java)
            i.putExtra("currentsongindex", songPager!!.getCurrentItem())
            this.startActivityForResult(i, 55)
        } else if (id == R.id.tooltipText) {
            FirebaseCrashlytics.getInstance()
                .log("3SongInfoActivity User clicked on Save Loop button")
            // The save-loop path posts the same save dialog as export, but with pendingSave true
            // and without the storage permission check.
            this.pendingSave = true
            if (!this.isFinishing) {
                this.runOnUiThread(SaveDialogRunnable(this, 0))
            }
        } else if (id == R.id.dialog_close_iv) {
            finish()
        } else if (id == R.id.splitTwoStemsButton) {
            // Playback is paused before the splitter opens; both split buttons pass the song, a
            // stems type of "2stems" or "4stems", and action 3.
            MusicService.startPause(this)
            val targetSong: SongFile = currentSong
            val i: Intent = Intent(this, SplitTrackActivity::class.java)
            i.putExtra("songFile", targetSong)
            i.putExtra("stemsType", "2stems")
            i.putExtra("action", 3)
            this.startActivity(i)
        } else if (id == R.id.splitFourStemsButton) {
            MusicService.startPause(this)
            val targetSong: SongFile = currentSong
            val i: Intent = Intent(this, SplitTrackActivity::class.java)
            i.putExtra("songFile", targetSong)
            i.putExtra("stemsType", "4stems")
            i.putExtra("action", 3)
            this.startActivity(i)
        }
    }

    /**
     * Moves one page forward; navigateToSong ignores the move on the last page, so there is no
     * wrap-around.
     */
    fun playNextSong() {
        val pager = songPager ?: return
        val nextIndex = pager.currentItem + 1
        navigateToSong(nextIndex, true, true)
    }

    /**
     * Debounces: clearing every pending message first means that rapid calls within one second run
     * only the last ServiceStartRunnable, with the last start and end values.
     */
    fun scheduleDelayedSeek(startMs: Int, endMs: Int) {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(
            ServiceStartRunnable(this, startMs, endMs), 1000
        )
    }

    /**
     * Restarts progress updates 100 ms after the screen becomes visible, pairing with the removal
     * in onStop; skipped when onCreate finished before creating the updater.
     */
    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("3SongInfoActivity onStart")
        if (!this::progressUpdater.isInitialized) {
            return
        }
        try {
            updateHandler.removeCallbacks(progressUpdater)
            updateHandler.postDelayed(progressUpdater, 100)
        } catch (_: Exception) {
        }
    }

    /**
     * The stored count defaults to -1, so the first call writes 0 and a stored 3 becomes 4; any
     * preference error is swallowed.
     */
    fun incrementRateCounter() {
        try {
            val prefs = PreferencesHolder.getInstance(this)
            val rateCount = (PreferencesHolder.getInstance(this).preferences as SharedPreferences).getInt("ratecount2", -1)
            (prefs.preferences as SharedPreferences).edit().putInt("ratecount2", rateCount + 1).apply()
        } catch (_: Exception) {
        }
    }

    /**
     * Undoes what onCreate registered: handler callbacks, Rx subscriptions, the player listener
     * and ExportState's reference to this activity. Each step copes with an onCreate that finished
     * early.
     */
    public override fun onDestroy() {
        FirebaseCrashlytics.getInstance().log("3SongInfoActivity onDestroy")
        super.onDestroy()
        if (this::progressUpdater.isInitialized) {
            updateHandler.removeCallbacks(progressUpdater)
        }
        disposables?.dispose()
        playerManager.player?.removeListener(this)
        mainHandler.removeCallbacksAndMessages(null)
        val subscription = songLoadSubscription
        if (subscription != null) {
            subscription.dispose()
        }
        ExportState.activity = null
    }

    /**
     * Acts only on STATE_READY: a showing error dialog is dismissed, the play icon is synced with
     * isPlaying, and the duration label and both seek bar maxima are reset for the loaded media.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            try {
                if (playbackErrorDialog != null && playbackErrorDialog!!.isShowing) {
                    playbackErrorDialog!!.dismiss()
                }
            } catch (_: Exception) {
            }
            val player = this.playerManager.player
            onIsPlayingChanged(if (player == null) false else player.isPlaying)

            val timeSec = playerManager.getDuration() / 1000L
            timeView.text = String.format(
                Locale.US,
                "%02d:%02d",
                timeSec / 60L, timeSec % 60L
            )
            progressSeekBar.max = playerManager.getDuration().toInt()
            waveformSeekBar.setMaxProgress(playerManager.getDuration().toFloat())
        }
    }

    /**
     * These icons differ from the 72dp ones that onCreate picks from MusicService.isPlaying; this
     * callback replaces those once the player reports.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            this.playPauseButton2.setImageDrawable(this.getDrawable(R.drawable.ic_pause))
        } else {
            this.playPauseButton2.setImageDrawable(this.getDrawable(R.drawable.ic_play))
        }
    }

    /**
     * Closes the screen when it returns after the service has stopped or when the list is empty.
     * Otherwise, on later resumes, it reattaches a fresh adapter and lines the pager up with the
     * service's index without restarting playback.
     */
    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log(
            "3SongInfoActivityonResume mFirstLaunch=" + firstLaunch
                    + ", isServiceAlive=" + MusicService.serviceStarted
        )
        if (!firstLaunch && !MusicService.serviceStarted) {
            finish()
            return
        }

        val songs = TaskDispatcher.getInstance().payload as ArrayList<*>?
        if (songs == null || songs.isEmpty()) {
            finish()
            return
        }

        if (!firstLaunch && songPagerAdapter != null) {
            try {
                songPagerAdapter = SongInfoPagerAdapter(this, this)
                songPager!!.setAdapter(songPagerAdapter)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .log("3SongInfoActivityexception notifying pager adapter")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Prefers the service's current index when it fits the list and falls back to the index
        // last shown here; updateService false leaves the service's own playback untouched.
        val serviceIndex = MusicService.currentIndex
        if (serviceIndex >= 0 && serviceIndex < songs.size) {
            navigateToSong(serviceIndex, false, false)
        } else {
            navigateToSong(currentSongIndex, false, false)
        }
        firstLaunch = false
    }

    /**
     * Stops progress updates while the screen is not visible, pairing with the repost in onStart.
     */
    override fun onStop() {
        super.onStop()
        FirebaseCrashlytics.getInstance().log("3SongInfoActivityonStop")
        try {
            if (this::progressUpdater.isInitialized) {
                updateHandler.removeCallbacks(progressUpdater)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The error dialog is built once and reused, and setCancelable(false) blocks dismissal by back
     * press or an outside tap. If showing it throws, the screen moves on to the next song instead.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (playbackErrorDialog == null) {
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.must_allow_per, null)
            dialogBuilder.setView(dialogView)

            val titleView = dialogView.findViewById<TextView>(R.id.tv_title)
            val messageView = dialogView.findViewById<TextView>(R.id.tv_message)
            val primaryButton = dialogView.findViewById<Button>(R.id.bt_try_it)

            titleView.text = this.getString(R.string.song_playback_error_title)
            messageView.text = this.getString(R.string.song_playback_error_body)
            primaryButton.text = this.getString(R.string.ok)
            primaryButton.setOnClickListener(SongInfoClickListener(this, 8))

            val secondaryButton = dialogView.findViewById<Button>(R.id.bt_not_now)
            secondaryButton.text = this.getString(R.string.remove)
            secondaryButton.visibility = View.VISIBLE
            secondaryButton.setOnClickListener(SongInfoClickListener(this, 9))
            playbackErrorDialog = dialogBuilder.create()
            playbackErrorDialog!!.setCancelable(false)
        }
        try {
            if (playbackErrorDialog != null && !playbackErrorDialog!!.isShowing) {
                playbackErrorDialog!!.show()
                FirebaseCrashlytics.getInstance()
                    .log("3SongInfoActivity showing song playback error dialog")
                MusicUtils.logEvent2(this, "Showing Song Playback Error Dialog")
            }
        } catch (_: Exception) {
            playNextSong()
        }
    }

    /**
     * EventBus delivers on the main thread. Type 91 moves the pager to event.index without
     * restarting playback, 89 closes the screen and 92 hides the loop views; any other type is
     * only logged.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: PlayerEvent) {
        FirebaseCrashlytics.getInstance().log("3SongInfoActivity onMessageEvent event=$event")
        Log.d("SongInfoActivity", "onMessageEvent =$event")
        when (event.type) {
            91 -> {
                val songIndex = (event.index)
                FirebaseCrashlytics.getInstance()
                    .log("3SongInfoActivityhandleOnSongChanged index=$songIndex")
                navigateToSong(songIndex, false, false)
            }

            89 -> this.finish()

            92 -> {
                loopContainer.visibility = View.GONE
                loopInfoPanel.visibility = View.GONE
                loopStartBar.visibility = View.GONE
                loopEndBar.visibility = View.GONE
            }
        }
    }

    /**
     * Mirrors the static PlayerManager.vocalRemoverEnabled flag rather than any per-song setting.
     */
    fun updateVocalsIcon() {
        if (PlayerManager.vocalRemoverEnabled) {
            vocalsButton.setImageDrawable(this.getDrawable(R.drawable.ic_mic_off))
        } else {
            vocalsButton.setImageDrawable(this.getDrawable(R.drawable.ic_mic))
        }
    }

    /**
     * Single entry point for page changes; an out-of-range index or a missing pager or adapter is
     * ignored. ViewPager does not dispatch onPageSelected for the item already selected, so that
     * case runs setCurrentSong directly and tells the service to play only when updateService is
     * true. Any other index sets suppressServiceCallback for onPageSelected to consume.
     */
    fun navigateToSong(index: Int, smoothScroll: Boolean, updateService: Boolean) {
        val pager = songPager ?: return
        val pagerAdapter = songPagerAdapter ?: return
        if (index < 0 || index >= pagerAdapter.getCount()) {
            return
        }

        if (index == pager.currentItem) {
            suppressServiceCallback = !updateService
            setCurrentSong(index)
            if (updateService) {
                MusicService.startPlaySong(this, index)
            }
            if (suppressServiceCallback) {
                pager.post(SaveDialogRunnable(this, 1))
            }
            return
        }

        suppressServiceCallback = !updateService
        pager.setCurrentItem(index, smoothScroll)
    }

    /**
     * Built once and reused; with the secondary button hidden and cancel disabled, the settings
     * button is the only visible control.
     */
    fun showPermissionDialog() {
        if (permissionDialog == null) {
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.must_allow_per, null)
            dialogBuilder.setView(dialogView)

            val titleView = dialogView.findViewById<TextView>(R.id.tv_title)
            val messageView = dialogView.findViewById<TextView>(R.id.tv_message)
            val primaryButton = dialogView.findViewById<Button>(R.id.bt_try_it)

            titleView.text = this.getString(R.string.permission_dialog_title)
            messageView.text = this.getString(R.string.permission_dialog_body)

            primaryButton.text = this.getString(R.string.settings)
            primaryButton.setOnClickListener(SongInfoClickListener(this, 7))

            val secondaryButton = dialogView.findViewById<Button>(R.id.bt_not_now)
            secondaryButton.visibility = View.GONE

            this.permissionDialog = dialogBuilder.create()
            this.permissionDialog!!.setCancelable(false)
        }
        try {
            if (this.permissionDialog != null && !this.permissionDialog!!.isShowing) {
                FirebaseCrashlytics.getInstance().log("3SongInfoActivity showPermissionDialog")
                this.permissionDialog!!.show()
            }
        } catch (_: Exception) {
            this.playNextSong()
        }
    }

    /**
     * An empty result array, which the platform delivers when the request is interrupted, counts
     * as a denial and shows the settings dialog; a grant continues straight to the save dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                this.showPermissionDialog()
            } else {
                this.pendingSave = false
                if (!this.isFinishing) {
                    this.runOnUiThread(SaveDialogRunnable(this, 0))
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Replaces the saving progress views with the error view and shows a toast about the failure.
     */
    fun showSaveError() {
        MusicUtils2.showToast(this, 0, "Error Saving File")
        errorView.visibility = View.VISIBLE
        savingProgressBar.visibility = View.INVISIBLE
        savingLabelView.visibility = View.INVISIBLE
    }

    /**
     * Routes the card's clicks to onClick by its id, sets its caption, and loads the drawable
     * circle-cropped with disk caching off.
     */
    fun setupOptionCard(cardView: View, title: String, drawable: Drawable?) {
        cardView.setOnClickListener(this)
        val titleView = cardView.findViewById<TextView>(R.id.uc_actions_btn)
        titleView.text = title
        val imageView = cardView.findViewById<ImageView>(R.id.details_image)
        com.bumptech.glide.Glide.with(cardView).`as`(Drawable::class.java).load(drawable)
            .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
            .into(imageView)
    }

    /**
     * Finishes before binding any views when the shared list is empty, the service index is
     * negative or that slot is null; the player manager is fetched before these checks, so
     * onDestroy can still use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the content extend under the system bars, in line with the
        // transparent status bar set further down.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        this.playerManager = PlayerManager.getInstance(this)

        val songs = TaskDispatcher.getInstance().payload as ArrayList<*>?
        if (songs == null || songs.isEmpty()) {
            finish()
            return
        }

        this.currentSongIndex = MusicService.currentIndex
        if (currentSongIndex < 0) {
            finish()
            return
        }

        val selectedSong = (songs.get(currentSongIndex) as SongFile?) ?: run {
            finish()
            return
        }
        this.currentSong = selectedSong

        this.splitterEnabled = ComponentAdapter.getInstance().isTrackSplitterEnabled()
        FirebaseCrashlytics.getInstance()
            .log("3SongInfoActivity onCreate index=" + this.currentSongIndex)

        this.disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        this.setContentView(R.layout.activity_editor_song_info)

        this.rootView = this.findViewById<ViewGroup>(R.id.pp_root_layout)

        this.vocalsPanel = this.findViewById<View>(R.id.ll_vocals_panel)
        this.tooltipText = this.findViewById<TextView>(R.id.tooltipText)

        this.waveformSeekBar = this.findViewById<WaveformSeekBar>(R.id.pp_waveformseekbar)
        this.albumArtView2 = this.findViewById<ImageView>(R.id.dialog_owner_iv)

        this.analysisText = this.findViewById<TextView>(R.id.tv_song_analysis)
        this.analysisPlaceholder = this.findViewById<TextView>(R.id.analysis_placeholder)
        this.artistView2 = this.findViewById<TextView>(R.id.tv_artist)
        this.titleView4 = this.findViewById<TextView>(R.id.tv_title_channel)

        this.progressSeekBar = this.findViewById<AppCompatSeekBar>(R.id.pp_progress_sb)
        this.savingProgressBar = this.findViewById<ProgressBar>(R.id.pp_global_progress)
        this.timeLabel = this.findViewById<TextView>(R.id.pp_tv_time_label)
        this.timeView = this.findViewById<TextView>(R.id.pp_tv_time)
        this.keyValueView = this.findViewById<TextView>(R.id.pp_track_key)
        this.tempoValueView = this.findViewById<TextView>(R.id.pp_track_tempo)
        this.equalizerView = this.findViewById<TextView>(R.id.pp_track_equalizer)
        this.playPauseButton2 = this.findViewById<ImageView>(R.id.pp_btn_play_pause)
        this.vocalsButton = this.findViewById<ImageView>(R.id.pp_track_remove_vocals)
        this.loopButton = this.findViewById<ImageView>(R.id.pp_track_loop)
        this.errorView = this.findViewById<TextView>(R.id.pp_track_export)
        this.nextButton = this.findViewById<ImageView>(R.id.pp_btn_next)
        this.previousButton = this.findViewById<ImageView>(R.id.pp_btn_prev)
        this.savingLabelView = this.findViewById<TextView>(R.id.pp_tv_progress)

        this.speedControls = this.findViewById<View>(R.id.ll_speed_controls)
        this.pitchControls = this.findViewById<View>(R.id.l_pitch_controls)
        this.splitTwoStemsButton = this.findViewById<View>(R.id.splitTwoStemsButton)
        this.splitFourStemsButton = findViewById<View>(R.id.splitFourStemsButton)

        this.updateVocalsIcon()

        // The first play icon comes from the service flag; onIsPlayingChanged takes over once the
        // player reports.
        if (MusicService.isPlaying) {
            this.playPauseButton2.setImageDrawable(this.getDrawable(R.drawable.ic_pause_72dp))
        } else {
            this.playPauseButton2.setImageDrawable(this.getDrawable(R.drawable.ic_play_72dp))
        }

        // A one-song list disables Next up front; setCurrentSong applies the same rule to the last
        // index.
        if ((TaskDispatcher.getInstance().payload as ArrayList<*>).size == 1) {
            this.nextButton.setAlpha(0.25f)
            this.nextButton.isEnabled = false
        }

        // A missing background drawable throws here, and the exception is ignored.
        try {
            this.rootView.getBackground().setDither(true)
        } catch (e: Exception) {
        }

        this.keyValueView.setOnClickListener(this)
        this.tempoValueView.setOnClickListener(this)
        this.equalizerView.setOnClickListener(this)
        this.playPauseButton2.setOnClickListener(this)
        this.vocalsButton.setOnClickListener(this)
        this.loopButton.setOnClickListener(this)
        this.errorView.setOnClickListener(this)
        this.nextButton.setOnClickListener(this)
        this.previousButton.setOnClickListener(this)
        this.tooltipText.setOnClickListener(this)
        this.findViewById<View>(R.id.tv_label_queue).setOnClickListener(this)
        findViewById<View>(R.id.dialog_close_iv).setOnClickListener(this)
        splitTwoStemsButton.setOnClickListener(this)
        splitFourStemsButton.setOnClickListener(this)

        // The first progress update runs 40 ms after creation; onStart removes this pending copy
        // and reposts the updater at 100 ms.
        this.progressUpdater = ActionRunnable(21, this)
        this.updateHandler.postDelayed(
            this.progressUpdater, 40
        )

        this.progressSeekBar.setOnSeekBarChangeListener(
            SeekBarChangeListener(this, 2)
        )
        this.analysisPlaceholder.setOnClickListener(SongInfoClickListener(this, 0))

        this.loopContainer = this.findViewById<View>(R.id.ll_loop_panel)
        this.loopStartBar = this.findViewById<View>(R.id.loop_start_bar)
        this.loopEndBar = this.findViewById<View>(R.id.loop_end_bar)
        this.loopStartNudge = this.findViewById<View>(R.id.loop_start_nudge)
        this.loopEndNudge = this.findViewById<View>(R.id.loop_end_nudge)
        // Loop nudge and skip controls share SongInfoClickListener and SongInfoLongClickListener,
        // each created with a different int argument.
        this.loopStartNudge.setOnClickListener(SongInfoClickListener(this, 1))
        this.loopStartNudge.setOnLongClickListener(
            SongInfoLongClickListener(this, 0)
        )
        this.loopEndNudge.setOnClickListener(SongInfoClickListener(this, 2))
        this.loopEndNudge.setOnLongClickListener(
            SongInfoLongClickListener(this, 1)
        )
        this.loopStartSkip = this.findViewById<View>(R.id.loop_start_skip)
        this.loopEndSkip = this.findViewById<View>(R.id.loop_end_skip)
        this.loopStartSkip.setOnClickListener(SongInfoClickListener(this, 3))
        this.loopEndSkip.setOnClickListener(SongInfoClickListener(this, 4))
        this.loopStartSkip.setOnLongClickListener(
            SongInfoLongClickListener(this, 2)
        )
        this.loopEndSkip.setOnLongClickListener(
            SongInfoLongClickListener(this, 3)
        )
        this.loopStartText = this.findViewById<TextView>(R.id.loop_start_text)
        this.loopEndText = this.findViewById<TextView>(R.id.loop_end_text)
        this.loopInfoPanel = this.findViewById<View>(R.id.loop_info_panel)
        this.loopSwitch = this.findViewById<SwitchCompat>(R.id.loop_switch)
        this.loopSwitch.setOnCheckedChangeListener(
            ToggleCheckListener(2, this)
        )

        FirebaseCrashlytics.getInstance().log("3SongInfoActivitysetViewPagerAdapter")
        val pager = this.findViewById<ViewPager>(R.id.vp_song_pager)
        this.songPager = pager
        pager.addOnPageChangeListener(this)
        // Keeps two pages alive on each side of the current one, so nearby song pages are not
        // rebuilt during swipes.
        pager.setOffscreenPageLimit(2)
        pager.setPageTransformer(false,
            PagerTransformer(2)
        )
        val playlistSongs = TaskDispatcher.getInstance().payload
        this.songPagerAdapter = SongInfoPagerAdapter(this, this)
        // Set before attaching the adapter so that any page selection caused by attaching does not
        // start playback in MusicService; navigateToSong below sets the flag the same way.
        this.suppressServiceCallback = true
        pager.setAdapter(this.songPagerAdapter)

        this.navigateToSong(this.currentSongIndex, false, false)

        try {
            val window: Window? = this.window
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The status bar is made transparent over a full-screen layout, and the queue
                // label's top margin becomes the status bar height plus 8 dp so it sits below the
                // bar; any failure leaves the layout as inflated.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
            }
            val closeParams = findViewById<View>(R.id.tv_label_queue).layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            closeParams.topMargin =
                (MusicUtils2.dpToPx(8.0f, this) + StatusBarUtils.getStatusBarHeight(this)).toInt()
        } catch (e: Exception) {
        }

        // Creates the player when needed before adding this activity as its listener, which
        // onDestroy removes.
        if (playerManager.player == null) {
            playerManager.initPlayer()
        }
        playerManager.player.addListener(this)
        // Publishes this activity to ExportState; onDestroy sets it back to null.
        ExportState.activity = this

        val guitarScales = this.getDrawable(R.drawable.ph_guitar_scales)
        val pianoScales = this.getDrawable(R.drawable.ph_piano_scale)
        val guitarChords = this.getDrawable(R.drawable.ph_guitar_chord)
        val pianoChords = this.getDrawable(R.drawable.ph_piano_chords)

        val interfaceGuitarScales = this.findViewById<View>(R.id.lc_interface_guitar_scales)
        val interfaceGuitarChords = this.findViewById<View>(R.id.lc_interface_guitar_chord)
        val interfacePianoScales = this.findViewById<View>(R.id.lc_interface_piano_scales)
        val interfacePianoChords = this.findViewById<View>(R.id.lc_interface_piano_chords)
        this.setupOptionCard(
            interfaceGuitarScales,
            "Guitar Scales", guitarScales
        )
        this.setupOptionCard(
            interfaceGuitarChords,
            "Guitar Chords", guitarChords
        )
        this.setupOptionCard(
            interfacePianoScales,
            "Piano Scales", pianoScales
        )
        this.setupOptionCard(
            interfacePianoChords,
            "Piano Chords", pianoChords
        )

        // Guitar scales and piano chords get the darker color, and the other two cards get the
        // lighter one.
        val lightBg = this.getColor(R.color.white)
        val darkBg = this.getColor(R.color.queue_drag_hover)
        interfaceGuitarScales.setBackgroundColor(darkBg)
        interfaceGuitarChords.setBackgroundColor(lightBg)
        interfacePianoScales.setBackgroundColor(lightBg)
        interfacePianoChords.setBackgroundColor(darkBg)

        interfaceGuitarScales.setOnClickListener(this)
        interfaceGuitarChords.setOnClickListener(this)
        interfacePianoScales.setOnClickListener(this)
        interfacePianoChords.setOnClickListener(this)
    }

    /**
     * Defaults to Amaj and maj when the song has no key; otherwise the key array entry at
     * pitchParams.index is used and its last three characters become the scale, so "Amaj" gives
     * "maj". An entry shorter than three characters makes substring throw; the catch logs it and
     * no screen opens.
     */
    fun openGuitarScreen(showChords: Boolean) {
        try {
            var selectedKey = "Amaj"
            var selectedScale = "maj"
            if (currentSong.key != null && !currentSong.key.isEmpty()) {
                selectedKey = com.bumptech.glide.c_2.q(currentSong.key)[MusicService.pitchParams.index]
                selectedScale = selectedKey.substring(selectedKey.length - 3)
            }

            incrementRateCounter()
            // Backing tracks with chord data open the synced chord or scale screen with the track;
            // every other song opens the plain chord screen, or ScaleActivity with key and scale
            // extras.
            if ((currentSong is BackingTrack)
                && !(currentSong as BackingTrack).chords.isNullOrEmpty()
            ) {
                val currentSong = currentSong as BackingTrack
                if (showChords) {
                    val activityIntent = Intent(this, GuitarChordsSyncedActivity::class.java)
                    activityIntent.putExtra("backingtrack", currentSong)
                    startActivity(activityIntent)
                } else {
                    val activityIntent = Intent(this, GuitarScaleSyncedActivity::class.java)
                    activityIntent.putExtra("backingtrack", currentSong)
                    startActivity(activityIntent)
                }
            } else {
                val scaleIntent: Intent
                if (showChords) {
                    scaleIntent = Intent(this, GuitarChordsActivity::class.java)
                } else {
                    scaleIntent = Intent(this, ScaleActivity::class.java)
                    scaleIntent.putExtra("key", selectedKey)
                    scaleIntent.putExtra("scale", selectedScale)
                }
                // Request code 114 brings the result back to onActivityResult, which can start the
                // floating bubble; the piano screens and the synced screens use startActivity, so
                // they never do.
                this.startActivityForResult(scaleIntent, 114)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("SongInfoActivity", "exception showing scale activity $e")
        }
    }

    /**
     * Mirrors openGuitarScreen for the piano screens and adds the ispiano extra for ScaleActivity.
     */
    fun openPianoScreen(showChords: Boolean) {
        try {
            var selectedKey = "Amaj"
            var selectedScale = "maj"
            if (currentSong.key != null && !currentSong.key.isEmpty()) {
                selectedKey = com.bumptech.glide.c_2.q(currentSong.key)[MusicService.pitchParams.index]
                selectedScale = selectedKey.substring(selectedKey.length - 3)
            }

            incrementRateCounter()
            if ((currentSong is BackingTrack)
                && !(currentSong as BackingTrack).chords.isNullOrEmpty()
            ) {
                val currentSong = this.currentSong as BackingTrack
                if (showChords) {
                    val activityIntent = Intent(this, PianoChordsSyncedActivity::class.java)
                    activityIntent.putExtra("backingtrack", currentSong)
                    startActivity(activityIntent)
                } else {
                    val activityIntent = Intent(this, PianoScaleSyncedActivity::class.java)
                    activityIntent.putExtra("backingtrack", currentSong)
                    startActivity(activityIntent)
                }
            } else {
                val scaleIntent: Intent

                if (showChords) {
                    scaleIntent = Intent(this, PianoChordsActivity::class.java)
                } else {
                    scaleIntent = Intent(this, ScaleActivity::class.java)
                    scaleIntent.putExtra("ispiano", true)
                    scaleIntent.putExtra("key", selectedKey)
                    scaleIntent.putExtra("scale", selectedScale)
                }
                this.startActivity(scaleIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("SongInfoActivity", "exception showing scale activity for piano$e")
        }
    }

    /**
     * Acts only on request 114 with RESULT_OK (-1), forwarding the returned keyindex and
     * scaleindex ints to FloatingFaceBubbleService as key and scale extras. A null data throws
     * inside the try and missing extras are skipped, and in both cases the service still starts,
     * just without those extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 114) {
            if (resultCode == -1) {
                val serviceIntent = Intent(this, FloatingFaceBubbleService::class.java)
                try {
                    if (data!!.extras != null) {
                        serviceIntent.putExtra(
                            "key",
                            data.extras!!.getInt("keyindex")
                        )
                        serviceIntent
                            .putExtra(
                                "scale", data.extras!!.getInt(
                                    "scaleindex"
                                )
                            )
                    }
                } catch (_: Exception) {
                }
                this.startForegroundService(serviceIntent)
            }
        }
    }

    /**
     * Holds the scheduler that setCurrentSong subscribes the song load on, the storage permission
     * request code, and the Previous button's restart and quick-press thresholds in milliseconds.
     */
    companion object {
        @JvmField
        val scheduler: io.reactivex.rxjava3.core.Scheduler = Z5.e_2.a
        private const val PERMISSION_REQUEST_CODE = 189
        private const val PREVIOUS_RESTART_THRESHOLD_MS = 5000L
        private const val PREVIOUS_CLICK_THRESHOLD_MS = 300L
    }
}
