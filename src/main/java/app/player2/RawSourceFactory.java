/*
 * Media3 DataSource.Factory that, chosen by kind, reuses a held RawResourceDataSource or builds a
 * new AssetDataSource from a fragment's context.
 */
package app.player2;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.RawResourceDataSource;

import app.home.HomeFragment;

public final class RawSourceFactory implements DataSource.Factory {
    public final int kind;
    public final Object source;

    public RawSourceFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    // kind 0 hands out a prepared raw resource source, any other kind reads from assets
    @Override
    public final DataSource createDataSource() {
        switch (this.kind) {
            case 0:
            // The same instance is returned on every call, so all callers share one source.
            RawResourceDataSource source = (RawResourceDataSource) this.source;
            return (DataSource) source;
            default:
                // Built anew per call from the fragment's current context; source must be a
                // HomeFragment or the cast fails.
                return (DataSource) (new AssetDataSource(((HomeFragment) this.source).getContext()));
        }
    }
}
