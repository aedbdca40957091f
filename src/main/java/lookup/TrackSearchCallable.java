/*
 * Builds a new Retrofit client on every call and waits for the answer with blockingGet, so the
 * calling thread is held for the whole network round trip.
 */
package lookup;

import app.ralrerix.GsonHolder;
import app.ralrerix.TrackAnalysisApi;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.ApiParamsInterceptor;
import com.zallatix.backtrackit.data.songanalyser.SearchResult;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Looks a song up on the track analysis server; kind 4 searches with the text the user typed
 * (title, optionally followed by the artist) and returns the found SearchResult. A failed
 * lookup throws, so the caller's onError shows the message.
 */
public final class TrackSearchCallable implements Callable {
    public final String query;
    public final int kind;
    public final SongFile songFile;

    public TrackSearchCallable(String query, int kind, SongFile songFile) {
        this.query = query;
        this.kind = kind;
        this.songFile = songFile;
    }

    @Override
    public final Object call() {
        // A system property named api_base_url overrides the base URL from resources. The shared
        // OkHttp client is copied with newBuilder before ApiParamsInterceptor is added with the
        // device locale's country, so the shared client itself gets no extra interceptor.
        TrackAnalysisApi api = new Retrofit.Builder()
                .baseUrl(System.getProperty("api_base_url", BacktrackitApp.instance.getString(R.string.api_base_url)))
                .client(BacktrackitApp.httpClient.newBuilder()
                        .addInterceptor(new ApiParamsInterceptor(Locale.getDefault().getCountry())).build())
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.GSON))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(TrackAnalysisApi.class);
        // The whole query goes in as the song; the server matches the artist inside it.
        SearchResult result = api.getTrackAnalysis(this.query, "").blockingGet();
        // blockingGet throws the request's failure out of call. The raw Callable returns the
        // result as Object, so callers cast it back to SearchResult.
        return result;
    }
}
