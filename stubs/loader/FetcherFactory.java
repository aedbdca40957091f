package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

// Stand-in for a Glide local-URI fetcher factory.
public interface FetcherFactory {
    DataFetcher openFetcher(Uri uri);
}
