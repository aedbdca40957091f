/*
 * Row holder for a native ad. The constructor inflates the given layout and registers the
 * headline, body, call-to-action, icon, advertiser and media views with the NativeAdView. bind
 * fills those views from the item's NativeAd and hands the ad to the view, or hides the views when
 * the item carries no ad.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.StatusBarUtils;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.NativeAdItem;

public final class NativeAdHolder extends BaseHolder {
	public final NativeAdView adView;

	@Override
	public final void bind(Object object) {
		NativeAdItem nativeItem = (NativeAdItem) object;
		NativeAd nativeAd = nativeItem.nativeAd;
		NativeAdView viewGroup1 = this.adView;
		if (nativeAd != null) {
            viewGroup1.setBackgroundColor(0);
            // Visibility 0 is VISIBLE, which undoes the INVISIBLE state that an earlier empty
            // binding of this recycled holder may have left.
            viewGroup1.getHeadlineView().setVisibility(0);
            viewGroup1.getBodyView().setVisibility(0);
            viewGroup1.getCallToActionView().setVisibility(0);
            // The inflated layout must use TextViews for headline, body, call to action and
            // advertiser and an ImageView for the icon, or the casts below throw.
            viewGroup1.getIconView().setVisibility(0);
            ((TextView) viewGroup1.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) viewGroup1.getBodyView()).setText(nativeAd.getBody());
            ((TextView) viewGroup1.getCallToActionView()).setText(nativeAd.getCallToAction());
            NativeAd.Image icon = nativeAd.getIcon();
            // Without an icon image, the icon view shows a solid StatusBarUtils.sizeMedium
            // background. With one, the background is cleared so only the drawable shows.
            if (icon == null)
                viewGroup1.getIconView().setBackgroundColor(StatusBarUtils.sizeMedium);
            else {
                viewGroup1.getIconView().setBackgroundColor(0);
                ((ImageView) viewGroup1.getIconView()).setImageDrawable(icon.getDrawable());
            }
            if (nativeAd.getAdvertiser() == null)
                viewGroup1.getAdvertiserView().setVisibility(4);
            else {
                ((TextView) viewGroup1.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                viewGroup1.getAdvertiserView().setVisibility(0);
            }
            // setNativeAd runs after every asset is filled, so the view is given the ad with its
            // completed asset views.
            viewGroup1.setNativeAd(nativeAd);
        } else {
            // Visibility 4 is INVISIBLE, so a slot without an ad keeps its size instead of
            // collapsing. The media view is left as it is.
            viewGroup1.getHeadlineView().setVisibility(4);
            viewGroup1.getBodyView().setVisibility(4);
            viewGroup1.getCallToActionView().setVisibility(4);
            viewGroup1.getAdvertiserView().setVisibility(4);
            viewGroup1.getIconView().setVisibility(4);
        }
	}

	@Override
	public final void unbind() {
	}

	public NativeAdHolder(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		super(layoutInflater.inflate(i, viewGroup, false));
        this.adView = (NativeAdView) this.itemView.findViewById(R.id.native_ad_view);
        NativeAdView view = this.adView;
        view.setMediaView((MediaView) view.findViewById(R.id.ad_media));
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
	}
}
