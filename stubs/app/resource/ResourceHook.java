// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory under the name the code uses: builds
// the fetcher for an asset path.
package app.resource;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface ResourceHook {
    DataFetcher createFetcher(AssetManager assetManager, String path);
}
