/*
 * The result depends on kind, so one class can supply either a database query or a fixed sentinel
 * instance to whatever runs it.
 */
package app.ui2;

import com.zallatix.BacktrackitApp;
import sentinels.DefaultSentinel;
import sentinels.FirstSentinel;
import sentinels.SecondSentinel;
import sentinels.ThirdSentinel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Kind 0 loads all rows from the database; other kinds return a shared instance.
public final class ResultCallable implements Callable {
    public final int kind;

    public ResultCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0: {
                // Copies the DAO's queryForAll list into a new ArrayList. A database error leaves
                // call as the declared Exception.
                return new ArrayList<>(
                        BacktrackitApp.databaseHelper.getSplitTrackResultDao().queryForAll());
            }
            case 1: return FirstSentinel.INSTANCE;
            case 2: return SecondSentinel.INSTANCE;
            case 3: return ThirdSentinel.INSTANCE;
            default: return DefaultSentinel.INSTANCE;
        }
    }
}
