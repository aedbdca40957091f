package menu;

import androidx.appcompat.widget.SearchView;

/**
 * Stand-in for the minified search-query listener: a SearchView.OnQueryTextListener whose submit
 * and change calls go to onCommandSubmitted and handleCommand.
 */
public interface CommandHandler extends SearchView.OnQueryTextListener {
    boolean onCommandSubmitted(String query);

    boolean handleCommand(String query);

    @Override
    default boolean onQueryTextSubmit(String query) {
        return onCommandSubmitted(query);
    }

    @Override
    default boolean onQueryTextChange(String newText) {
        return handleCommand(newText);
    }
}
