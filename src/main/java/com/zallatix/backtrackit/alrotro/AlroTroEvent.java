package com.zallatix.backtrackit.alrotro;

public class AlroTroEvent {
	/**
	 * Event codes posted by AlroTroManager when the connection state changes.
	 */
	public static final int VISUAL_NOTE_CONNECTED = 953;
	public static final int VISUAL_NOTE_DISCONNECTED = 954;

	public int event;
	
	public AlroTroEvent(int event) {
		this.event = event;
	}
}
