// Stand-in for a Google Mobile Ads internal (ads are not served): whether the web view user agent
// is fetched ahead of the first request.
package app.ads;

public class AdRequestState {
    public boolean prefetchUserAgent;
}
