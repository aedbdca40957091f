/*
 * Checks that Gson reads Genre.hasSubGenres as true from true, 1 or quoted "1", and as false from
 * false, 0, quoted "0" or null.
 */
package com.zallatix.backtrackit.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zallatix.backtrackit.objects.Genre;

import org.junit.Test;

public class BooleanTypeJSONAdapterTest {

    /**
     * Inserts the value unquoted into a one-genre JSON object, so callers add any quotes
     * themselves.
     */
    private static boolean hasSubGenres(String value) {
        return new Gson().fromJson("{\"name\":\"Blues\",\"id\":\"7\",\"hasSubGenres\":" + value + "}", Genre.class).hasSubGenres;
    }

    @Test
    public void readsTheServersFlagsInEachForm() {
        assertTrue(hasSubGenres("true"));
        assertTrue(hasSubGenres("1"));
        assertTrue(hasSubGenres("\"1\""));
        assertFalse(hasSubGenres("false"));
        assertFalse(hasSubGenres("0"));
        assertFalse(hasSubGenres("\"0\""));
        assertFalse(hasSubGenres("null"));
    }
}
