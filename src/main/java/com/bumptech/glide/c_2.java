package com.bumptech.glide;

import app.billing.MusicUtils;

/**
 * Key transposition labels.
 */
public final class c_2 {
    private static final String[] FLATS = {"A", "Bb", "B", "C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab"};

    /**
     * The 12 keys from five semitones below to six above key, keeping its suffix ("m", …); index 5
     * is key itself. "Am" gives {"Em", …, "Am", …, "D#m"}.
     */
    public static String[] q(String key) {
        String[] names = MusicUtils.noteNamesEnglish;
        int rootLength = key.length() > 1 && (key.charAt(1) == '#' || key.charAt(1) == 'b') ? 2 : 1;
        String root = key.substring(0, rootLength);
        String suffix = key.substring(rootLength);
        int rootIndex = -1;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(root) || FLATS[i].equals(root)) {
                rootIndex = i;
                break;
            }
        }
        String[] labels = new String[12];
        for (int i = 0; i < 12; i++) {
            labels[i] = rootIndex < 0 ? key : names[(rootIndex + i - 5 + 12) % 12] + suffix;
        }
        return labels;
    }
}
