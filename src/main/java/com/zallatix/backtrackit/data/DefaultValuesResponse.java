/*
 * Plain holder parsed from JSON; fields absent from the response keep Java defaults: 0, false or
 * null.
 */
package com.zallatix.backtrackit.data;

/**
 * Server defaults for ads and the library banner; Gson fills the fields by name.
 */
public final class DefaultValuesResponse {
    public int delayBetweenInterstitial;
    public int delayBetweenInterstitialRequests;
    public int numNativeAds;
    public boolean showNativeAdsInSongsList;
    public String singingExerciseTutorialLink;
    public String libraryBannerText;
    public String libraryBannerButton;
    public String libraryBannerUrl;
    public String libraryBannerIcon;
}
