// Stand-in for Lottie's LottieCompositionFactory parsing (the Lottie library is not on the class
// path): the composition is kept as its JSON text; a zip gives its first .json entry.
package app.animation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class LottieCompositionParser {
    private LottieCompositionParser() {
    }

    /**
     * cacheKey is ignored and the value is the raw JSON text, unlike Lottie, which parses a
     * LottieComposition and caches it under the key.
     */
    public static LottieResult parseJson(InputStream stream, String cacheKey) {
        try {
            return new LottieResult(readText(stream));
        } catch (IOException e) {
            return new LottieResult(e);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static LottieResult parseZip(ZipInputStream stream, String cacheKey) {
        try {
            ZipEntry entry;
            while ((entry = stream.getNextEntry()) != null) {
                if (entry.getName().endsWith(".json")) {
                    return new LottieResult(readText(stream));
                }
            }
            return new LottieResult(new IllegalArgumentException("Unable to parse composition"));
        } catch (IOException e) {
            return new LottieResult(e);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readText(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }
}
