/*
 * Wraps a MetronomeWorker in an AsyncTask. The constructor reads the service's tempo, meter and
 * click pitches once, and doInBackground blocks in play until the worker's loop ends.
 */
package audio;

import android.os.AsyncTask;

import com.zallatix.backtrackit.metronome.MetronomeService;

/**
 * Background task of MetronomeService: builds a worker from the service's current bpm, meter and
 * click frequencies and plays until the service stops it.
 */
public final class MetronomeTask extends AsyncTask<Object, Void, Void> {
    public Object worker;

    public MetronomeTask(MetronomeService service) {
        // The values are fixed when the task is built, so a tempo change needs a new task.
        this.worker = new MetronomeWorker(MetronomeService.bpm, MetronomeService.beatValue,
                MetronomeService.numBeats, service.lowFrequency, service.highFrequency);
    }

    @Override
    protected Void doInBackground(Object... params) {
        MetronomeWorker current = (MetronomeWorker) this.worker;
        if (current != null) {
            current.play();
        }
        return null;
    }
}
