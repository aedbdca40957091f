// Stand-in for the private builder interface inside androidx.core's ContentInfoCompat (its
// BuilderCompat, not public): the calls a ContentInfo builder takes.
package viewcore;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ContentBuilder {
    void setExtras(Bundle bundle);

    ContentInfoCompat build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
