/*
 * Adapts a list for a spinner in one of two modes fixed at construction: mode 0 shows strings,
 * each with a button, and any other mode shows Tempo entries as a bpm label. Counts and items come
 * from the items field rather than the list given to the superclass, and inflater must be set
 * before getView runs. Each row view is reused through an ItemHolder stored as its tag. Clicks go
 * to LinkClickListener with a code that depends on the mode.
 */
package app.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.ui.LinkClickListener;
import app.ui.StatusBarUtils;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Tempo;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerAdapter extends ArrayAdapter {
    /**
     * 0 selects the string rows; any other value selects the Tempo rows in every method below.
     */
    public final int mode;
    public LayoutInflater inflater;
    /**
     * The entries actually shown; it must hold Strings in mode 0 and Tempo objects otherwise,
     * because getItem and getView cast each entry.
     */
    public ArrayList items;
    public Object listener;

    public SpinnerAdapter(final Context ctx, final int resource,
            final List objects, final int mode) {
        super(ctx, resource, objects);
        this.mode = mode;
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                // In mode 0 a null list counts as empty; other modes read the size directly.
                return items == null ? 0 : items.size();
            default:
                return items.size();
        }
    }

    @Override
    public Object getItem(final int position) {
        switch (mode) {
            case 0:
                // Both branches return the stored entry itself; the cast only checks that it has
                // the expected type for the mode.
                return (String) items.get(position);
            default:
                return (Tempo) items.get(position);
        }
    }

    @Override
    public long getItemId(final int position) {
        switch (mode) {
            case 0:
                // Both modes use the position as the id.
                return position;
            default:
                return position;
        }
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        switch (mode) {
            case 0: {
                ItemHolder holder = null;
                View view = convertView;
                // A layout is inflated and an ItemHolder created only when there is no view to
                // reuse; a reused view gets its holder back from its tag.
                if (view == null) {
                    view = inflater.inflate(2131558535, null);
                    holder = new ItemHolder();
                    holder.label = view.findViewById(2131363016);
                    holder.button = view.findViewById(R.id.button);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }

                final String course = (String) items.get(position);
                // The button listener is replaced on every call, so a reused row reports its
                // current string with code 6.
                holder.button.setOnClickListener(new LinkClickListener(this, 6, course));
                // A null string leaves the label with whatever text the reused view already
                // showed.
                if (course != null) {
                    holder.label.setText(course);
                }
                return view;
            }
            default: {
                ItemHolder holder = null;
                View view = convertView;
                if (view == null) {
                    view = inflater.inflate(2131558738, null);
                    holder = new ItemHolder();
                    holder.label = view.findViewById(2131363090);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                final Tempo tempo = (Tempo) items.get(position);
                // In this mode the whole row is clickable and reports its Tempo with code 8.
                view.setOnClickListener(new LinkClickListener(this, 8, tempo));
                // For a bpm of 120 the text is "120s"; indexOf('s') is 3, so both spans cover
                // "120", which is drawn at twice the size in StatusBarUtils.sizeSmall while the
                // "s" keeps the default style. A bpm of 0 or less leaves the label unchanged.
                if (tempo.getBpm() > 0) {
                    final String tempoStr = tempo.getBpm() + "s";
                    final SpannableString tempoString = new SpannableString(tempoStr);
                    tempoString.setSpan(new RelativeSizeSpan(2f), 0, tempoStr.indexOf('s'), 0);
                    tempoString.setSpan(new ForegroundColorSpan(StatusBarUtils.sizeSmall), 0,
                            tempoStr.indexOf('s'), 0);
                    holder.label.setText(tempoString);
                }
                return view;
            }
        }
    }
}
