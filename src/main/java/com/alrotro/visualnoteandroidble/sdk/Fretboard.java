/*
 * Keeps an in-memory grid of LED colors, 22 fret rows by 6 strings, and turns it into a byte
 * packet. Callers light cells with switchOnSingleLed, which maps a fret and a string number
 * (mirrored when left-handed) to a cell and stores the color picked by the finger.
 * getForTransmission then keeps only the rows from the first lit row to the last lit row. It
 * writes each row in reverse column order as R,G,B triples, with a leading row count and a
 * four-byte trailer that carries the first row's index. Call setLeftHanded before setting the LEDs
 * it should affect, because cells already stored are not remapped.
 */
package com.alrotro.visualnoteandroidble.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fretboard {
    /**
     * Six zero LEDs used as the reference for "unlit" when scanning rows, and as the payload when
     * nothing is lit; it is never stored in the grid.
     */
    private final LedColor[] emptyRow;
    /**
     * Indexed [fret][column], with column = string − 1 after any mirroring. Cells set by
     * switchOnSingleLed share the LedColor object from fingers, so changing an entry's R, G or B
     * changes every cell lit with that finger.
     */
    public final LedColor[][] fretboard;
    private final static String TAG = "Fretboard";
    /**
     * Seven colors indexed by Finger id, so the order here must match the ids declared in Finger.
     */
    public final LedColor[] fingers;
    /**
     * Indexed by string number 0–6, it gives 7 − string: strings 1–6 become 6–1, and string 0
     * becomes 7, which the bounds check in switchOnSingleLed rejects.
     */
    private final int[] inversioneY;
    private char delay;
    private boolean leftHanded;

    public Fretboard()
    {
        // A cell counts as lit when any of its three bytes is nonzero, so a color made only of
        // zero bytes would look unlit and be trimmed away.
        LedColor orange = new LedColor((byte)0x38, (byte)0x1D, (byte)0x00);
        LedColor red = new LedColor((byte)0x3C, (byte)0x00, (byte)0x00);
        LedColor green = new LedColor((byte)0x00, (byte)0x3C, (byte)0x00);
        LedColor blue = new LedColor((byte)0x00, (byte)0x00, (byte)0x3C);
        LedColor yellow = new LedColor((byte)0x3C, (byte)0x2B, (byte)0x00);
        LedColor white = new LedColor((byte)0x3C, (byte)0x3C, (byte)0x3C);
        LedColor grayWhite = new LedColor((byte)0x2D, (byte)0x2D, (byte)0x2D);

        // Index 0 (thumb) selects the entry built as orange, and so on up to index 6
        // (defaultColor), which selects grayWhite.
        fingers = new LedColor[] {orange, red, green, blue, yellow, white, grayWhite};

        // Every row holds six LEDs. getForTransmission relies on that width when it divides by 18
        // (6 LEDs × 3 bytes).
        fretboard = new LedColor[][] {
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)},
            new LedColor[] {  new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00)}

        };
        emptyRow = new LedColor[] { new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00), new LedColor((byte)0x00, (byte)0x00, (byte)0x00) };
        inversioneY = new int[] {7,6,5,4,3,2,1};
        delay = 0x00;
        leftHanded = false;
    }

    /**
     * Rows are compared by their flattened bytes because LedColor does not override equals, so
     * distinct zero objects would never match by reference. Returns the first row with any nonzero
     * byte, or -1 when the whole grid is zero.
     */
    private int getFirstNonEmptyRow()
    {
        for (int k = 0; k < fretboard.length; k++)
        {
            byte [] currentRow = reverseArrayAndFlatTuples(fretboard[k]);
            byte [] emptyRows = reverseArrayAndFlatTuples(emptyRow);
            if (!Arrays.equals(currentRow, emptyRows)) return k;
        }
        return -1;
    }

    /**
     * Same test as getFirstNonEmptyRow, scanning from the last row down. With rows 3 and 5 lit, it
     * returns 5.
     */
    private int getLastNonEmptyRow()
    {
        for (int k = 0; k < fretboard.length; k++)
        {
            int index = (fretboard.length - 1) - k;
            byte [] currentRow = reverseArrayAndFlatTuples(fretboard[index]);
            byte [] emptyRows = reverseArrayAndFlatTuples(emptyRow);
            if (!Arrays.equals(currentRow, emptyRows)) return index;
        }
        return -1;
    }
    
    /**
     * Array form of the flattened row, used only for the emptiness comparisons.
     */
    private byte[] reverseArrayAndFlatTuples(LedColor[] inputRow)
    {
        ArrayList<Byte> byteRow = reverseArrayAndFlatTuplesAsBytes(inputRow);
        return toByteArray(byteRow);
    }
    
        /**
         * The row is copied into a new list before reversing, because Collections.reverse on the
         * Arrays.asList view would reverse the caller's array, such as a live fretboard row, in
         * place. For [c0..c5] the result is c5.R, c5.G, c5.B … c0.B, which is 18 bytes.
         */
        private ArrayList<Byte> reverseArrayAndFlatTuplesAsBytes(LedColor[] inputRow)
        {
        ArrayList<LedColor> colorsRow = new ArrayList<LedColor>(Arrays.asList(inputRow));
        Collections.reverse(colorsRow);
        ArrayList<Byte> byteRow = new ArrayList<Byte>();
        for (LedColor color : colorsRow) {
            byteRow.add(color.R);
            byteRow.add(color.G);
            byteRow.add(color.B);
        }
        return byteRow;
    }
    
    /**
     * Unboxes each element in order. An empty list gives an empty array, and a null element throws
     * NullPointerException.
     */
    public static byte[] toByteArray(List<Byte> in) {
        final int n = in.size();
        byte ret[] = new byte[n];
        for (int i = 0; i < n; i++) {
            ret[i] = in.get(i).byteValue();
        }
        return ret;
    }

    /**
     * Packet layout: [row count][18 bytes per row from firstRow to
     * lastRow][0x00][firstRow][0x00][0x00]. Example: with rows 3 and 5 lit, three rows are sent
     * (row 4 is sent even though it is empty), for 1 + 54 + 4 = 59 bytes, and the trailer is 0, 3,
     * 0, 0.
     */
    public byte[] getForTransmission()
    {
        Log.d(TAG, "::getForTransmission");
        int firstRow = getFirstNonEmptyRow();
        int lastRow = getLastNonEmptyRow();
        if (lastRow == -1) lastRow = fretboard.length - 1;
        
        if (firstRow != -1)
        {
            ArrayList<Byte> reversed = new ArrayList<Byte>();
            List<LedColor[]> fretboardToSend = new ArrayList<LedColor[]>(Arrays.asList(fretboard));
            // subList excludes its end index, so lastRow + 1 is what includes the last lit row.
            for (LedColor[] row: new ArrayList<LedColor[]>(fretboardToSend.subList(firstRow, lastRow+1)))
            {
                ArrayList<Byte> rowToSend = reverseArrayAndFlatTuplesAsBytes(row);
                reversed.addAll(rowToSend);
            }
            
            // Each row flattens to 18 bytes, so this equals the number of rows sent. It is at most
            // 22, which fits in a byte.
            byte numberOfFrets = (byte) (reversed.size()/18);
            ArrayList<Byte> transmission = new ArrayList<Byte>();
            transmission.add(numberOfFrets);
            transmission.addAll(reversed);
            transmission.add((byte) 0x00);
            // The first row's index tells the receiver where the trimmed block starts on the
            // fretboard. At most 21, so the cast keeps the value.
            transmission.add((byte) firstRow);
            transmission.add((byte) 0x00);
            transmission.add((byte) 0x00);
        
            return toByteArray(transmission);
        }
        else
        {
            // Nothing is lit, so one zero row is sent instead of none. The count is 18 / 18 = 1,
            // the trailer is all zero, and the packet is 23 bytes.
            ArrayList<Byte> reversed = new ArrayList<Byte>();
            reversed.addAll(reverseArrayAndFlatTuplesAsBytes(emptyRow));

            byte numberOfFrets = (byte) (reversed.size()/18);
            ArrayList<Byte> transmission = new ArrayList<Byte>();
            transmission.add(numberOfFrets);
            transmission.addAll(reversed);
            transmission.add((byte) 0x00);
            transmission.add((byte) 0x00);
            transmission.add((byte) 0x00);
            transmission.add((byte) 0x00);
        
            return toByteArray(transmission);
        }
    }

    /**
     * Only read by later switchOnSingleLed calls. Cells already lit keep their positions.
     */
    public void setLeftHanded(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }
    
    /**
     * Strings are numbered 1–6, and points outside the grid are ignored without error. Example:
     * fret 3, string 1 lights fretboard[3][0] when right-handed; when left-handed string 1 becomes
     * 6 and lights fretboard[3][5]. A null led, or a null finger on an in-range point, throws
     * NullPointerException.
     */
    public void switchOnSingleLed(LedPoint led) 
    {
        // Invert the string index when left-handed
        int Y = led.string;
        
        // The range check keeps the index inside inversioneY's seven entries. Out-of-range strings
        // pass through unchanged and are rejected below.
        if (leftHanded && led.string <= 6 && led.string >= 0) Y = inversioneY[led.string];
        
        // Check if the point is inside the array
        if (led.fret <= (this.fretboard.length - 1) && led.fret >= 0 && Y <= 6 && Y >= 1) this.fretboard[led.fret][Y-1] = this.fingers[led.finger.GetID()];
    }
    
     /**
      * Each finger's id is its index into fingers, and ids run 0–6 to match that array's seven
      * entries.
      */
     public enum Finger
     {
        thumb (0), 
        index (1), 
        middle (2),
        ring (3),
        pinkie (4),
        open (5),
        defaultColor (6);
        
        /**
         * True only when value equals this finger's id, e.g. index.Compare(1).
         */
        public boolean Compare(int value) {
            return id == value;
        }
        int id;
        
        public int GetID()
        {
            return id;
        }
       
        private Finger(int id) {
            this.id = id;
        }
        
    };
}
