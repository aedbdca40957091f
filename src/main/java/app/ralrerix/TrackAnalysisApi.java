package app.ralrerix;

import http.GetRequest;
import http.QueryParam;

import io.reactivex.rxjava3.core.Single;

import com.zallatix.backtrackit.data.songanalyser.SearchResult;

/**
 * Remote lookup of a track's analysis by song title and artist name.
 */
public interface TrackAnalysisApi {
    public static final GsonHolder DEFAULT = GsonHolder.INSTANCE;

    @GetRequest("GetTrackAnalysisV2.php")
    Single<SearchResult> getTrackAnalysis(@QueryParam("song") String songTitle, @QueryParam("artist") String artistName);
}
