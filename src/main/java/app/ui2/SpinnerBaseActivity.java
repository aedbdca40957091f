/*
 * Base for screens driven by two spinners, one listing chord labels and one listing note names in
 * the app's naming convention. onCreate looks up the container and views, fills and tints both
 * spinners, attaches selection listeners and draws an initial preset for "A". Subclasses supply
 * the spinner item layout and applyPresets. They must set their content view before calling
 * super.onCreate, because the views are looked up here.
 */
package app.ui2;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.ui.StatusBarUtils;

public abstract class SpinnerBaseActivity extends AppCompatActivity {
    public LinearLayout container;
    public View emptyView;
    public LayoutInflater inflater;
    public int selectedGroup;
    public int selectedIndex = 0;

    public final void applySelection() {
        int i = this.selectedGroup;
        // colorTable is read as rows of 30 entries, one row per group, with the index wrapped by
        // modulo 30. For example, group 2 with index 35 reads entry 2*30+5 = 65, paired with
        // noteNamesEnglish[2].
        int i2 = this.selectedIndex % 30;
        applyPresets(MusicUtils.noteNamesEnglish[i], StatusBarUtils.colorTable[i * 30 + i2]);
    }

    public abstract void applyPresets(String str, int[] iArr);

    public abstract int getSpinnerItemLayout();

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setStatusBarColor(this, 0);
        this.inflater = (LayoutInflater) getSystemService("layout_inflater");
        this.container = (LinearLayout) findViewById(R.id.scalesContainer);
        this.emptyView = findViewById(R.id.emptyView);
        Spinner spinner = (Spinner) findViewById(R.id.spinnerScales);
        Spinner spinner2 = (Spinner) findViewById(R.id.spinnerRoot);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, getSpinnerItemLayout(), MusicUtils2.chordLabelsHtml);
        spinner.setAdapter(arrayAdapter);
        // Colour int -1 is 0xFFFFFFFF, opaque white; SRC_ATOP tints the spinner background with
        // it.
        spinner.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        // Initial selections are set before the listeners are attached, and the first display
        // comes from the direct applyPresets call below.
        spinner.setSelection(0, false);
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, getSpinnerItemLayout(), MusicUtils.getNoteNames(BacktrackitApp.namingConvention));
        spinner2.setAdapter(arrayAdapter2);
        spinner2.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        spinner2.setSelection(0, false);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        spinner2.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        applyPresets("A", StatusBarUtils.trackedPalette);
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A match finishes the activity, and the item is still passed to super either way.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
