// Stand-in for a Google Mobile Ads internal (ads are not served): an ad loader request; ads never
// load.
package app.worker;

public class AdRequest2 {
}
