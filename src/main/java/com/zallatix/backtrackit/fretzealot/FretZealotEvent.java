/*
 * Object posted on EventBus to carry one of the two connection codes below.
 */
package com.zallatix.backtrackit.fretzealot;

public class FretZealotEvent {
    public static final int FRET_ZEALOT_CONNECTED = 923;
    public static final int FRET_ZEALOT_DISCONNECTED = 924;

    public int event;

    public FretZealotEvent(int event) {
        this.event = event;
    }
}
