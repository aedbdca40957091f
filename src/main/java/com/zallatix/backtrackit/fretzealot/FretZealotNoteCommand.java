/*
 * Value object for one LED position: fret, string, red, green and blue levels, and a fade mode.
 * The named setters write fixed color triples, and each matching is* predicate tests for exactly
 * that triple, so a setColor call with the same numbers also reports true. equals and hashCode
 * both use all six fields, so two commands at one position with different colors are not equal.
 */
package com.zallatix.backtrackit.fretzealot;

import java.util.Objects;

public class FretZealotNoteCommand {
    /**
     * Every color starts at 0, so a new command reports isNoColor until a color is set.
     */
    public int blue = 0;
    /**
     * No setter exists; the manager's left-handed copy writes it directly, and it is sent as the
     * library's last argument.
     */
    int fadeMode = 0;
    public int fret;
    public int green;
    public int red;
    public int string;

    public FretZealotNoteCommand(int fret, int string) {
        this.fret = fret;
        this.string = string;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FretZealotNoteCommand fretZealotNoteCommand = (FretZealotNoteCommand) obj;
        if (this.fret == fretZealotNoteCommand.fret && this.string == fretZealotNoteCommand.string && this.red == fretZealotNoteCommand.red && this.green == fretZealotNoteCommand.green && this.blue == fretZealotNoteCommand.blue && this.fadeMode == fretZealotNoteCommand.fadeMode) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same fields equals compares, so equal commands hash alike in sets and maps.
        return Objects.hash(new Object[]{Integer.valueOf(this.fret), Integer.valueOf(this.string), Integer.valueOf(this.red), Integer.valueOf(this.green), Integer.valueOf(this.blue), Integer.valueOf(this.fadeMode)});
    }

    public boolean isBlueColor() {
        return this.red == 0 && this.green == 2 && this.blue == 11;
    }

    public boolean isDarkRedColor() {
        return this.red == 1 && this.green == 0 && this.blue == 0;
    }

    public boolean isDefaultGrayColor() {
        return this.red == 10 && this.green == 10 && this.blue == 11;
    }

    public boolean isDefaultRedColor() {
        return this.red == 15 && this.green == 0 && this.blue == 0;
    }

    public boolean isNoColor() {
        return this.red == 0 && this.green == 0 && this.blue == 0;
    }

    public boolean isTransparentGrayColor() {
        return this.red == 2 && this.green == 2 && this.blue == 2;
    }

    public void setBlueColor() {
        this.red = 0;
        this.green = 2;
        this.blue = 11;
    }

    public void setColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setDarkRedColor() {
        this.red = 1;
        this.green = 0;
        this.blue = 0;
    }

    public void setDefaultGrayColor() {
        this.red = 10;
        this.green = 10;
        this.blue = 11;
    }

    public void setDefaultRedColor() {
        this.red = 15;
        this.green = 0;
        this.blue = 0;
    }

    public void setTransparentGrayColor() {
        this.red = 2;
        this.green = 2;
        this.blue = 2;
    }

    public String toString() {
        return "FretZealotNoteCommand{fret=" + this.fret + ", string=" + this.string + ", red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ", fadeMode=" + this.fadeMode + '}';
    }
}
