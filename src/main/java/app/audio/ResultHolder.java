/*
 * Small holder whose kind is 11 when it wraps a SplitTrackResult; the int constructor sets any
 * kind and leaves result null.
 */
package app.audio;

import com.zallatix.backtrackit.splittrack.SplitTrackResult;

public final class ResultHolder {
    public SplitTrackResult result;
    public final int kind;

    public ResultHolder(SplitTrackResult result) {
        this.kind = 11;
        this.result = result;
    }

    public ResultHolder(int kind) {
        this.kind = kind;
    }
}
