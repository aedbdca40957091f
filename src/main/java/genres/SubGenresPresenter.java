/*
 * A plain holder. Only kind is fixed at construction; view, subscription and subGenres start null
 * and are public, so callers assign them directly.
 */
package genres;

/**
 * State of the sub-genres screen: the attached view, the running load's subscription and the
 * sub-genres shown; kind tells which presenter role created it.
 */
public final class SubGenresPresenter {
    public final int kind;
    public Object view;
    public Object subscription;
    public Object subGenres;

    public SubGenresPresenter(int kind) {
        this.kind = kind;
    }
}
