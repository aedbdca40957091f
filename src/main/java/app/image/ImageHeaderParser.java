package app.image;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** An interface for parsing basic information from image headers. */
public interface ImageHeaderParser {
  /** Parses image info from the {@link InputStream}. */
  ImageType getTypeFromStream(InputStream is) throws IOException;

  /** Parses image info from the {@link ByteBuffer}. */
  ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

  /**
   * The orientation counterpart of the type lookups; the caller supplies the byte array pool used
   * while parsing.
   */
  int getOrientationFromStream(InputStream is, ArrayPool byteArrayPool) throws IOException;

  /**
   * Same as the stream variant, but reads from a ByteBuffer.
   */
  int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException;
}
