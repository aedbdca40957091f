/*
 * Builds the settings screen and runs the Bluetooth device connection flow. ensurePermissions
 * records which device was asked for and, when a location permission is missing or Location or
 * Bluetooth is off, shows an explanatory dialog. Otherwise it opens the device picker at once.
 * requestConnection walks the user through the system Location and then Bluetooth screens, and
 * onActivityResult calls it again after each one until both are on, then opens the picker chosen
 * by showAlroTroDialog. EventBus is registered only between onStart and onStop, and its
 * main-thread events update the device buttons and premium state while the screen is visible.
 */
package com.zallatix.backtrackit.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.ump.ConsentInformation;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.fretzealot.FretZealotEvent;
import com.zallatix.backtrackit.fretzealot.FretZealotManager;
import com.zallatix.backtrackit.fretzealot.OnFretZealotSelectedListener;
import com.zallatix.backtrackit.fretzealot.SelectFretZealotDialog;
import com.zallatix.backtrackit.alrotro.OnAlroTroSelectedListener;
import com.zallatix.backtrackit.alrotro.SelectAlroTroDialog;
import com.zallatix.backtrackit.alrotro.AlroTroEvent;
import com.zallatix.backtrackit.alrotro.AlroTroManager;

import org.greenrobot.eventbus.ThreadMode;

import com.google.android.ump.UserMessagingPlatform;

import app.progress.DialogClickListener;
import app.progress.SpinnerItemSelectedListener;
import app.ui.StatusBarUtils;
import app.ui.RecipientsDialog;
import androidx.core.content.PermissionChecker;
import app.prefs.PreferencesHolder;
import app.billing.BillingManager;
import app.billing.MusicUtils2;
import app.billing.Language;
import app.proxy.IntentHelper;
import app.ui2.SettingsClickListener;
import app.ui2.SettingsDismissListener;
import app.ui2.SettingsCheckedListener;
import app.ui2.EmptyDismissListener;
import events.PurchaseEvent;
import app.callback.CallbackAction;

/**
 * Settings screen: account, premium state, consent, playback preferences and Bluetooth connection
 * to FretZealot and AlroTro devices.
 */
public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity
        implements OnFretZealotSelectedListener, OnAlroTroSelectedListener {

    /**
     * The location pair names the same two permissions that ensurePermissions checks one at a
     * time.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] BLUETOOTH_PERMISSIONS = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * Filled in onCreate from PreferencesHolder. showLoggedInSection reads its own local copy
     * rather than this field.
     */
    public String accountId = "";

    public TextView fretZealotButton, alroTroButton;
    public SelectFretZealotDialog fretZealotDialog;
    public SelectAlroTroDialog alroTroDialog;
    /**
     * fretZealotConnected is set when a FretZealot device is picked, or when one is already
     * connected at onCreate, and onDestroy uses it to decide whether to pause the manager.
     * showAlroTroDialog keeps the requested device across the settings round-trips so
     * requestConnection opens the right picker.
     */
    public boolean fretZealotConnected = false, showAlroTroDialog = false;
    public RecipientsDialog consentManager;

    /**
     * Passed to setResult in onCreate, so the calling screen receives RESULT_OK with this intent
     * however the screen is closed.
     */
    public final Intent resultIntent = new Intent();

    /**
     * Code 923 switches the button to Disconnect and 924 back to Connect, each with a toast, and
     * any other code is ignored. MAIN thread mode makes touching the TextView here allowed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FretZealotEvent event) {
        switch (event.event) {
            case 923:
                MusicUtils2.showToast(this,0,"Device connected");
                fretZealotButton.setText("Disconnect");
                break;
            case 924:
                fretZealotButton.setText("Connect");
                MusicUtils2.showToast(this,0,"Device disconnected");
                break;
        }
    }

    /**
     * Same button mapping with codes 953 and 954, but only the connect case shows a toast.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlroTroEvent event) {
        switch (event.event) {
            case 953:
                alroTroButton.setText("Disconnect");
                MusicUtils2.showToast(this,0,"Device connected");
                break;
            case 954:
                alroTroButton.setText("Connect");
                break;
        }
    }

    /**
     * Location is checked before Bluetooth, so at most one system screen is launched per call. The
     * device picker opens only when both are already on.
     */
    public final void requestConnection() {
        if (!isLocationEnabled()) {
            Intent enableLocationIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Request 890 is handled in onActivityResult by re-checking isLocationEnabled rather
            // than by the result code.
            startActivityForResult(enableLocationIntent, 890);
        } else if (!isBluetoothEnabled()) {
            // bluetooth check
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request 889 continues to requestConnection only when the Bluetooth prompt returns
            // RESULT_OK. A refusal ends the flow.
            startActivityForResult(enableBtIntent, 889);
        } else {
            if (showAlroTroDialog) {
                showAlroTroDialog();
            } else {
                showFretZealotDialog();
            }
        }
    }

    /**
     * The device flag is stored first, so the later requestConnection round-trips still know which
     * picker to open.
     */
    public final void ensurePermissions(boolean isAlroTro) {
        showAlroTroDialog = isAlroTro;

        boolean isCoarseGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isFineGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        String title, message;

        // The permission wording is used only when neither location permission is granted. With
        // either one granted, the message asks only to enable Location and Bluetooth.
        if (!isCoarseGranted && !isFineGranted) {
            title = "Permissions Needed";
            message = "In order to connect to your device, you need to grant the Location permission. " +
                    "You will then be asked to turn on both your phone's Location and Bluetooth.";
        } else {
            title = "Enable Location & Bluetooth";
            message = "In order to connect to your device, you need to enable both your phone's Location and Bluetooth";
        }


        // Any one of the four failing shows the dialog. For example, coarse granted but fine
        // denied gives the "Enable Location & Bluetooth" wording and still shows the dialog. The
        // OK action goes to DialogClickListener with code 2, and the negative button just closes
        // it. When all four pass, the picker opens directly without going through
        // requestConnection.
        if (!isCoarseGranted || !isFineGranted || !isLocationEnabled() || !isBluetoothEnabled()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 2))
                    .setNegativeButton(android.R.string.no, null)
                    .create()
                    .show();
        } else {
            if (isAlroTro) {
                showAlroTroDialog();
            } else {
                showFretZealotDialog();
            }
        }
    }

    /**
     * Returns false when the service or adapter is missing, the adapter is off, or any exception
     * is thrown along the way, including a null service being dereferenced.
     */
    public final boolean isBluetoothEnabled() {
        boolean isBluetoothAvailable = false;
        try {
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            isBluetoothAvailable = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } catch (Exception ignored) {
        }
        return isBluetoothAvailable;
    }

    public final boolean isLocationEnabled() {
        boolean isLocationAvailable = false;
        LocationManager locationManager = null;
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager != null) {
                // Only the GPS provider is consulted, so a device with only network location
                // switched on reads as disabled.
                isLocationAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception ignored) {
        }
        return isLocationAvailable;
    }

    public final void openUrl(String url) {
        Intent browser = new Intent(Intent.ACTION_VIEW);
        browser.setData(Uri.parse(url));
        // Checking resolvability first avoids the ActivityNotFoundException that startActivity
        // throws when no app handles ACTION_VIEW. Without a handler the URL is shown in a toast
        // instead.
        if (IntentHelper.isIntentResolvable(this,browser)) {
            startActivity(browser);
        } else {
            MusicUtils2.showToast(this, 0, "Open " + url);
        }
    }

    public final void showLoggedInSection() {
        PreferencesHolder prefs = PreferencesHolder.getInstance(this);
        String accountId = prefs.getAccountId();
        // Only reveals views, never hides them. A null or empty account id leaves the divider and
        // container as the layout defines them.
        if (accountId!=null && !accountId.isEmpty()) {
            //Show logged-in section
            View accountContainer = findViewById(R.id.account_action_contaier);
            accountContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.logged_home_divider).setVisibility(View.VISIBLE);
            accountContainer.setOnClickListener(new SettingsClickListener(this, 9));
        }
    }

    public final void updatePremiumState() {
        View upgradeButton = findViewById(R.id.btn_premium_upgrade);
        TextView title = findViewById(R.id.txt_premium_title);
        TextView desc = findViewById(R.id.txt_premium_desc);
        int billingMode = BillingManager.billingMode;
        // billingMode 3 locks the button and sets the Plus texts. Mode 2 wires the upgrade action
        // with code 3. Any other value wires code 4 and leaves the title and description at their
        // layout text.
        if (billingMode == 3) {

            //Disable button, remove listener
            upgradeButton.setEnabled(false);
            // The listener is cleared as well as the button disabled, so no upgrade action remains
            // attached to it.
            upgradeButton.setOnClickListener(null);

            //Change texts
            title.setText("Premium Plus Granted");
            desc.setText("Ability to export backing tracks for personal use.");
        } else if (billingMode == 2) {

            //Enable button, set listener
            upgradeButton.setEnabled(true);
            upgradeButton.setOnClickListener(new SettingsClickListener(this, 3));

            //Change texts
            title.setText("Premium Granted");
            desc.setText("You can upgrade to Premium Plus to export backing tracks files.");
        } else {

            //Enable button, set listener
            upgradeButton.setEnabled(true);
            upgradeButton.setOnClickListener(new SettingsClickListener(this, 4));
        }
    }

    public final void showFretZealotDialog() {
        // The guard stops a second picker from stacking on one that is still open. A dismissed
        // dialog is replaced by a new instance on the next call.
        if (fretZealotDialog != null && fretZealotDialog.isShowing()) return;
        fretZealotDialog = new SelectFretZealotDialog(this, this);
        fretZealotDialog.show();
        fretZealotDialog.setOnDismissListener(new EmptyDismissListener());
    }

    public final void showAlroTroDialog() {
        if (alroTroDialog != null && alroTroDialog.isShowing()) return;
        alroTroDialog = new SelectAlroTroDialog(this, this);
        alroTroDialog.show();
        alroTroDialog.setOnDismissListener(new SettingsDismissListener());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePurchaseEvent(PurchaseEvent purchaseEvent) {
        // The handler already runs on the main thread, where runOnUiThread executes the action
        // immediately. The same CallbackAction is used for request 888 with result 678 in
        // onActivityResult.
        runOnUiThread(new CallbackAction(6, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 888 reacts only to result code 678. Requests 889 and 890 resume the connection
        // flow.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == 678) {
            runOnUiThread(new CallbackAction(6, this));
        } else if (requestCode == 889) {
            if (resultCode == RESULT_OK) {
                requestConnection();
            }
        }else if(requestCode == 890){
            if(isLocationEnabled()){
                requestConnection();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and setSupportActionBar
        // before getSupportActionBar.
        setContentView(R.layout.activity_settings);
        StatusBarUtils.setStatusBarColor(this, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Settings");

        // Drawing edge to edge puts content under the system bars, so the inset padding calls
        // below keep the scroll view and toolbar clear of them.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(),false);

        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.rootNestedScrollView));
        StatusBarUtils.applyTopInsetPadding(toolbar);


        TextView txtPrivacy = findViewById(R.id.btn_privacy_policy);
        txtPrivacy.setPaintFlags(txtPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtPrivacy.setOnClickListener(new SettingsClickListener(this, 0));

        TextView txtTerms = findViewById(R.id.btn_terms_conditions);
        // Flags are copied from txtPrivacy, which already has the underline bit, so the terms and
        // CCPA links are underlined the same way.
        txtTerms.setPaintFlags(txtPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtTerms.setOnClickListener(new SettingsClickListener(this, 11));

        TextView txtCcpa = findViewById(R.id.btn_ccpa_settings);
        txtCcpa.setPaintFlags(txtPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtCcpa.setOnClickListener(new SettingsClickListener(this, 12));

        fretZealotButton = findViewById(R.id.txt_deck_fret_zealot);
        alroTroButton = findViewById(R.id.txt_visual_note);
        findViewById(R.id.btn_subscription).setOnClickListener(new SettingsClickListener(this, 13));
        findViewById(R.id.btn_refer_friends).setOnClickListener(new SettingsClickListener(this, 14));
        findViewById(R.id.btn_skip_intro).setOnClickListener(new SettingsClickListener(this, 15));
        findViewById(R.id.btn_request_features).setOnClickListener(new SettingsClickListener(this, 16));
        findViewById(R.id.btn_restore_purchases).setOnClickListener(new SettingsClickListener(this, 17));

        findViewById(R.id.btn_rate_app).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.btn_contact_us).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.btn_twitter_annouce).setOnClickListener(new SettingsClickListener(this, 7));
        findViewById(R.id.btn_share_app).setOnClickListener(new SettingsClickListener(this, 10));

        // The version label is a fixed string. The "1.0" fallback is used only if setting it
        // throws.
        try {
            ((TextView) findViewById(R.id.txt_version_name))
                    .setText("13.2.0 - 1519");
        } catch (Exception e) {
            ((TextView) findViewById(R.id.txt_version_name)).setText("1.0");
        }

        try {
            // A missing action bar only loses the up arrow and does not stop the screen from
            // opening.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }

        accountId = PreferencesHolder.getInstance(this).getAccountId();
        // Setting the result here means every close path, including back and the home arrow,
        // returns RESULT_OK.
        this.setResult(RESULT_OK, resultIntent);

        SwitchCompat autoPauseRecording = (SwitchCompat) findViewById(R.id.switch_auto_pause_recording);
        // The "autopause" key defaults to false when it was never saved. Changes are handled by
        // SettingsCheckedListener with code 0.
        autoPauseRecording.setChecked(((SharedPreferences) PreferencesHolder.getInstance(this).preferences).getBoolean("autopause", false));
        autoPauseRecording.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));

        showLoggedInSection();
        updatePremiumState();

        // The privacy options button appears only when the app flag is off and the consent SDK
        // reports the entry point as REQUIRED. Otherwise it keeps the layout's visibility.
        if (!BacktrackitApp.instance.isFlagEnabled()) {
            View consentButton = this.findViewById(R.id.view_consent_privacy_options);
            if (UserMessagingPlatform.getConsentInformation(this).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                // Privacy options entry point is required.
                consentButton.setVisibility(View.VISIBLE);
                consentButton.setOnClickListener(new SettingsClickListener(this, 6));
            }
        }

        SwitchCompat practiceLoop = (SwitchCompat) findViewById(R.id.switch_practice_loop);
        // The practice loop switch starts from isReverseFretOrder, and its changes go to
        // SettingsCheckedListener with code 1.
        practiceLoop.setChecked(PreferencesHolder.getInstance(this).isReverseFretOrder());
        practiceLoop.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));

        // Labels are built in Language.values() order, so spinner position i stands for
        // languages[i]. French and Russian get solfège labels and every other constant gets "C D
        // E...".
        Language[] languages = Language.values();
        String[] items = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            Language language = languages[i];
            switch (language) {
                case French:
                    items[i] = "Do R\u00e9 Mi...";
                    break;
                case Russian:
                    items[i] = "\u0414\u043e \u0420\u0435 \u041c\u0438...";
                    break;
                default:
                    items[i] = "C D E...";
                    break;
            }
        }
        AppCompatSpinner spinner = findViewById(R.id.spinner_note_naming_convention);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.settings_spinner_item, items);
        spinner.setAdapter(spinnerArrayAdapter);
        // SRC_ATOP with white tints the spinner background, including its dropdown arrow, white.
        spinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // The stored "noteNamingConvention" int is used directly as the spinner position,
        // defaulting to 0, the first enum constant. Passing false skips the selection animation,
        // and the listener is attached only afterwards.
        spinner.setSelection(((SharedPreferences) PreferencesHolder.getInstance(this).preferences).getInt("noteNamingConvention", 0), false);
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, languages, 3));

        // The FretZealot row is hidden when the manager is not initialized. When a device is
        // already connected, onResume is called here and the flag is set so onDestroy pairs it
        // with onPause.
        if (FretZealotManager.getInstance(this).isInitialized()) {
            fretZealotConnected = FretZealotManager.getInstance(this).isConnected();
            if (fretZealotConnected) {
                FretZealotManager.getInstance(this).onResume();
            }
            fretZealotButton.setText(fretZealotConnected ? "Disconnect" : "Connect");
            fretZealotButton.setOnClickListener(new SettingsClickListener(this, 5));
        } else {
            View fret = findViewById(R.id.container_fret_zealot);
            fret.setVisibility(View.GONE);
        }

        // The AlroTro connection state is read only to label the button and is not kept, so
        // onDestroy makes no AlroTro call.
        if (AlroTroManager.getInstance(this).isInitialized()) {
            boolean isAlroTroConnected = AlroTroManager.getInstance(this).isConnected();
            alroTroButton.setText(isAlroTroConnected ? "Disconnect" : "Connect");
            alroTroButton.setOnClickListener(new SettingsClickListener(this, 8));
        } else {
            View visual = findViewById(R.id.container_visual_note);
            visual.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onPause runs only when this screen resumed the manager or a device was picked here.
        if (fretZealotConnected) {
            FretZealotManager.getInstance(this).onPause();
        }
    }

    @Override
    public final void onFretZealotSelected(final BluetoothDevice device) {
        MusicUtils2.showToast(this, 0, "Connecting...");
        // The manager is resumed before startService receives the device address. The flag turns
        // true at once, before the 923 event confirms the connection.
        FretZealotManager.getInstance(this).onResume();
        fretZealotConnected = true;
        FretZealotManager.getInstance(this).startService(device.getAddress());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 891:
                // Request 891 continues to requestConnection only when the first two results are
                // both granted. A denial or a shorter array ends the flow silently.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED  && grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
                    requestConnection();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, so the check guards against it.
        // Registration lasts only while the screen is started.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onAlroTroSelected(String address) {
        MusicUtils2.showToast(this, 0, "Connecting...");
        // Unlike the FretZealot path, no flag is set and onDestroy does nothing for this device.
        // Connection success arrives later as event 953.
        AlroTroManager.getInstance(this).connect(address);
    }
}
