/*
 * handles reports whether a source and options are accepted, and decode produces a resource for
 * the requested width and height.
 */
package app.image;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
  boolean handles(Object source, Options options) throws IOException;

  Resource decode(Object source, int width, int height, Options options)
          throws IOException;
}
