package app.image;

/** A base interface for encoding resources. */
public interface ResourceEncoder extends Encoder {
  /**
   * Returns the encode strategy to use for a particular resource.
   */
  int getEncodeStrategy(Options options);
}
