/*
 * One comparator whose mode picks what it orders: 0 track order, 1 tempo, 2 enabled backing
 * tracks, 3 album names, and any other value artist names.
 */
package app.database;

import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.Tempo;

import java.util.Comparator;

public final class TrackComparator implements Comparator {
   public final int mode;

   public TrackComparator(int i) {
      this.mode = i;
   }

   @Override
   public final int compare(Object obj, Object obj2) {
      switch (this.mode) {
      case 0: {
         SongFile file = (SongFile) obj;
         SongFile otherFile = (SongFile) obj2;
         int otherOrder = -1;
         int order = -1;
         // a missing or non-numeric track order counts as -1
         try {
            order = Integer.parseInt(file.getTrackOrder());
         } catch (Exception e) {}
         try {
            otherOrder = Integer.parseInt(otherFile.getTrackOrder());
         } catch (Exception e) {}
         // For example, orders "3" and "x" give 3 against -1, a positive result, so the unparsable
         // one sorts first; two unparsable orders compare equal.
         return Integer.compare(order, otherOrder);
      }
      case 1: {
         Tempo tempo = (Tempo) obj;
         Tempo otherTempo = (Tempo) obj2;
         // Ascending bpm: 90 against 120 gives -30.
         return tempo.bpm - otherTempo.bpm;
      }
      case 2: {
         // The arguments are swapped in the compare below. A first track with isEnabled true
         // against one with false gives Boolean.compare(false, true) = -1.
         BackingTrack track = (BackingTrack) obj;
         // enabled tracks come first
         return Boolean.compare(((BackingTrack) obj2).isEnabled, track.isEnabled);
      }
      case 3: {
         Album album = (Album) obj;
         Album otherAlbum = (Album) obj2;
         // Case-insensitive, so "abbey" and "Abbey" compare equal.
         return album.albumName.compareToIgnoreCase(otherAlbum.albumName);
      }
      default: {
         Artist artist = (Artist) obj;
         Artist otherArtist = (Artist) obj2;
         return artist.name.compareToIgnoreCase(otherArtist.name);
      }
      }
   }
}
