/*
 * Orders SongFile objects either by title ignoring case or by their originalOrder number, as
 * chosen at construction.
 */
package app.songs;

import com.zallatix.backtrackit.objects.SongFile;

import java.util.Comparator;

public final class SongComparator implements Comparator
{
    public final boolean alphabetical;

    public SongComparator(boolean alphabetical) {
        this.alphabetical = alphabetical;
    }

    @Override
    public final int compare(Object file1, Object file2) {
        SongFile song1 = (SongFile) file1;
        SongFile song2 = (SongFile) file2;
        // "beta" sorts after "Alpha"; without alphabetical, originalOrder 2 precedes 5.
        return alphabetical ? song1.getTitle().toLowerCase().compareTo(song2.getTitle().toLowerCase()) : Integer.compare(song1.originalOrder, song2.originalOrder);
    }
}
