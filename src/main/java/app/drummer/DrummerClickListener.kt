/*
 * Handles several buttons of the drummer screen with one listener class, whose behaviour is chosen
 * by the action code passed in at construction. Each branch of onClick reads or changes shared
 * state on the activity: its player holder, list adapter, track, tempo index and the cached retry
 * dialog. The message dialog's OK button is itself an instance of this class built with
 * HIDE_ALERT, which falls through to the else branch and dismisses that same dialog. Tempo edits
 * are passed to a presenter through the picker's listeners.
 */
package app.drummer

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.audio.ActionClickListener
import app.audio.MainPresenter
import app.billing.MusicUtils
import app.progress.ActivityHolder
import app.progress.ClickActionListener
import app.progress.DismissKeyListener
import com.shawnlin.numberpicker.NumberPicker
import com.zallatix.backtrackit.R
import com.zallatix.backtrackit.activities.drummer.DrummerActivity
import java.util.ArrayList

/**
 * The action code is fixed per instance, so each button needs its own listener; any code without a
 * branch of its own, including HIDE_ALERT, ends in the dismiss branch.
 */
class DrummerClickListener(val activity: DrummerActivity, val action: Int) :
    View.OnClickListener {
    companion object {
        val END_ACTIVITY = 0
        val PLAY_PAUSE = 1
        val RESET_PATTERN = 2

        val SHOW_MSG_DLG = 3

        val SHOW_TEMPO_DLG = 4
        val HIDE_ALERT = 5
    }


    override fun onClick(v: View?) {
        when (action) {
            // Dismisses errorDialog before finishing, so this branch expects errorDialog to have
            // been created already.
            END_ACTIVITY -> {
                activity.errorDialog!!.dismiss()
                activity.finish()
            }


            PLAY_PAUSE -> {
                // Toggles playback by setting playWhenReady to the opposite of isPlaying; if there
                // is no player holder, the click does nothing.
                activity.playerHolder?.let {
                    (it.player)!!.playWhenReady = (it.player)!!.isPlaying.not()
                }
            }

            RESET_PATTERN -> {


                activity.apply {
                    // default tempo index
                    bpmRange = 20
                    // Rebuilds the list from the track's states, one entry per state, with only
                    // the first entry flagged; for example, three states give (0, s0, true), (1,
                    // s1, false) and (2, s2, false).
                    adapter!!.items.clear()
                    val states = track!!.states
                    val list = ArrayList<PlaylistEntry>()
                    for (i in 0 until states.size) {
                        val playlistEntry = PlaylistEntry(i, states[i], i == 0)
                        list.add(playlistEntry)
                    }
                    adapter?.let {
                        it.items.addAll(
                            list
                        )
                        it.notifyDataSetChanged()
                    }
                    // The old player is detached from the holder's listener, stopped, released and
                    // nulled so that setupPlayer builds a fresh one; resetPending is set before
                    // that call.
                    playerHolder!!.let {

                        it.mediaSource = null
                        it.player!!.removeListener(it)
                        it.player!!.stop()
                        it.player!!.release()
                        it.player = null
                        dragCallback.resetPending = true
                        setupPlayer()
                    }
                }
            }

            SHOW_MSG_DLG -> {
                activity.apply {
                    // Builds the dialog only once and caches it in retryDialog; later clicks just
                    // show the cached one again.
                    if (retryDialog == null) {
                        val builderRetry = AlertDialog.Builder(activity)
                        val view = layoutInflater.inflate(2131558506, null)
                        builderRetry.setView(view)
                        val tvTitle = view.findViewById<TextView>(R.id.dlgTitle)
                        tvTitle.text = getString(R.string.onboard_dlg_title_delete)
                        val tvMsg = view.findViewById<TextView>(R.id.dlgMessage)
                        tvMsg.text = getString(R.string.dlg_duplicate_start_action)
                        val btnOk = view.findViewById<Button>(R.id.btnDlgYes)
                        btnOk.text = getString(R.string.dlg_ok)
                        btnOk.setOnClickListener(
                            DrummerClickListener(
                                activity,
                                HIDE_ALERT
                            )
                        )
                        val btnNo = view.findViewById<Button>(R.id.btnDlgNo)
                        btnNo.visibility = View.GONE
                        btnOk.visibility = View.VISIBLE
                        // Hides the extra views in the shared layout so that only the title, the
                        // message and the OK button remain.
                        view.findViewById<View>(R.id.create_new_list).visibility = View.GONE
                        view.findViewById<View>(R.id.cancel_action).visibility = View.GONE
                        retryDialog = builderRetry.create().also { it.setCancelable(true) }
                    }


                    try {
                        // Shows the dialog only when it is not already showing, and any exception
                        // from show is swallowed.
                        if (retryDialog != null && retryDialog?.isShowing!!.not()) {
                            retryDialog?.show()
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            SHOW_TEMPO_DLG -> {

                activity.apply {
                    val layInflater: LayoutInflater
                    // Takes the popup's anchor view, the current tempo index and the display
                    // labels from the activity before inflating.
                    val container = trackContainer!!
                    val mBpmRange = bpmRange
                    val options = bpmOptions
                    val presenter = MainPresenter(14, activity)
                    try {
                        layInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val layout = layInflater.inflate(R.layout.dialog_tempo_selection, container, false)
                        val tempoPopup = PopupWindow(layout, -1, -1, true)
                        tempoPopup.contentView.isFocusableInTouchMode = true
                        tempoPopup.contentView.setOnKeyListener(DismissKeyListener(tempoPopup, 1))
                        val np = tempoPopup.contentView.findViewById<NumberPicker>(R.id.setBpmNumberPicker)
                        np.displayedValues = options
                        // The picker works on indices 0 to 39 and shows labels from options, so
                        // bpmRange stores an index, not a raw tempo; the reset branch's 20 is one
                        // such index.
                        np.maxValue = 39
                        np.minValue = 0
                        np.value = mBpmRange
                        tempoPopup.contentView.findViewById<View>(R.id.lay_loop_info).visibility = 8
                        tempoPopup.contentView.findViewById<View>(R.id.lyt_loop_temp).visibility = 8
                        tempoPopup.contentView.findViewById<View>(R.id.view_loop).visibility = 8
                        tempoPopup.contentView.findViewById<View>(R.id.tvTempoClose)
                            .setOnClickListener(ActionClickListener(16, tempoPopup))
                        tempoPopup.showAtLocation(container, 17, 0, 0)

                        // Both value changes and the save button report to the same presenter
                        // instance, and the save listener also receives the picker itself.
                        np.setOnValueChangedListener(ActivityHolder(27, presenter))
                        tempoPopup.contentView.findViewById<View>(R.id.tvTempoSave)
                            .setOnClickListener(ClickActionListener(np, 5, presenter))
                        MusicUtils.logEvent2(
                            activity,
                            "Interactive Drummer Clicked Shift Tempo"
                        )
                    } catch (e: Exception) {
                        // On any failure the branch logs and returns early, so the analytics event
                        // is never sent.
                        e.printStackTrace()
                        Log.w("DrummerTempoPopup", "exception showing tempo dialog$e")
                        return
                    }


                }
            }

            else -> {
                // Reached by the OK button of the message dialog, where retryDialog has already
                // been built by SHOW_MSG_DLG.
                activity.retryDialog!!.dismiss()

            }
        }
    }
}
