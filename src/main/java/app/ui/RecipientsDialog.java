/*
 * Dialog that lists the stored recipient strings, read from preferences as a JSON array, with a
 * reset button that clears them. onCreate finds the views and wires the button, then populateList
 * fills the list. A reset writes an empty array and repopulates, which brings up the empty-text
 * view.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.home.adapter.SpinnerAdapter;
import app.prefs.PreferencesHolder;
import com.zallatix.backtrackit.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class RecipientsDialog extends AlertDialog implements View.OnClickListener {

    public ListView listView;
    public TextView emptyView;

    public RecipientsDialog(Context context, int theme) {
        super(context, theme);
    }

    public void populateList() {

        ArrayList<String> items = new ArrayList<>();

        String recipients = PreferencesHolder.getInstance(getContext()).getRecipients();

        JSONArray array;
        // A missing or malformed stored value, or any other exception thrown while parsing, is
        // treated as an empty list.
        try {
            array = new JSONArray(recipients);
        } catch (Exception e) {
            array = new JSONArray();
        }

        for (int i = 0; i < array.length(); i++) {
            try {
                // An element that getString rejects is skipped after its stack trace is printed,
                // and the remaining elements are still added.
                String item = array.getString(i);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Context context = getContext();
        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.dark_spinner_item, items, 0);
        adapter.items = items;
        // These fields are set after construction; listener points back at this dialog, so clicks
        // reach onClick.
        adapter.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        adapter.listener = this;

        listView.setAdapter(adapter);

        // The empty-text view is visible only when no recipient was read.
        emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the reset button's id is handled; clicks from any other view do nothing.
        if (id == R.id.buttonReset) {
            PreferencesHolder.getInstance(getContext()).setRecipients(new JSONArray());
            populateList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this call comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recipients);

        // Both views must be found before populateList runs, because it uses them.
        listView = (ListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.textEmpty);

        findViewById(R.id.buttonReset).setOnClickListener(this);

        populateList();
    }
}
