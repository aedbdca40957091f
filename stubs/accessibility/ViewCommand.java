package accessibility;

import android.view.View;

// Stand-in for a minified androidx accessibility view command.
public interface ViewCommand {
    boolean perform(View view);
}
