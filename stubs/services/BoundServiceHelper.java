package services;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase messaging's bound-service helper: records the intents whose work has
 * finished.
 */
public class BoundServiceHelper {
    public final List<Intent> completed = new ArrayList<>();

    public synchronized void complete(Intent intent) {
        completed.add(intent);
    }
}
