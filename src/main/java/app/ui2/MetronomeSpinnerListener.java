/*
 * Spinner listener for MetronomeActivity that sends a setting to MetronomeService in a
 * foreground-service intent. Kind 0 sends the selected beat value and any other kind sends the
 * number of beats. The selected position indexes a label array whose text is parsed as a short, so
 * the spinner items must follow that array's order.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.billing.MusicUtils2;
import com.zallatix.backtrackit.activities.MetronomeActivity;
import com.zallatix.backtrackit.metronome.MetronomeService;

public final class MetronomeSpinnerListener implements AdapterView.OnItemSelectedListener {
   public final int kind;

   public final MetronomeActivity activity;

   public MetronomeSpinnerListener(MetronomeActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   private final void onFirstSpinnerUnused(AdapterView parent) {}

   private final void onSecondSpinnerUnused(AdapterView parent) {}

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      Context context = this.activity;
      switch (this.kind) {
         case 0: {
            // A label that is not a whole number in short range throws NumberFormatException here.
            short beatValue = Short.parseShort(MusicUtils2.noteValueNames[position]);
            short bpm = MetronomeService.bpm;
            Intent intent = new Intent(context, MetronomeService.class);
            intent.setAction("com.zallatix.backtrackit.metronome.SETBEATVALUE");
            intent.putExtra("beatvalue", beatValue);
            // Each selection sends its own intent, which starts the service if it is not yet
            // running.
            context.startForegroundService(intent);
            return;
         }
         default: {
            short numBeats = Short.parseShort(MusicUtils2.numberLabels[position]);
            short bpm = MetronomeService.bpm;
            Intent intent = new Intent(context, MetronomeService.class);
            intent.setAction("com.zallatix.backtrackit.metronome.SETNUMBEATS");
            intent.putExtra("numbeats", numBeats);
            context.startForegroundService(intent);
            return;
         }
      }
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
      // Clearing the selection changes nothing.
      int kind = this.kind;
   }
}
