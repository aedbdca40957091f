/*
 * Binds one of two row kinds chosen by the constructor's type code. Type 0 fills an array of
 * TextViews from a chord list; any other type wires a single TextView to an export item's click
 * action. The untyped chordViews field must already hold a TextView array or a single TextView to
 * match the type before bind runs, because the constructor assigns only the type. Unbind does no
 * work for either kind.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.ChordsItem;
import com.zallatix.backtrackit.objects.ExportFileItem;

import app.billing.Language;
import app.billing.MusicUtils;
import app.home.adapter.BackingTrackActionListener;
import app.progress.ClickActionListener;
import app.ui.LinkClickListener;

import java.util.ArrayList;

public final class ChordsViewHolder extends BaseHolder {

    public final int type;

    /**
     * Assigned by the creator, not the constructor: a TextView[] for type 0 and a single TextView
     * for any other type; the casts in bind fail otherwise.
     */
    public Object chordViews;
    public BackingTrackActionListener listener;

    public ChordsViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    private void hideChords() {

    }

    private void showChords() {

    }

    @Override
    public final void bind(Object data) {
        switch (type) {
            case 0:
                ChordsItem item = (ChordsItem) data;
                ArrayList chords = item.chords;
                TextView[] chordViews = (TextView[]) this.chordViews;
                // Only as many chords as there are views are shown. For example, 3 chords and 5
                // views fill views 0 to 2, while 7 chords and 5 views show only the first 5.
                int min = Math.min(chords.size(), chordViews.length);
                int i = 0;
                while (i < min) {
                    Chord chord = (Chord) chords.get(i);
                    // Read on each pass, so chord names follow the app-wide naming convention in
                    // effect at bind time.
                    Language language = BacktrackitApp.namingConvention;
                    chordViews[i].setText(chord.getDisplayName(language));
                    MusicUtils.highlightText(chordViews[i], chord.getDisplayRoot(language), 1.5f, -1);
                    chordViews[i].setVisibility(0);
                    chordViews[i].setOnClickListener(new LinkClickListener(this, 3, chord));
                    i++;
                }
                // Views left over from a longer earlier list are set to GONE (8), so a recycled
                // row shows no stale chords.
                while (i < chordViews.length) {
                    chordViews[i].setVisibility(8);
                    i++;
                }
                break;
            default:
                ExportFileItem data2 = (ExportFileItem) data;
                ClickActionListener onClickListener = new ClickActionListener(this, 1, data2);
                ((TextView) this.chordViews).setOnClickListener(onClickListener);
                break;
        }
    }

    @Override
    public final void unbind() {
        switch (this.type) {
            case 0:
                break;
        }
    }
}
