/*
 * Holder for the home list's native ad row. bind and unbind are empty, so whatever is shown comes
 * from the code that sets adView and fills its assets.
 */
package app.home.adapter;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.adapter.BaseHolder;

/**
 * Home ad row; HomeAdapter registers the asset views on adView and fills them on bind.
 */
public final class AdViewHolder extends BaseHolder {
    public NativeAdView adView;

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item) {
    }

    @Override
    public final void unbind() {
    }
}
