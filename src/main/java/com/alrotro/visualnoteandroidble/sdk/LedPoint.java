/*
 * Addresses one LED by fret row and string, with the finger that picks its color.
 */
package com.alrotro.visualnoteandroidble.sdk;

public class LedPoint {
    public int string;
    public int fret;
    public Fretboard.Finger finger;
    
    /**
     * Note the argument order: fret comes before string.
     */
    public LedPoint(int fret, int string, Fretboard.Finger finger)
    {
        this.fret = fret;
        this.string = string;
        this.finger = finger;
    }
}
