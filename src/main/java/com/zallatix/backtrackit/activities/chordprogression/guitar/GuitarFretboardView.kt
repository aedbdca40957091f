/*
 * Draws a guitar fretboard as nested layouts, one column per fret and one cell per string, and
 * marks the notes of a chosen scale. rebuildFretboard turns the root (noteIndex), the scale
 * (selectedNote), the tuning and the fret range into views, and stores each note cell with its
 * note name as the tag. While attached, the view is a listener on the shared ChordPlayer, so
 * onWindowChanged passes each new chord to highlightChord. highlightChord then recolors the stored
 * cells by reading their tags, which means it only works after a rebuild has filled noteViews.
 */
package com.zallatix.backtrackit.activities.chordprogression.guitar

import androidx.core.content.res.ResourcesCompat
import app.prefs.PreferencesHolder
import app.billing.MusicUtils
import app.billing.MusicUtils2
import app.tuning.ChordTuning
import app.player2.ChordPlayer
import app.player2.LooperListener
import app.ui.StatusBarUtils
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zallatix.BacktrackitApp
import com.zallatix.backtrackit.R
import com.zallatix.backtrackit.objects.Chord

class GuitarFretboardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), LooperListener {

    private val normalTypeface = ResourcesCompat.getFont(context, R.font.rubik_light)

    /**
     * Index into MusicUtils.noteNamesEnglish that picks the scale root.
     */
    var noteIndex: Int = 0
    /**
     * Scale name passed to MusicUtils2.getScaleIntervals during a rebuild.
     */
    var selectedNote: String = MusicUtils2.scaleNames.first()
    var startFret = 0
    var maxFret = 12
    private val noteViews = arrayListOf<TextView>()
    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Setting the same tuning again does nothing, and a new tuning redraws the board only when
     * autoRebuild is on.
     */
    var tuning: ChordTuning = ChordTuning.STANDARD
        set(value) {
            if (field == value) return
            field = value
            if (autoRebuild) {
                rebuildFretboard()
            }
        }
    private val disabledBackground = context.getDrawable(R.drawable.rounded_disabled_textview)
    private val redBackground = context.getDrawable(R.drawable.rounded_red_textview)
    private val defaultBackground = context.getDrawable(R.drawable.rounded_textview)
    private val darkRedBackground = context.getDrawable(R.drawable.rounded_dark_red_textview)
    private val disabledRedBackground = context.getDrawable(R.drawable.rounded_disable_red_textview)


    val defaultTextColor = context.getColor(R.color.navigation_false)

    private val appState: ChordPlayer = BacktrackitApp.storage

    private val chordProgression: List<Chord> get() = appState.chordProgression as List<Chord>

    private val isReversed = PreferencesHolder.getInstance(context).isReverseFretOrder()
    private val fretWidth = resources.getDimension(R.dimen.fret_width)
    private val fretHeight = resources.getDimension(R.dimen.fret_height)
    var autoRebuild = false
    /**
     * When false, highlightChord returns without changing any cell.
     */
    private var isSynced = true

    private val noteNames = MusicUtils2.noteNames
    private val altNoteNames = MusicUtils.noteNamesEnglish

    fun setIsSync(isSync: Boolean) {
        isSynced = isSync
    }

    /**
     * A negative index means there is no current chord, so the cells keep their last colors.
     */
    override fun onWindowChanged(chordIndex: Int) {
        if (chordIndex < 0) return
        val chord = chordProgression[chordIndex]
        highlightChord(chord)
    }


    /**
     * Listeners are added on attach and removed on detach, so the shared player holds this view
     * only while it is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        appState.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        appState.listeners.remove(this)
    }

    /**
     * Every call discards the old cells, so properties changed earlier take effect on the next
     * call.
     */
    fun rebuildFretboard() {
        // clear noteViews
        noteViews.clear()

        // Notes of the selected scale, starting at the root note
        val chordNotes = arrayListOf<String>()
        // The intervals are offsets from the root's position in noteNames, so noteNames must have
        // entries up to that position plus the largest interval. If no name matches the root,
        // chordNotes stays empty and every cell is hidden.
        val selectedScale = MusicUtils2.getScaleIntervals(selectedNote)

        for (i in noteNames.indices) {
            if (noteNames[i] == MusicUtils.noteNamesEnglish[noteIndex]) {
                chordNotes.add(noteNames[i])
                for (j in selectedScale.indices) {
                    chordNotes.add(noteNames[selectedScale[j] + i])
                }
                break
            }
        }

        removeAllViewsInLayout()

        val stringCount = tuning.strings.size

        val guideParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            1f
        )

        // Both bounds are inclusive, so a range of 0 to 12 builds 13 columns.
        for (fretIndex in startFret..maxFret) {
            val fretLayout = LinearLayout(context).apply {
                orientation = VERTICAL
                layoutParams = guideParams
            }

            for (stringIndex in 0 until stringCount) {
                val view = inflater.inflate(R.layout.view_fret, null)
                view.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    1f
                )

                view.findViewById<View>(R.id.vFretWrapper).minimumHeight = fretHeight.toInt()

                val tvNote = view.findViewById<TextView>(R.id.tvNote)
                // This value picks the cell size: 0 to 15 gives 15, so cells are 85% of fretWidth,
                // and anything over 17 gives 75%.
                val fretCount = maxFret - startFret

                when {
                    fretCount > 17 -> {
                        tvNote.layoutParams.width = (fretWidth * .75).toInt()
                        tvNote.layoutParams.height = (fretWidth * .75).toInt()
                    }

                    fretCount > 12 -> {
                        tvNote.layoutParams.width = (fretWidth * .85).toInt()
                        tvNote.layoutParams.height = (fretWidth * .85).toInt()
                    }

                    else -> {
                        tvNote.layoutParams.width = fretWidth.toInt()
                        tvNote.layoutParams.height = fretWidth.toInt()
                    }
                }

                // remove lines from the fretboard
                if (stringIndex == 0) {
                    view.findViewById<View>(R.id.vWire1).setBackgroundColor(0)
                } else if (stringIndex == stringCount - 1) {
                    view.findViewById<View>(R.id.vWire2).setBackgroundColor(0)
                }

                // the open-string column has no wires
                if (fretIndex == 0) {
                    view.findViewById<View>(R.id.vWire1).setBackgroundColor(0)
                    view.findViewById<View>(R.id.vWire2).setBackgroundColor(0)
                    view.findViewById<View>(R.id.vMiddle).visibility = View.GONE
                }

                // A string missing from the tuning gets an empty note, which never matches and is
                // skipped when chords are highlighted.
                var note = tuning.strings.getOrNull(stringIndex)

                if (note == null) {
                    note = ""
                } else {
                    val indexOfCurrentNote = altNoteNames.indexOf(note)
                    if (indexOfCurrentNote != -1) {
                        // The open-string note is moved up one step per fret and wraps modulo the
                        // list size, so a note near the end of the list restarts from the
                        // beginning.
                        note = altNoteNames[(indexOfCurrentNote + fretIndex) % altNoteNames.size]
                    }
                }

                if (chordNotes.contains(note)) {
                    val localizedNote = MusicUtils.localizeNote(note, BacktrackitApp.namingConvention)
                    tvNote.text = localizedNote
                    // These two localized names get a smaller text size, computed from 76% of the
                    // current size.
                    if (localizedNote == "Соль" || localizedNote == "Соль#") {
                        tvNote.textSize = MusicUtils2.pxToDp(tvNote.textSize * 0.76f, context)
                    }

                    // Only the scale root gets the red background at build time, and the other
                    // shown notes keep the layout's default.
                    if (note == MusicUtils.noteNamesEnglish[noteIndex]) {
                        tvNote.background = redBackground
                    }

                    tvNote.visibility = View.VISIBLE
                } else {
                    tvNote.text = ""
                    tvNote.visibility = View.INVISIBLE

                    if (fretIndex == 0) {
                        view.findViewById<View>(R.id.vFretWrapper).setBackgroundColor(0)
                        view.findViewById<View>(R.id.vMiddle).visibility = View.GONE
                    }
                }

                // highlightChord reads this tag to decide each cell's colors.
                tvNote.tag = note

                // Cells are stored fret by fret and string by string, whatever the visual order
                // is.
                noteViews.add(tvNote)

                fretLayout.addView(view)
            }
            val tvFretNumber = TextView(context)

            when (fretIndex) {
                // Only these marker frets show a number, and the other columns get an empty label
                // so the rows stay aligned.
                1, 3, 5, 7, 9, 12, 15, 17, 19, 21, 24 -> tvFretNumber.text = fretIndex.toString()
                else -> tvFretNumber.text = ""
            }

            tvFretNumber.setPadding(0, 10, 0, 0)
            tvFretNumber.setTextColor(StatusBarUtils.sizeSmall)
            tvFretNumber.gravity = android.view.Gravity.CENTER
            tvFretNumber.typeface = normalTypeface
            fretLayout.addView(tvFretNumber)


            if (isReversed) {
                // Inserting at index 0 puts each later fret ahead of the earlier ones, so the
                // highest fret comes first in layout order.
                addView(fretLayout, 0)
            } else {
                addView(fretLayout)
            }
        }

        // New cells start uncolored, so during playback the current chord is applied again
        // straight away.
        if (appState.playing) {
            appState.currentChord()?.let {
                highlightChord(it)
            }
        }
    }

    /**
     * If chordNotesNames is null, the check below is not false, so every non-empty cell takes the
     * in-chord colors.
     */
    fun highlightChord(chord: Chord) {
        if (!isSynced) return

        val chordNotes = chord.chordNotesNames

        noteViews.forEach {
            val note = it.tag as? String ?: return@forEach
            if (note.isNotEmpty()) {
                try {
                    // Notes outside the chord get muted colors, and the scale root keeps a muted
                    // red so it stays visible.
                    if (chordNotes?.contains(note) == false) {
                        it.setTextColor(defaultTextColor)
                        if (altNoteNames[noteIndex] == note) {
                            it.background = disabledRedBackground
                        } else {
                            it.background = disabledBackground
                        }
                    } else {
                        it.setTextColor(Color.WHITE)

                        // Inside the chord, the chord root is red, the scale root is dark red, and
                        // the others are normal.
                        if (note == chord.root) {
                            it.background = redBackground
                        } else if (altNoteNames[noteIndex] == note) {
                            it.background = darkRedBackground
                        } else {
                            it.background = defaultBackground
                        }
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    override fun onPlayStopped() {

    }

    override fun onPlayStarted() {

    }
}
