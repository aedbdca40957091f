/*
 * Retrofit service that requests GetTrackAnalysisV2.php with song and artist query parameters and
 * returns one SearchResult as an RxJava Single.
 */
package app.ralrerix;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Single;

import com.zallatix.backtrackit.data.songanalyser.SearchResult;

public interface TrackAnalysisApi {
    public static final GsonHolder DEFAULT = GsonHolder.INSTANCE;

    @GET("GetTrackAnalysisV2.php")
    Single<SearchResult> getTrackAnalysis(@Query("song") String songTitle, @Query("artist") String artistName);
}
