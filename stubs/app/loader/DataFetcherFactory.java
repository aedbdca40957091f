// Stand-in for Glide's UriLoader.LocalUriFetcherFactory under the minified name the code uses.
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface DataFetcherFactory {
    DataFetcher createDataFetcher(Uri uri);
}
