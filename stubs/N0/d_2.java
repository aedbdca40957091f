// Stand-in for a minified library internal: the start-up result that Q2.m_2 listeners receive;
// getTotalTimeInUiThreadMillis gives the time start-up took on the UI thread, or null.
package N0;

public interface d_2 {
    Long getTotalTimeInUiThreadMillis();
}
