/*
 * Lets the user build a looping chord progression, where each row in a container pairs a root-note
 * spinner with a chord-type spinner. rebuildChordProgression reads the rows in order into Chord
 * objects and hands them to a shared ChordPlayer. It then builds one concatenated media source
 * from either bundled raw resources or extracted wav files. Spinner changes go through
 * onItemSelected, which may start downloading a chord sound set. Download events arrive over
 * EventBus and toggle the play button, and types 12 and 13 reset the rows to presets. Player
 * callbacks swap the play or pause icon and highlight the row being played, and onStart registers
 * both the player listener and EventBus, which onStop removes again.
 */
package com.zallatix.backtrackit.activities.chordprogression

import app.progress.ActivityHolder

import androidx.core.view.ViewCompat

import app.billing.MusicUtils
import app.billing.MusicUtils2

import app.taltavel.TaltaVelClickListener
import app.taltavel.TaltaVelItemSelectedListener
import app.taltavel.ChordSoundsManager
import app.taltavel.SoundPackCatalog

import app.player2.LooperListener
import app.player2.ChordPlayer
import app.player2.RawSourceFactory

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.zallatix.BacktrackitApp
import com.zallatix.backtrackit.R.drawable
import com.zallatix.backtrackit.taltavel.model.ChordSounds
import com.zallatix.backtrackit.taltavel.model.SoundPack
import com.zallatix.backtrackit.taltavel.ui.customviews.DownloadProgressView
import com.zallatix.backtrackit.downloadservice.DownloadService
import com.zallatix.backtrackit.objects.Chord

import app.handlers.ErrorConsumer

import downloads.DownloadEvent

import java.io.File
import java.util.NoSuchElementException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaltaVelActivity : AppCompatActivity(), LooperListener, OnItemSelectedListener {
    lateinit var activityResultLauncher: ActivityResultLauncher<android.content.Intent>
    lateinit var mRootView: ViewGroup
    lateinit var mChordsContainer: ViewGroup
    lateinit var mPlayImageView: ImageView
    lateinit var mGradientAnimationDrawable: AnimationDrawable
    lateinit var mPlayDrawable: Drawable
    lateinit var mPauseDrawable: Drawable
    lateinit var mDownloadProgressView: DownloadProgressView

    lateinit var mEqTextView: TextView
    lateinit var mGuitarTextView: TextView
    lateinit var mSoundpackView: View
    lateinit var mSoundpackImageView: ImageView
    lateinit var mSoundpackNameTextView: TextView

    /**
     * Index into defaultNoteIndices and defaultChordIndices; ensureChordRows advances it once per
     * preset row it inflates, and handleDownloadEvent resets it to 0 before rebuilding all rows.
     */
    var presetIndex: Int = 0
    @JvmField
    var downloadPending: Boolean = false

    lateinit var mSoundPack: SoundPack
    lateinit var mChords: Array<String>
    var activeColor: Int = 0
    var inactiveColor: Int = 0
    var noteTextSize: Float = 0.0f
    var chordTextSize: Float = 0.0f
    var noteTextSizeWide: Float = 0.0f
    var chordTextSizeWide: Float = 0.0f

    /**
     * Spinner position maps to root name through this order, so the note spinner's labels must
     * come in the same order; for example, position 3 gives "C".
     */
    val noteNames: Array<String> = arrayOf(
        "A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"
    )

    /**
     * Values shown in the bars spinner; onCreate and handleDownloadEvent select index 3, which is
     * 4 and matches the initial chordSlotCount of 4.
     */
    @JvmField
    val barCounts: Array<Int> = arrayOf(
        1, 2, 3, 4, 5, 6, 7, 8
    )

    /**
     * Parallel to speedLabels by index, so index 1 is 1.0, the default selected in onCreate.
     */
    @JvmField
    val speedFactors: Array<Float> = arrayOf(
        0.9f, 1.0f, 1.1f
    )

    val speedLabels: Array<String> = arrayOf(
        "x 0.9", "x 1.0", "x 1.1"
    )

    /**
     * Paired by position with defaultChordIndices to give the preset rows; row 0 is note index 3
     * ("C") with chord index 1 of mChords, and row 2 is note index 0 ("A") with chord index 0.
     */
    val defaultNoteIndices: IntArray = intArrayOf(
        3, 10, 0, 8
    )

    val defaultChordIndices: IntArray = intArrayOf(
        1, 1, 0, 1
    )

    /**
     * Number of rows ensureChordRows keeps in the container; above 6, updateChordTextSizes
     * switches to the wide text sizes.
     */
    @JvmField
    var chordSlotCount: Int = 4
    /**
     * Taken from BacktrackitApp.storage rather than created here, so its listener list is shared;
     * this activity adds itself in onStart and removes itself in onStop.
     */
    @JvmField
    val looperPlayer: ChordPlayer =

        BacktrackitApp.storage
    @JvmField
    var playbackEnabled: Boolean = true

    /**
     * Rebuilds playback from the visible rows: it collects one Chord per row, stores the list on
     * the player, stops the player, queues one media source per chord and prepares again. When
     * logChange is true it logs an analytics event first.
     */
    fun rebuildChordProgression(logChange: Boolean) {
        if (logChange) {
            MusicUtils.logEvent2(this, "Chord Progression Changed")
        }

        // Rows are read in container order, so the row order is the playback order.
        val chords = ArrayList<Chord>()
        val childCount: Int = this.mChordsContainer.childCount

        for (index in 0 until childCount) {
            val row = this.mChordsContainer.getChildAt(index)
            // The root comes from noteNames by position rather than from the displayed label,
            // which depends on the naming convention used for the adapter.
            val root =
                this.noteNames[row.findViewById<AppCompatSpinner>(2131362021).selectedItemPosition]
            val scale: String =
                (row.findViewById<View>(2131362022) as AppCompatSpinner).selectedItem as String
            chords.add(Chord(root, scale))
        }

        val player = this.looperPlayer
        player.chordProgression = chords
        val exoPlayer = player.player
        // Stops playback before the media source is replaced below.
        exoPlayer.stop()
        val concatenatedSource: ConcatenatingMediaSource = ConcatenatingMediaSource()

        val chordIterator = chords.iterator()

        while (chordIterator.hasNext()) {
            val chord = chordIterator.next()
            val soundPack = player.soundPack
            val context = player.app
            val mediaResourceId = chord.mediaResourceId
            val mediaSource: ProgressiveMediaSource

            // Major and minor chords of a preloaded pack are played from bundled raw resources
            if (soundPack.isPreLoadedPack && (chord.scale.contains("min", true) || chord.scale.contains(
                    "maj",
                    true
                )) && mediaResourceId != -1
            ) {
                Uri.parse("android.resource://" + context.getPackageName() + "/" + mediaResourceId)
                // Opens the raw data source so that its uri is populated; the opened source is
                // then passed into RawSourceFactory to build the media source.
                val rawDataSource = RawResourceDataSource(context)
                rawDataSource.open(DataSpec(RawResourceDataSource.buildRawResourceUri(mediaResourceId)))
                val rawUri: Uri = rawDataSource.uri!!
                val mediaItem = MediaItem.fromUri(rawUri)
                val dataSourceFactory = RawSourceFactory(0, rawDataSource)
                val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
                mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
            } else {
                var chordSounds: ChordSounds
                val soundsIterator = soundPack.chordSounds.iterator()

                // Linear search for the first ChordSounds whose title equals the chord's scale; if
                // none matches, NoSuchElementException is thrown, so every chord type offered must
                // have a matching title in the pack.
                while (true) {
                    if (!soundsIterator.hasNext()) {
                        throw NoSuchElementException("Collection contains no element matching the predicate.")
                    }

                    chordSounds = soundsIterator.next() as ChordSounds
                    if (chordSounds.title == chord.scale) {
                        break
                    }
                }

                // The path is rootDir/extracted-<downloadId>/<root>.wav; for example, root "F#"
                // becomes fsharp.wav and root "C" becomes c.wav.
                val extractDir = ChordSoundsManager.getRootDir()
                val folderName = "extracted-" + chordSounds.downloadId
                val extractedFolder = File(extractDir, folderName)
                val fileName: String

                val root = chord.root

                // Sharps are spelled out in the extracted file names
                if (root == "A#") {
                    fileName = "asharp"
                } else if (root == "C#") {
                    fileName = "csharp"
                } else if (root == "D#") {
                    fileName = "dsharp"
                } else if (root == "F#") {
                    fileName = "fsharp"
                } else if (root == "G#") {
                    fileName = "gsharp"
                } else {
                    val chordRoot = chord.root
                    fileName = chordRoot.lowercase()
                }

                val fileUri = Uri.fromFile(File(extractedFolder, fileName + ".wav"))!!
                // Uses a default data source factory, which can read the local file uri built
                // above.
                val userAgent = Util.getUserAgent(context, "Chords Looper")
                val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
                val mediaItem = MediaItem.fromUri(fileUri)
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            concatenatedSource.addMediaSource(mediaSource)
        }

        // Replaces whatever source the player held before with the concatenated sequence.
        exoPlayer.setMediaSource(concatenatedSource)
        if (exoPlayer.isPlaying) {
            val listenerIterator = player.listeners.iterator()
            // Passing -1 to onWindowChanged matches no row index, so every listening activity
            // paints all rows inactive.
            while (listenerIterator.hasNext()) {
                (listenerIterator.next() as LooperListener).onWindowChanged(-1)
            }
        }

        // Prepares the new source; prepare is only called after setMediaSource has been called.
        exoPlayer.prepare()
    }

    /**
     * Brings the container to exactly chordSlotCount rows. Surplus rows are removed from the end,
     * for example 6 rows with a slot count of 4 lose the last 2. Missing rows are inflated and
     * wired with adapters and listeners, and with usePreset they take the next preset selections.
     */
    fun ensureChordRows(usePreset: Boolean) {
        val childCount = this.mChordsContainer.childCount
        // Removes surplus rows, or inflates the missing ones
        run l1@ {
            // An empty container, or one with fewer rows than slots, skips the removal and goes to
            // inflation; for example, 2 rows with a slot count of 5 inflates 3 more.
            if (childCount != 0) {
                if (childCount >= this.chordSlotCount) {
                    for (index in 0 until childCount - this.chordSlotCount) {
                        this.mChordsContainer.removeViewAt(this.mChordsContainer.childCount - 1)
                    }
                    return@l1
                }
            }

            val missingCount = this.chordSlotCount - childCount
            for (index in 0 until missingCount) {
                val row = this.layoutInflater.inflate(2131558572, null)
                // Uses -1 (MATCH_PARENT) for both sizes with weight 1, so the rows share the
                // container's space equally.
                row.layoutParams = LinearLayout.LayoutParams(
                    -1,
                    -1,
                    1.0f as Float
                )
                this.mChordsContainer.addView(row)
                val noteSpinner = row.findViewById<AppCompatSpinner>(2131362021)
                val noteLabels = MusicUtils.getNoteNames(
                    BacktrackitApp.namingConvention
                )
                noteSpinner.adapter = ArrayAdapter(this, 2131558724, noteLabels)
                // Selection is set before the listener is attached, and the animation is disabled.
                noteSpinner.setSelection(if (usePreset) this.defaultNoteIndices[this.presetIndex] else 0, false)
                noteSpinner.onItemSelectedListener = this as OnItemSelectedListener
                val chordSpinner = row.findViewById<AppCompatSpinner>(2131362022)
                chordSpinner.tag = "chord"
                chordSpinner.adapter = ArrayAdapter(this, 2131558722, this.mChords)
                chordSpinner.setSelection(if (usePreset) this.defaultChordIndices[this.presetIndex] else 0, false)
                chordSpinner.onItemSelectedListener = this as OnItemSelectedListener
                if (usePreset) {
                    ++this.presetIndex
                }
            }

        }
        // Text sizes depend on chordSlotCount, so they are reapplied after the row count changes.
        updateChordTextSizes(this)
        this.mChordsContainer.requestLayout()
    }

    /**
     * Loads the pack image with Glide only when its URL is non-empty, while the title is always
     * set.
     */
    fun bindSoundPackHeader() {
        if (this.mSoundPack.imageUrl.length > 0) {
            val requestBuilder = (com.bumptech.glide.Glide.with(this) as RequestManager).load(this.mSoundPack.imageUrl) as RequestBuilder<*>
            requestBuilder.into(this.mSoundpackImageView)
        }

        this.mSoundpackNameTextView.text = this.mSoundPack.title
    }

    /**
     * Tells whether an id belongs to one of the current pack's chord sounds; download events and
     * the active download are filtered through it.
     */
    fun hasChordSoundId(soundId: String): Boolean {
        val chordSounds = this.mSoundPack.chordSounds
        val soundIds = chordSounds.map { it.id }

        return soundIds.contains(soundId)
    }

    /**
     * Shows the pause icon and starts the background gradient animation while the loop plays.
     */
    override fun onPlayStarted() {
        this.mPlayImageView.setImageDrawable(this.mPauseDrawable)
        this.mGradientAnimationDrawable.start()
    }

    override fun onPlayStopped() {
        this.mPlayImageView.setImageDrawable(this.mPlayDrawable)
        this.mGradientAnimationDrawable.stop()
    }

    /**
     * Runs on the main thread because it changes views. Events for other tracks are ignored. Type
     * 10 disables play, and types 12 and 13 re-enable it and rebuild four preset rows, with bars
     * reset to index 3 (4 bars), without logging. Any other type just re-enables play.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDownloadEvent(downloadEvent: DownloadEvent)  {
        val trackId = downloadEvent.trackId
        if (!this.hasChordSoundId(trackId)) {
            return
        } else {
            val status = downloadEvent.type

            if (status == 10) {
                this.mPlayImageView.setEnabled(false)
            } else if (status != 12 && status != 13) {
                this.mPlayImageView.setEnabled(true)
            } else {
                this.mPlayImageView.setEnabled(true)
                this.presetIndex = 0
                this.chordSlotCount = 4
                // Every row is removed first, so ensureChordRows inflates all four from preset
                // index 0.
                this.mChordsContainer.removeAllViews()
                this.ensureChordRows(true)
                (this.findViewById<View>(2131362581) as AppCompatSpinner).setSelection(3, false)
                this.rebuildChordProgression(false)
            }

        }
    }

    /**
     * Paints the row at the given window index with the active color and all others inactive; an
     * index of -1 leaves every row inactive.
     */
    override fun onWindowChanged(index: Int) {
        val childCount = this.mChordsContainer.childCount

        for (position in 0 until childCount) {
            this.mChordsContainer.getChildAt(position).setBackgroundColor(
                if (position == index) this.activeColor else this.inactiveColor
            )
        }
    }

    /**
     * Setup order matters here. The sound root dir is set before any path is built. mSoundPack and
     * mChords are assigned before ensureChordRows, because the chord adapters use mChords. The
     * progression is built last, once the rows exist.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chord sounds are downloaded into, and extracted under, the app's files dir.
        ChordSoundsManager.rootDir = filesDir
        this.setContentView(2131558437)
        this.volumeControlStream = 3
        this.window.addFlags(128)
        this.activityResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityHolder(22, this))
        this.mRootView = this.findViewById(2131362714)
        this.mChordsContainer = this.findViewById(2131362023)
        this.mDownloadProgressView = this.findViewById(2131362104)
        this.mPlayImageView = this.findViewById(2131362631)
        // Each clickable view gets a TaltaVelClickListener with its own index, so that listener
        // can tell which view was tapped.
        this.mPlayImageView.setOnClickListener(TaltaVelClickListener(this, 0))

        this.mEqTextView = this.findViewById(2131362139)
        this.mEqTextView.setOnClickListener(TaltaVelClickListener(this, 1))
        this.mEqTextView.setVisibility(8)

        this.mGuitarTextView = this.findViewById(2131362255)
        this.mGuitarTextView.setOnClickListener(TaltaVelClickListener(this, 2))
        this.mSoundpackView = this.findViewById(2131362800)
        this.mSoundpackImageView = this.findViewById(2131362797)
        this.mSoundpackNameTextView = this.findViewById(2131362799)

        this.mSoundpackView.setOnClickListener(TaltaVelClickListener(this, 3))

        val closeImageView = this.findViewById<View>(2131362273)
        closeImageView.setOnClickListener(TaltaVelClickListener(this, 4))

        // Content is drawn behind the system bars, and insets are handled by the listener set on
        // the root view.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this.window, false)
        val rootViewInsetsListener = ErrorConsumer(13)
        mRootView.let { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v, rootViewInsetsListener)
        }

        this.activeColor = this.getColor(2131100601)
        this.inactiveColor = this.getColor(2131099697)
        this.noteTextSize = this.getResources().getDimension(2131165429)
        this.chordTextSize = this.getResources().getDimension(2131165291)
        this.noteTextSizeWide = this.getResources().getDimension(2131165430)
        this.chordTextSizeWide = this.getResources().getDimension(2131165292)

        // The root background must be an AnimationDrawable or this cast throws; frames switch in
        // at once and fade out over 3000 ms.
        this.mGradientAnimationDrawable = this.mRootView.getBackground() as AnimationDrawable
        (this.mGradientAnimationDrawable as DrawableContainer).setEnterFadeDuration(0 as Int)
        this.mGradientAnimationDrawable.setExitFadeDuration(3000 as Int)

        this.mPlayDrawable = this.getDrawable(drawable.ic_play_circle)!!
        this.mPauseDrawable = this.getDrawable(drawable.ic_pause_circle)!!
        this.mSoundPack = SoundPackCatalog.ambientSoundPack
        val defaultSounds = SoundPackCatalog.defaultChordSounds
        val soundsIterator = defaultSounds.iterator()

        // Registers each default chord sound by id in ChordSoundsManager.soundsById.
        while (soundsIterator.hasNext()) {
            val sounds = soundsIterator.next() as ChordSounds
            ChordSoundsManager.soundsById[sounds.id] = sounds
        }

        this.mChords = this.mSoundPack.chords
        this.looperPlayer.soundPack = this.mSoundPack
        // Passes the pack's chord sounds to the progress view.
        this.mDownloadProgressView.setChordSoundsIds(this.mSoundPack.chordSounds)
        this.ensureChordRows(true)

        val barsSpinner = this.findViewById<AppCompatSpinner>(2131362581)
        barsSpinner.adapter = ArrayAdapter(this, 2131558730, this.barCounts)
        // Index 3 of barCounts is 4, matching the starting chordSlotCount.
        barsSpinner.setSelection(3, false)
        barsSpinner.onItemSelectedListener = TaltaVelItemSelectedListener(this, 0) as OnItemSelectedListener

        val speedSpinner  = findViewById<AppCompatSpinner>(2131362804)
        speedSpinner.setAdapter(ArrayAdapter(this, 2131558730, this.speedLabels))
        speedSpinner.setSelection(1, false)
        speedSpinner.setOnItemSelectedListener(
            TaltaVelItemSelectedListener(this, 1) as OnItemSelectedListener
        )
        this.bindSoundPackHeader()
        this.rebuildChordProgression(false)
    }

    /**
     * Finds the row that owns the changed spinner and looks up the ChordSounds whose title equals
     * that row's selected chord type. If those sounds are not extracted yet, it starts a download,
     * rebuilds with logging and returns early without resizing text. Otherwise it resizes the text
     * and rebuilds with logging.
     */
    public override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var chord: ChordSounds? = null
        val childCount = this.mChordsContainer.childCount

        for (index in 0 until childCount) {
            val row = this.mChordsContainer.getChildAt(index)
            val noteSpinner  = row.findViewById<Spinner>(2131362021)
            val chordSpinner = row.findViewById<AdapterView<*>>(2131362022)

            // Skips rows whose spinners are not the one that fired.
            if (parent != noteSpinner && parent != chordSpinner) {
                continue
            }

            for (element in mSoundPack.chordSounds) {
                if ((element as ChordSounds).title == chordSpinner.selectedItem) {
                    chord = element
                    break
                }
            }

            // Sounds that are not extracted yet get downloaded first
            if (!ChordSoundsManager.isExtracted(chord!!)) {
                MusicUtils2.showToast(this, 0, "Downloading " + chord.title + " chords")
                ChordSoundsManager.registerAndDownload(this, chord)
                this.rebuildChordProgression(true)
                this.downloadPending = true
                return
            }
            // Only the first matching row is checked.
            break
        }

        updateChordTextSizes(this)
        this.rebuildChordProgression(true)
    }

    public override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Brings the UI in line with the player's current window and play state before listening for
     * changes. The isRegistered check avoids registering with EventBus twice. If the current
     * download belongs to this pack, play stays disabled until a download event re-enables it.
     */
    public override fun onStart() {
        super.onStart()
        val player = looperPlayer
        this.onWindowChanged(player.player.getCurrentWindowIndex())
        if (looperPlayer.playing) {
            this.onPlayStarted()
        } else {
            this.onPlayStopped()
        }

        player.listeners.add(this)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val activeDownloadId = DownloadService.currentFileId!!

        if (hasChordSoundId(activeDownloadId)) {
            this.mPlayImageView.setEnabled(false)
        }

    }

    /**
     * Undoes the registrations made in onStart so that the shared player and EventBus stop calling
     * this activity.
     */
    public override fun onStop() {
        super.onStop()
        this.looperPlayer.listeners.remove(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    companion object {
        /**
         * Used as the child index that reaches a spinner's selected-item view.
         */
        const val DEFAULT_VALUE = 0

        /**
         * For each row, applies the normal or wide text sizes to the selected-item view of both
         * spinners, but only when that view is a TextView. Unit 0 treats the size as pixels, which
         * matches the pixel values returned by getDimension in onCreate.
         */
        fun updateChordTextSizes(activity: TaltaVelActivity) {
            val container = activity.mChordsContainer
            val childCount = container.childCount

            for (index in 0 until childCount) {
                val row = container.getChildAt(index)
                val chordSpinner = row.findViewById<AppCompatSpinner>(2131362022) as ViewGroup
                val noteSpinner = row.findViewById<AppCompatSpinner>(2131362021)
                val noteChild = noteSpinner.getChildAt(DEFAULT_VALUE)
                val noteTextView: TextView?
                var chordTextView: TextView? = null

                if (noteChild is TextView) {
                    noteTextView = noteChild
                } else {
                    noteTextView = null
                }

                val chordChild = chordSpinner.getChildAt(DEFAULT_VALUE)

                if (chordChild is TextView) {
                    chordTextView = chordChild
                }

                // More than six chords use the wide-layout text sizes
                if (activity.chordSlotCount > 6) {
                    if (noteTextView != null) {
                        noteTextView.setTextSize(0, activity.noteTextSizeWide)
                    }

                    if (chordTextView != null) {
                        chordTextView.setTextSize(0, activity.chordTextSizeWide)
                    }
                } else {
                    if (noteTextView != null) {
                        noteTextView.setTextSize(0, activity.noteTextSize)
                    }

                    if (chordTextView != null) {
                        chordTextView.setTextSize(0, activity.chordTextSize)
                    }
                }
            }

        }
    }
}
