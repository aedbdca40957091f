// Stand-in for Glide's resource transcoder under the minified name the code uses.
package listeners;

import common.Options;
import resource.Resource;

public interface ChangeListener {
    Resource transform(Resource resource, Options options);
}
