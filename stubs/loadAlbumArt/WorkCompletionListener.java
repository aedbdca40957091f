// Stand-in for WorkManager's ExecutionListener (keyed by work id, as in older versions).
package loadAlbumArt;

public interface WorkCompletionListener {
    void onWorkCompleted(String workSpecId, boolean needsReschedule);
}
