/*
 * Holds one LED's red, green and blue bytes in public mutable fields.
 */
package com.alrotro.visualnoteandroidble.sdk;

public class LedColor {
    public byte R;
    public byte G;
    public byte B;
    
    public  LedColor(byte R, byte G, byte B)
    {
        this.R = R;
        this.G = G;
        this.B = B;
    }
}
