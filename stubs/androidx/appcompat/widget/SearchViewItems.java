// Stand-in for the access appcompat's own code has to SearchView's package-private
// onItemSelected(int) (select suggestion row: the suggestion listener, else the query is rewritten
// from the row); it sits in SearchView's package so the copied listener code can reach it.
package androidx.appcompat.widget;

public final class SearchViewItems {
    private SearchViewItems() {
    }

    public static boolean onItemSelected(SearchView searchView, int position) {
        return searchView.onItemSelected(position);
    }
}
