package app.image;

import java.io.File;

/**
 * An interface for writing data from some source to some persistent data store (i.e. a local File
 * cache).
 */
public interface Encoder {
  /**
   * Writes the given data to the given file and returns True if the write completed
   * successfully and should be committed.
   *
   * @param data The data to write.
   * @param file The File to write the data to.
   * @param options The set of options to apply when encoding.
   */
  boolean encode(Object data, File file, Options options);
}
