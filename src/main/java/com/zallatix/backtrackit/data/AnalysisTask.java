/*
 * One flag shared across threads, volatile so the analysis thread sees the menu's stop.
 */
package com.zallatix.backtrackit.data;

/**
 * State of the songs list's "analyse all songs" run: the menu sets stopped to end a run, and the
 * running analysis checks it between songs.
 */
public final class AnalysisTask {
    public volatile boolean stopped;
}
