/*
 * Fills six text views with license texts from string resources and makes a link label underlined
 * and clickable. The screen sits under a toolbar whose up arrow closes it.
 */
package com.zallatix.backtrackit.activities;

import app.ui.ActionClickListener;
import app.ui.StatusBarUtils;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zallatix.backtrackit.R;

import androidx.core.view.WindowCompat;

public class LicensesActivity extends AppCompatActivity {
    public TextView firstLicenseText;
    public TextView secondLicenseText;
    public TextView thirdLicenseText;
    public TextView fourthLicenseText;
    public TextView fifthLicenseText;
    public TextView sixthLicenseText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        this.firstLicenseText = (TextView) findViewById(R.id.firstlicense);
        this.secondLicenseText = (TextView) findViewById(R.id.secondtext);
        this.thirdLicenseText = (TextView) findViewById(R.id.thirdtext);
        this.fourthLicenseText = (TextView) findViewById(R.id.fourthtext);
        this.fifthLicenseText = (TextView) findViewById(R.id.fifthtext);
        this.sixthLicenseText = (TextView) findViewById(R.id.sixthtext);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Licenses");
        // Content draws edge to edge; insets become padding on the toolbar and the bottom
        // container.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.bottomcontainer));
        StatusBarUtils.applyTopInsetPadding(toolbar);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        // The pairing of views to string resources is fixed here and does not follow the order of
        // the resource names.
        this.firstLicenseText.setText(getString(R.string.secondlicense));
        this.secondLicenseText.setText(getString(R.string.sixlicense));
        this.thirdLicenseText.setText(getString(R.string.sevenlicense));
        this.fourthLicenseText.setText(getString(R.string.firstlicenseslash));
        this.fifthLicenseText.setText(getString(R.string.forthlicense));
        this.sixthLicenseText.setText(getString(R.string.figthlicense));
        TextView link = (TextView) findViewById(R.id.linktext);
        // OR-ing in 8, Paint.UNDERLINE_TEXT_FLAG, underlines the link and keeps the existing
        // flags; a click goes to ActionClickListener with action 9.
        link.setPaintFlags(link.getPaintFlags() | 8);
        link.setOnClickListener(new ActionClickListener(9, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home (16908332) closes the screen before the base class handles the item.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
