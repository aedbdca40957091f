/*
 * Event object carried on the event bus between player code and its subscribers. It holds an
 * integer type, an optional song index and a startActionPlay flag that both constructors set to
 * true.
 */
package app.player;

import app.util.FileNameHelper;

public final class PlayerEvent {
    public int index;
    public boolean startActionPlay;
    public final int type;

    /**
     * With this constructor, index stays 0.
     */
    public PlayerEvent(int i) {
        this.startActionPlay = true;
        this.type = i;
    }

    public PlayerEvent(int i, int i2) {
        this.startActionPlay = true;
        this.type = i;
        this.index = i2;
    }

    @Override
    public final String toString() {
        String str = "";
        int i = this.type;
        // Only types 88 to 91 get a name; any other type, such as 94, prints an empty name.
        if (i == 88) {
            str = "PLAYER_SONG_CHANGED";
        }
        if (i == 89) {
            str = "PLAYER_DESTROYED";
        }
        if (i == 90) {
            str = "PLAYER_SONG_UPDATED";
        }
        if (i == 91) {
            str = "PLAYER_SONG_CHANGED_IN_PLAYER";
        }
        StringBuilder builder = FileNameHelper.join("[", str, ": index=");
        builder.append(this.index);
        builder.append(", song=");
        builder.append((Object) null);
        builder.append(", startActionPlay=");
        builder.append(this.startActionPlay);
        builder.append("]");
        return builder.toString();
    }
}
