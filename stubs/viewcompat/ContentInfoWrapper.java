// Stands in for the private platform-wrapper interface inside androidx.core's ContentInfoCompat.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    ContentInfo getWrapped();

    ClipData getClip();

    int getFlags();

    int getSource();
}
