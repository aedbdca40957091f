/*
 * Adapts a list of Chord objects to list rows, each showing the chord's name in the chosen
 * notation, with its root note highlighted and a click handler bound to that chord. The
 * constructor hands the list only to the superclass. The public fields chords, inflater and
 * notation must therefore be set before the view asks for counts or rows, since getCount, getItem
 * and getView read them directly.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.billing.Language;
import app.billing.MusicUtils;
import app.progress.ClickActionListener;
import app.ui.StatusBarUtils;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.KeysListActivity;
import com.zallatix.backtrackit.objects.Chord;

import java.util.List;

public final class ChordAdapter2 extends ArrayAdapter {
    public LayoutInflater inflater;
    public List chords;
    public KeysListActivity activity;
    public Language notation;

    public ChordAdapter2(Context context, int textViewResourceId, List chords) {
        super(context, textViewResourceId, chords);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.chords.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return (Chord) this.chords.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return (long) position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, android.view.ViewGroup viewGroup) {
        View convertView2;
        ChordViewHolder2 holder;
        if (convertView == null) {
            convertView2 = this.inflater.inflate(R.layout.notation_item, (android.view.ViewGroup) null);
            holder = new ChordViewHolder2();
            holder.title = (TextView) convertView2.findViewById(2131363036);
            convertView2.setTag(holder);
            // Inflating with a null parent yields no layout params, so they are set here; -1 is
            // MATCH_PARENT for both width and height.
            convertView2.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        } else {
            convertView2 = convertView;
            holder = (ChordViewHolder2) convertView.getTag();
        }
        final Chord chord = (Chord) this.chords.get(position);
        // The listener is reattached on every bind because a recycled row may now show a different
        // chord.
        convertView2.setOnClickListener(new ClickActionListener(this, 7, chord));
        holder.title.setText(chord.getDisplayName(this.notation));
        MusicUtils.highlightText(holder.title, MusicUtils.localizeNote(chord.root, this.notation), 2.0f, StatusBarUtils.sizeSmall);
        return convertView2;
    }
}
