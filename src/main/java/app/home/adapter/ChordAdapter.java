/*
 * Shows a list of chords, each row labelled with the chord's root note, localized through the
 * current notation, followed by the chord's scale text. The row at selectedIndex is drawn in
 * selectedColor with a white highlight on the root and grows to twice its size. Every other row is
 * gray with a gray highlight and is set back to normal size. The public fields are read when a
 * holder is created or bound, so they must be set before the list lays out.
 */
package app.home.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.MI;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Chord;

import app.animation.AnimationEndAction;
import app.billing.Language;
import app.billing.MusicUtils;

import java.util.List;

public final class ChordAdapter extends RecyclerView.Adapter {

    public int textSize;
    public int selectedIndex;
    public int selectedColor;
    public float strokeWidth;
    public Language notation;
    /**
     * Each element is cast to Chord when bound.
     */
    public List chords;

    @Override
    public int getItemCount() {
        return chords.size();
    }

    @Override
    public long getItemId(final int position) {
        // The id is simply the row position, so it follows the position rather than the chord.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
            final int viewType) {
        final View itemView = MI.j(parent, 2131558502, parent, false);
        final TextView labelView = itemView.findViewById(R.id.label);
        // The size is applied in pixels once per created holder, so a later change to textSize
        // reaches only holders created after it.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        final ChordViewHolder holder = new ChordViewHolder(itemView);
        holder.label = itemView.findViewById(R.id.label);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderss,
            final int position) {
        final ChordViewHolder holder = (ChordViewHolder) holderss;

        // change text
        final Chord chord = (Chord) chords.get(position);
        final String root = MusicUtils.localizeNote(chord.root, notation);
        // If localizeNote returns "C" and the scale is "m", the label reads "Cm"; only the root
        // part is passed on for highlighting.
        final String name = root.concat(chord.scale);
        holder.label.setText(name);
        
        // change style
        if (position == this.selectedIndex) {
            holder.label.setTextColor(selectedColor);
            MusicUtils.highlightText(holder.label, root, strokeWidth, Color.WHITE);
            // The scale is first snapped to 1 with zero duration and then grown to 2 over 550 ms,
            // so the growth starts from normal size even on a reused label.
            holder.label.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .withEndAction(new AnimationEndAction(6))
                    .setDuration(0)
                    .start();
            holder.label.animate()
                    .scaleX(2f)
                    .scaleY(2f)
                    .withEndAction(new AnimationEndAction(5))
                    .setDuration(550)
                    .start();
        } else {
            // A label scaled up while it was selected is snapped back to 1 here when the row is
            // bound as unselected.
            holder.label.setTextColor(Color.GRAY);
            MusicUtils.highlightText(holder.label, root, strokeWidth, Color.GRAY);
            holder.label.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .withEndAction(new AnimationEndAction(6))
                    .setDuration(0)
                    .start();
        }
    }
}
